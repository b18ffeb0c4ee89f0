/*
 * Supplies the title, endpoint and row type so the shared member score list shows this month's
 * post-duty scores for the branch. Everything else, paging and row layout included, is inherited.
 */
package com.alnevia.app.jf.lzgw;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfMemberScoreListActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 本月亮身份岗位履职（支部党员得分列表）。
 */
public class LzgwListByMonthActivity extends JfMemberScoreListActivity<XxscBean> {

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_lzgw;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/postionPlay/queryPositionPlayScoreList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<XxscBean>>() {
        };
    }
}
