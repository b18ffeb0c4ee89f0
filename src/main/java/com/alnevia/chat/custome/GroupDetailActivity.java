/*
 * Shows a group's members in a weighted grid: onCreate inflates the layout, binds
 * mPersonGridLayout, then gives the grid an adapter that uses this activity as its action
 * listener.
 */
package com.alnevia.chat.custome;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.WeightGridLayout;
import com.alnevia.common.widget.LoadingDialog;

/**
 * 群详情
 */
public class GroupDetailActivity extends BaseActionBarActivity implements ChoosePersonShowAdapter.PersonActionListener {

    private ChoosePersonShowAdapter adapter;

    @Bind(R.id.person_grid_layout)
    WeightGridLayout mPersonGridLayout;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_show_layout);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        String groupId = ActivityUtils.getObjectFromIntentBundle("groupId", String.class, this.getIntent());
        adapter = new ChoosePersonShowAdapter(this, this);
        mPersonGridLayout.setGridAdapter(adapter);

        loadingDialog = LoadingDialog.create(this);
    }

    /**
     * Returning false keeps the adapter's getCount at the member count, so the grid gets no add or
     * delete cells.
     */
    @Override
    public boolean isSupportModify() {
        return false;
    }

    @Override
    public void onAddClick() {

    }

    @Override
    public void onRemoveClick() {

    }

    @Override
    public void onRemovePersonClick(UserVo user) {

    }
}
