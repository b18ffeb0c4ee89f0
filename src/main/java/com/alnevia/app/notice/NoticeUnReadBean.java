/*
 * Holds a server response body parsed from JSON by field name: several string fields, an int
 * sz_notice, and a list of notices in the same NoticeTZGGBean form used by the notice list. The
 * nested wrapper adds the base HTTP fields and carries one instance as data.
 */
package com.alnevia.app.notice;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class NoticeUnReadBean extends BaseBean {
    private String joinParTyDate;
    private String joinPartyDate_link;
    private String partyAge;
    private int sz_notice;
    /**
     * Each entry is parsed with the same fields as a notice in the list screen, including
     * not_reader and notice_id.
     */
    private List<NoticeTZGGBean> unSeeImpNotice;

    public String getJoinParTyDate() {
        return joinParTyDate;
    }

    public String getJoinPartyDate_link() {
        return joinPartyDate_link;
    }

    public String getPartyAge() {
        return partyAge;
    }

    public int getSz_notice() {
        return sz_notice;
    }

    public List<NoticeTZGGBean> getUnSeeImpNotice() {
        return unSeeImpNotice;
    }

    public void setJoinParTyDate(String joinParTyDate) {
        this.joinParTyDate = joinParTyDate;
    }

    public void setJoinPartyDate_link(String joinPartyDate_link) {
        this.joinPartyDate_link = joinPartyDate_link;
    }

    public void setPartyAge(String partyAge) {
        this.partyAge = partyAge;
    }

    public void setSz_notice(int sz_notice) {
        this.sz_notice = sz_notice;
    }

    public void setUnSeeImpNotice(List<NoticeTZGGBean> unSeeImpNotice) {
        this.unSeeImpNotice = unSeeImpNotice;
    }
    /**
     * Response wrapper: the base HTTP fields plus one NoticeUnReadBean under data, not a list.
     */
    public static class NoticeUnReadBeanHttp extends HttpBaseBean {
        private NoticeUnReadBean data;

        public NoticeUnReadBean getData() {
            return data;
        }

        public void setData(NoticeUnReadBean data) {
            this.data = data;
        }
    }

}
