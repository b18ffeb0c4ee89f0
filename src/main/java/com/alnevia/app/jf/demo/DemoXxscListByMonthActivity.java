/*
 * Reuses the parent's monthly list without the parent's options menu, and hides each row's
 * do_score view.
 */
package com.alnevia.app.jf.demo;

import android.view.Menu;

import com.alnevia.app.R;
import com.alnevia.app.jf.XxscListByMonthActivity;
import com.alnevia.app.jf.xxsc.XxscExtendBean;

import com.joanzapata.android.BaseAdapterHelper;

public class DemoXxscListByMonthActivity extends XxscListByMonthActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, XxscExtendBean xxscBean) {
        super.doConvert(baseViewHolder, xxscBean);
        baseViewHolder.setVisible(R.id.do_score, false);
    }

    /**
     * Overridden with an empty body, so this screen adds no action for a tapped row.
     */
    @Override
    protected void doOnItemClick(int i, XxscExtendBean xxscBean) {

    }
}
