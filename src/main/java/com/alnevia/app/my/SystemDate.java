/*
 * Response model for the server time. The wrapper exposes one SystemDate as its data, and
 * SystemDate itself declares no fields.
 */
package com.alnevia.app.my;

import com.alnevia.base.HttpBaseBean;

/**
 * 服务器时间（systemManagent/time.do 的 data）
 */
public class SystemDate {

    // 接口返回的外层结构
    public static class SystemDateHttp extends HttpBaseBean {
        private SystemDate data;

        public SystemDate getData() {
            return data;
        }
    }
}
