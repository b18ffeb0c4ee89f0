/*
 * Sets up the shared member score list with a title, the endpoint for this month's dues scores and
 * XxscBean as the type Gson parses each row into. Paging, rows and request parameters come from
 * JfMemberScoreListActivity.
 */
package com.alnevia.app.jf.dfjn;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfMemberScoreListActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 本月党费缴纳（支部党员得分列表）。
 */
public class DfjnListByMonthActivity extends JfMemberScoreListActivity<XxscBean> {

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_dfjn;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/payDues/queryPayDuesScoreList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<XxscBean>>() {
        };
    }
}
