/*
 * Sets the title from the intent's "title" and adds one ProvinceNewsFragment, with an empty
 * argument bundle, into the container layout.
 */
package com.alnevia.app.news;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.ProvinceNewsFragment;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * 榜样页，标题取自 bundle 的 title，内容为榜样列表（ProvinceNewsFragment）
 */
public class BangYangMainActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kp_layout);
        // Unlike JFExamScoreListActivity, the title is passed straight through without a null
        // check.
        setCustomTitle(ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent()));
        // Runs only on first creation; on recreation the fragment manager restores the fragment,
        // and adding again would duplicate it.
        if (savedInstanceState == null) {
            Fragment f = new ProvinceNewsFragment();
            // An empty bundle rather than none, so the fragment's getArguments returns a non-null
            // bundle.
            f.setArguments(new Bundle());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frag_container_linearyout, f);
            transaction.commit();
        }
    }
}
