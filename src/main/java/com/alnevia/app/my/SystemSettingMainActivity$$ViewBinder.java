/*
 * Binds the views of SystemSettingMainActivity and connects its click handlers. Each view is found
 * by id in source and cast to its field type, and five views get click listeners that call the
 * matching target method. The change-password view gets a listener but no field. unbind nulls the
 * nine fields that were assigned.
 */
package com.alnevia.app.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class SystemSettingMainActivity$$ViewBinder<T extends SystemSettingMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler method, so a missing view produces an
    // error that points to both.
    view = finder.findRequiredView(source, R.id.tv_yjfk, "field 'tvYjfk' and method 'onTv_yjfk'");
    target.tvYjfk = finder.castView(view, R.id.tv_yjfk, "field 'tvYjfk'");
    // DebouncingOnClickListener ignores a click that comes right after another, which stops a fast
    // double tap from opening the feedback page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTv_yjfk();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qchc, "field 'tvQchc'");
    target.tvQchc = finder.castView(view, R.id.tv_qchc, "field 'tvQchc'");
    view = finder.findRequiredView(source, R.id.tv_qchc_size, "field 'tvQchcSize'");
    target.tvQchcSize = finder.castView(view, R.id.tv_qchc_size, "field 'tvQchcSize'");
    // The click listener sits on the whole cache row layout, not on its label, so tapping anywhere
    // in the row clears the cache.
    view = finder.findRequiredView(source, R.id.ly_qchc, "field 'lyQchc' and method 'onTv_qchc'");
    target.lyQchc = finder.castView(view, R.id.ly_qchc, "field 'lyQchc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTv_qchc();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_update, "field 'tvCheckUpdate'");
    target.tvCheckUpdate = finder.castView(view, R.id.tv_check_update, "field 'tvCheckUpdate'");
    view = finder.findRequiredView(source, R.id.tv_current_version, "field 'tvCurrentVersion'");
    target.tvCurrentVersion = finder.castView(view, R.id.tv_current_version, "field 'tvCurrentVersion'");
    view = finder.findRequiredView(source, R.id.ly_check_update, "field 'lyCheckUpdate' and method 'checkUpdate'");
    target.lyCheckUpdate = finder.castView(view, R.id.ly_check_update, "field 'lyCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.exit_btn, "field 'exitBtn' and method 'onExit_btn'");
    target.exitBtn = finder.castView(view, R.id.exit_btn, "field 'exitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExit_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xgsj, "field 'tvXgsj' and method 'tv_xgsj'");
    target.tvXgsj = finder.castView(view, R.id.tv_xgsj, "field 'tvXgsj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_xgsj();
      }
    });
    // This view is only looked up to attach the click handler; the target has no field for it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_xgmm, "method 'changePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePassword();
      }
    });
  }

  /**
   * Only the nine fields set in bind are cleared. The listeners stay on the views, and those views
   * are released along with the layout.
   */
  @Override public void unbind(T target) {
    target.tvYjfk = null;
    target.tvQchc = null;
    target.tvQchcSize = null;
    target.lyQchc = null;
    target.tvCheckUpdate = null;
    target.tvCurrentVersion = null;
    target.lyCheckUpdate = null;
    target.exitBtn = null;
    target.tvXgsj = null;
  }
}
