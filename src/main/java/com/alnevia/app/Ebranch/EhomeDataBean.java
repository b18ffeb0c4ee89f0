/*
 * Holds one decoded response on top of HttpBaseBean: a CxsBean block, a start flag kept as a
 * string, an integer start count, a list of visitor messages and a power string. Each field has a
 * plain getter and setter.
 */
package com.alnevia.app.Ebranch;

import com.alnevia.app.ehome.new_csx.CxsBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class EhomeDataBean extends HttpBaseBean {

    private CxsBean cxs_data;
    /**
     * Kept as a String rather than a boolean, so it holds whatever text the response gives.
     */
    private String isStart;
    private int start_count;
    private List<VisitorMsgBean> visitor_msg_list;
    private String power;

    public CxsBean getCxs_data() {
        return cxs_data;
    }

    public void setCxs_data(CxsBean cxs_data) {
        this.cxs_data = cxs_data;
    }

    public String getIsStart() {
        return isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public int getStart_count() {
        return start_count;
    }

    public void setStart_count(int start_count) {
        this.start_count = start_count;
    }

    public List<VisitorMsgBean> getVisitor_msg_list() {
        return visitor_msg_list;
    }

    public void setVisitor_msg_list(List<VisitorMsgBean> visitor_msg_list) {
        this.visitor_msg_list = visitor_msg_list;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }


}
