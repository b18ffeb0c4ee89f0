/*
 * Shows activity_tpgj_main under the bmb_tpgj title.
 */
package com.alnevia.app.bmb.tpgj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

/**
 * 脱贫攻坚首页；index 为打开时选中的栏目
 */
public class TpgjMainActivity extends BaseActionBarActivity {

    /**
     * Builds an explicit intent carrying the int extra index and starts it from the given
     * activity, so the new screen opens in that activity's task.
     */
    public static void launch(Activity activity, int index) {
        Intent intent = new Intent(activity, TpgjMainActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpgj_main);
        setCustomTitle(R.string.bmb_tpgj);
    }
}
