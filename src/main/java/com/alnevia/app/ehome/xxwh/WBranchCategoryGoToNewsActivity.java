package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

/**
 * 信息栏目下级（按业务类型、上级栏目）
 */
public class WBranchCategoryGoToNewsActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ehome_plain);
    }
}
