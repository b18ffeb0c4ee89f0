/*
 * Sets SupervisonRemindListActivity's rvLevelList field to the RecyclerView with id rv_level_list
 * when ButterKnife binds the activity, and sets it back to null on unbind. findRequiredView fails
 * with the given field description if the layout lacks that id.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class SupervisonRemindListActivity$$ViewBinder<T extends SupervisonRemindListActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvLevelList = finder.castView(((View) finder.findRequiredView(source, R.id.rv_level_list, "field 'rvLevelList'")), R.id.rv_level_list, "field 'rvLevelList'");
    }

    @Override
    public void unbind(T target) {
        target.rvLevelList = null;
    }

}
