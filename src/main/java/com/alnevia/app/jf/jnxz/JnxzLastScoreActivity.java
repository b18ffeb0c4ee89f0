/*
 * Shows the latest task performance score of each branch member through the shared member score
 * list. Rows are parsed as JnxzBean, which adds nothing to XxscBean.
 */
package com.alnevia.app.jf.jnxz;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfMemberScoreListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 最近一次任务绩效得分（支部党员得分列表）。
 */
public class JnxzLastScoreActivity extends JfMemberScoreListActivity<JnxzBean> {

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_jnxz;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/taskPerformance/queryCurTaskScoreList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<JnxzBean>>() {
        };
    }
}
