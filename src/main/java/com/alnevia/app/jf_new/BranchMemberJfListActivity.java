/*
 * Lists the points of every member in the branch through JfMemberScoreListActivity. Only the
 * title, the userJfglList endpoint and XxscBean as the row type are set here; request parameters
 * and row layout come from the base class.
 */
package com.alnevia.app.jf_new;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfMemberScoreListActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 支部党员积分（按组织）：本支部各党员的积分（头像、姓名、得分），接口 jfgl2/userJfglList.do（Constants.URL_USER_JFGL_LIST）。
 */
public class BranchMemberJfListActivity extends JfMemberScoreListActivity<XxscBean> {

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_branch_member;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/jfgl2/userJfglList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<XxscBean>>() {
        };
    }
}
