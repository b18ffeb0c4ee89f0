package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

/**
 * Warning about activities of the inventory that are not completed.
 */
public class UnComplateWarnDTO extends BaseBean {

    public static class HttpUnComplateWarnRsData extends HttpBaseBean {
        private UnComplateWarnDTO data;

        public UnComplateWarnDTO getData() {
            return data;
        }

        public void setData(UnComplateWarnDTO data) {
            this.data = data;
        }
    }
}
