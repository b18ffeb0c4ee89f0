package com.alnevia.app.jf_new;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

/**
 * 支部党员积分（按组织）
 */
public class BranchMemberJfListActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ehome_plain);
    }
}
