/*
 * Reuses the branch list to let the user pick an organisation across nested screens, each of which
 * pushes itself on ActivityStack. A next_level button on each row opens another copy one level
 * deeper. A tap on a row whose isleaf is "1" calls ActivityStack.finishAll, posts the bean through
 * EventBusHelper and finishes.
 */
package com.alnevia.app.branch;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.ActivityStack;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;

public class Choose3LevelBranchListActivity extends BranchListActivity {
    private int level;

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, final BranchListBean bean) {
        super.doConvert(holder, bean);
        // A level-1 screen shows the button and opens level 2. A level-2 screen hides it, so
        // nesting stops there.
        if (level >= 2) {
            holder.setVisible(R.id.next_level, false);
        } else {
            holder.setVisible(R.id.next_level, true);
        }
        holder.setOnClickListener(R.id.next_level, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", bean.getOrgid());
                bundle.putString("orgname", bean.getOrgname());
                bundle.putInt("current_level", level + 1);
                ActivityUtils.startActivity(Choose3LevelBranchListActivity.this, Choose3LevelBranchListActivity.class, bundle);
            }
        });
    }

    @Override
    protected void doOnItemClick(int position, BranchListBean bean) {
        // Other rows ignore taps and can only be entered through next_level.
        if ("1".equals(bean.getIsleaf())) {
            ActivityStack.finishAll();
            EventBusHelper.getInstance().post(bean);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Pushed first, so a finishAll from any deeper copy also reaches this screen.
        ActivityStack.push(this);
        super.onCreate(bundle);
        level = ActivityUtils.getObjectFromIntentBundle("current_level", Integer.class, getIntent());
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.choose_branch_level_arrow;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
