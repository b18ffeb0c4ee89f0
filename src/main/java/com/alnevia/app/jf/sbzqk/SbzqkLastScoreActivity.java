/*
 * Lists the current commendation score of each branch member through the shared member score list.
 * Only the title, the endpoint and the row class SbzqkLastBean differ from the other score lists.
 */
package com.alnevia.app.jf.sbzqk;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfMemberScoreListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 当前受表彰得分（支部党员得分列表）。
 */
public class SbzqkLastScoreActivity extends JfMemberScoreListActivity<SbzqkLastBean> {

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_sbzqk;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/commendation/queryCurrentCommendationList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<SbzqkLastBean>>() {
        };
    }
}
