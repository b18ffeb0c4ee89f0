/*
 * Response envelope whose data element holds the JSON array of list items; it starts as an empty
 * array, and setData stores JsonNull as null.
 */
package com.alnevia.base;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public class HttpResponseData extends HttpBaseBean {
	private com.google.gson.JsonElement data = new JsonArray();

	public JsonElement getData() {
		return data;
	}

	public void setData(Object data) {
		if (data instanceof JsonNull ) {
			this.data = null;
			return;
		}
		this.data = (JsonArray) data;
	}
}
