/*
 * Shows the latest volunteer-service score of each branch member. The shared member score list
 * does the paging and rows, and this class supplies the title, endpoint and ZyfwLastScoreBean
 * rows.
 */
package com.alnevia.app.jf.zyfw;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfMemberScoreListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 最近一次志愿服务得分（支部党员得分列表）。
 */
public class ZyfwLastScoreListActivity extends JfMemberScoreListActivity<ZyfwLastScoreBean> {

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_zyfw;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/wishInfo/queryCurWishUserScore.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<ZyfwLastScoreBean>>() {
        };
    }
}
