/*
 * Holds the parsed home screen response: a top list for the slider and a data object with two case
 * lists. CxsHomeActivity checks getResult from the base type, then uses getTop for the slider and
 * the two CsxHomeData lists for the activities and case sections.
 */
package com.alnevia.app.ehome.new_csx;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class CsxHomeHttpBean extends HttpBaseBean {
    private CsxHomeData data;
    private List<CsxCaseBean> top;

    public CsxHomeData getData(){
        return data;
    }

    public List<CsxCaseBean> getTop(){
        return top;
    }

    public void setTop(List<CsxCaseBean> top) {
        this.top = top;
    }

    public void setData(CsxHomeData data) {
        this.data = data;
    }

    public static class CsxHomeData extends BaseBean{
        private List<CsxCaseBean> cxshd_list;
        private List<CsxCaseBean> cxsxjal_list;

        public List<CsxCaseBean> getCxshd_list() {
            return cxshd_list;
        }

        public List<CsxCaseBean> getCxsxjal_list() {
            return cxsxjal_list;
        }

        public void setCxshd_list(List<CsxCaseBean> cxshd_list) {
            this.cxshd_list = cxshd_list;
        }

        public void setCxsxjal_list(List<CsxCaseBean> cxsxjal_list) {
            this.cxsxjal_list = cxsxjal_list;
        }
    }
}
