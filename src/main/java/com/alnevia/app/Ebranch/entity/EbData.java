/*
 * Holds three lists of EbListBean (list, partyList, exampleList) with plain getters and setters
 * and no other logic. Any list never set stays null, so callers should check for null before
 * iterating.
 */
package com.alnevia.app.Ebranch.entity;

import com.alnevia.app.Ebranch.EbListBean;
import com.alnevia.base.BaseBean;

import java.util.List;

public class EbData extends BaseBean {

    private List<EbListBean> list;
    private List<EbListBean> partyList;
    private List<EbListBean> exampleList;

    public List<EbListBean> getList() {
        return list;
    }

    public List<EbListBean> getPartyList() {
        return partyList;
    }

    public List<EbListBean> getExampleList() {
        return exampleList;
    }

    public void setList(List<EbListBean> list) {
        this.list = list;
    }

    public void setPartyList(List<EbListBean> partyList) {
        this.partyList = partyList;
    }

    public void setExampleList(List<EbListBean> exampleList) {
        this.exampleList = exampleList;
    }
}
