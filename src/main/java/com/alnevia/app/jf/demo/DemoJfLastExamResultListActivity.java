/*
 * Reuses the parent's last-exam result list, dropping the parent's options menu and hiding each
 * row's do_score view.
 */
package com.alnevia.app.jf.demo;

import android.view.Menu;

import com.alnevia.app.R;
import com.alnevia.app.jf.lxyz.JfLastExamResultListActivity;
import com.alnevia.app.jf.xxsc.XxscBean;

import com.joanzapata.android.BaseAdapterHelper;

public class DemoJfLastExamResultListActivity extends JfLastExamResultListActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, XxscBean xxscBean) {
        super.doConvert(baseViewHolder, xxscBean);
        // Placed after super.doConvert so the hidden state wins over whatever the parent set for
        // that view.
        baseViewHolder.setVisible(R.id.do_score, false);
    }
}
