/*
 * Response body telling whether an item is starred. The nested class wraps it as the data field of
 * the common HTTP envelope.
 */
package com.alnevia.app.news;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

public class ISFavoriteBean extends BaseBean {
	private boolean is_stared;

	public boolean is_stared() {
		return is_stared;
	}

	public void setIs_stared(boolean is_stared) {
		this.is_stared = is_stared;
	}

	public static class ISFavoriteBeanHttp extends HttpBaseBean {
		private ISFavoriteBean data;

		public ISFavoriteBean getData() {
			return data;
		}

		public void setData(ISFavoriteBean data) {
			this.data = data;
		}
	}
}
