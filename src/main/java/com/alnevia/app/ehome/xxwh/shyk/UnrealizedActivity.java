/*
 * Shows one background image and a title, both chosen by the "flag" string extra. Four known flag
 * values each get their own drawable and title. Any other value, including a missing extra, falls
 * through to the last branch with a generic drawable and title.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

public class UnrealizedActivity extends BaseActionBarActivity {
    @Bind(R.id.iv_bg)
    ImageView ivBg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_realized_layout);
        // Must run after setContentView and before ivBg is used below.
        ButterKnife.bind(this);
        String flag = getIntent().getStringExtra("flag");
        // Calling equals on the literal keeps a missing (null) extra from throwing; null simply
        // reaches the final else.
        if ("wszbqd".equals(flag)){
            ivBg.setBackground(getResources().getDrawable(R.drawable.bj_wszbqd));
            setCustomTitle("网上支部建设清单");
        }else if ("lxdqd".equals(flag)){
            ivBg.setBackground(getResources().getDrawable(R.drawable.bg_lxdqd));
            setCustomTitle("联系点清单");
        }else if ("tshdqd".equals(flag)){
            ivBg.setBackground(getResources().getDrawable(R.drawable.bg_tshdqd));
            setCustomTitle("特色载体活动清单");
        }else if ("ldly".equals(flag)){
            ivBg.setBackground(getResources().getDrawable(R.drawable.bg_ldly));
            setCustomTitle("领导留言和信箱");
        }else {
            ivBg.setBackground(getResources().getDrawable(R.drawable.bg_un_realized));
            setCustomTitle("暂未实现");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
