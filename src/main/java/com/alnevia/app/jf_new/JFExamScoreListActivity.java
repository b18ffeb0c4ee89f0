package com.alnevia.app.jf_new;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * 考试积分（按组织、类型）
 */
public class JFExamScoreListActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ehome_plain);
        String title = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());
        if (title != null) {
            setCustomTitle(title);
        }
    }
}
