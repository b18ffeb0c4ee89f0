/*
 * Hosts one YearJfDetailFragmentByType for an exam-score list. The activity only sets the title
 * from the intent and hands the intent's "bundle" extra to the fragment as its arguments, so the
 * fragment does all of the loading.
 */
package com.alnevia.app.jf_new;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * 学习教育（考试）积分：本组织党员某年度 type 0 的得分。接口与年度积分相同（queryTypeUserScoreList，
 * 即 Constants.URL_GET_XXJY_SCORE_LIST），所以托管 YearJfDetailFragmentByType，参数 title、type、org_id 原样交给它。
 */
public class JFExamScoreListActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kp_layout);
        String title = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());
        // With no title in the intent, the default title is kept.
        if (title != null) {
            setCustomTitle(title);
        }
        // After recreation the fragment manager restores the existing fragment; adding another
        // here would stack a second copy.
        if (savedInstanceState != null) return;
        Fragment fragment = new YearJfDetailFragmentByType();
        // If the intent has no "bundle" extra this passes null, and the fragment gets no
        // arguments.
        fragment.setArguments(getIntent().getBundleExtra("bundle"));
        getSupportFragmentManager().beginTransaction().add(R.id.frag_container_linearyout, fragment).commit();
    }
}
