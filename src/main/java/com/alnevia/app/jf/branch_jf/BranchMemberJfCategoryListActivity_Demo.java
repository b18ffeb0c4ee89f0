package com.alnevia.app.jf.branch_jf;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

/**
 * 党员积分分类（按用户、组织、年度）
 */
public class BranchMemberJfCategoryListActivity_Demo extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ehome_plain);
    }
}
