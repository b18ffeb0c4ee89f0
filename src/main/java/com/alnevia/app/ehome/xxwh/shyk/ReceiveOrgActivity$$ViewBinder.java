/*
 * Binds ReceiveOrgActivity's list, select-all checkbox and confirm text, and wires their events to
 * the activity's methods. Each view is required, so a layout missing any of these ids makes the
 * bind fail.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class ReceiveOrgActivity$$ViewBinder<T extends ReceiveOrgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recevice_org_list, "field 'rvReceviceOrgList'");
    target.rvReceviceOrgList = finder.castView(view, R.id.rv_recevice_org_list, "field 'rvReceviceOrgList'");
    // The checkbox's change listener forwards both the button and its new state to allSelected.
    view = finder.findRequiredView(source, R.id.cb_all_select, "field 'cbAllSelect' and method 'allSelected'");
    target.cbAllSelect = finder.castView(view, R.id.cb_all_select, "field 'cbAllSelect'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.allSelected(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_selected_orglist, "field 'tvSelectedOrglist' and method 'selected_orglist'");
    target.tvSelectedOrglist = finder.castView(view, R.id.tv_selected_orglist, "field 'tvSelectedOrglist'");
    // DebouncingOnClickListener drops a click that follows too closely on one already handled, so
    // a quick double tap does not start SendLeaderLeaveActivity twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selected_orglist();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Unbind clears only the fields; the listeners set during bind are left on the views.
    target.rvReceviceOrgList = null;
    target.cbAllSelect = null;
    target.tvSelectedOrglist = null;
  }
}
