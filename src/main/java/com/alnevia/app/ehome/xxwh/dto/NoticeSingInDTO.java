package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * Notice and sign-in state of one participant of an activity.
 */
public class NoticeSingInDTO extends BaseBean {

    public static class HttpNoticeSingInDTO extends HttpBaseBean {
        private List<NoticeSingInDTO> data;

        public List<NoticeSingInDTO> getData() {
            return data;
        }

        public void setData(List<NoticeSingInDTO> data) {
            this.data = data;
        }
    }
}
