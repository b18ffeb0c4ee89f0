/*
 * Shows each branch member's score from the most recent exam. It uses the shared member score list
 * and supplies only its own title, endpoint and XxscBean as the row type.
 */
package com.alnevia.app.jf.lxyz;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfMemberScoreListActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 最近一次学习考试成绩（支部党员得分列表）。
 */
public class JfLastExamResultListActivity extends JfMemberScoreListActivity<XxscBean> {

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_lxyz;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/examInfo/queryCurrentExamInfoList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<XxscBean>>() {
        };
    }
}
