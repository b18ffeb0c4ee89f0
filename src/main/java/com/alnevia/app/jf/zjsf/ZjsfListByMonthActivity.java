/*
 * Shows this month's law-abiding scores of branch members. It gives the shared member score list
 * its title, endpoint and a TypeToken for a List of XxscBean.
 */
package com.alnevia.app.jf.zjsf;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfMemberScoreListActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 本月遵纪守法得分（支部党员得分列表）。
 */
public class ZjsfListByMonthActivity extends JfMemberScoreListActivity<XxscBean> {

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_zjsf;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/obeylaws/monthUsrlist.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<XxscBean>>() {
        };
    }
}
