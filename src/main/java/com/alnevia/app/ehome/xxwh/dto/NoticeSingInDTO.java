package com.alnevia.app.ehome.xxwh.dto;

import com.alnevia.base.HttpBaseBean;

import java.util.List;

/**
 * Notice and sign-in state of one participant of an activity, with the participant's name.
 */
public class NoticeSingInDTO extends NoticeDTO {
    private String personnelName;// 党员姓名

    public String getPersonnelName() {
        return personnelName;
    }

    public void setPersonnelName(String personnelName) {
        this.personnelName = personnelName;
    }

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
