/*
 * Monthly offline study scores of a branch's members: gives the shared score list its default
 * title, request address and the Gson type for XxscExtendBean rows.
 */
package com.alnevia.app.jf;

import com.alnevia.app.R;
import com.alnevia.app.jf.xxsc.XxscExtendBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 本月线下学习（支部党员得分列表）。
 */
public class XxscListByMonthActivity extends JfMemberScoreListActivity<XxscExtendBean> {

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_xxsc;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/offLineStudy/queryUserScoreList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<XxscExtendBean>>() {
        };
    }
}
