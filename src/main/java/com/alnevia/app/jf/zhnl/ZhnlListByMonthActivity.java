/*
 * Shows each branch member's comprehensive-ability score for the season through the shared member
 * score list. Rows are parsed as XznlBean, a subclass of XxscBean that adds nothing.
 */
package com.alnevia.app.jf.zhnl;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfMemberScoreListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 本季综合能力得分（支部党员得分列表）。
 */
public class ZhnlListByMonthActivity extends JfMemberScoreListActivity<XznlBean> {

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_zhnl;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/zhnlszqk/seasonUsrlist.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<XznlBean>>() {
        };
    }
}
