package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

/**
 * 信息栏目选择（按业务类型）
 */
public class WBranchCategoryListActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ehome_plain);
    }
}
