package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

/**
 * Answer of the sign-in QR code notice and of the sign-in list.
 */
public class SendQRCodeNoticeDTO extends BaseBean {

    public static class HttpSendQRCodeNoticeDTO extends HttpBaseBean {
        private SendQRCodeNoticeDTO data;

        public SendQRCodeNoticeDTO getData() {
            return data;
        }

        public void setData(SendQRCodeNoticeDTO data) {
            this.data = data;
        }
    }
}
