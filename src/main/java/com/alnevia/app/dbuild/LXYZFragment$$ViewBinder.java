/*
 * Connects LXYZFragment's three image views to its fields and sends each one's clicks, through a
 * debouncing listener, to the matching navigation method. bind must be called on the inflated
 * layout, because every id is required. unbind nulls the same three fields.
 */
package com.alnevia.app.dbuild;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class LXYZFragment$$ViewBinder<T extends LXYZFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of the three blocks reuses the view variable: look the view up, cast it into its field,
    // then attach its listener. The quoted description only appears in the error raised when the
    // id is missing.
    view = finder.findRequiredView(source, R.id.lxyz_xxlm, "field 'mLxyzXxlm' and method 'gotoXxlm'");
    target.mLxyzXxlm = finder.castView(view, R.id.lxyz_xxlm, "field 'mLxyzXxlm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoXxlm();
      }
    });
    view = finder.findRequiredView(source, R.id.lxyz_bdsm, "field 'mLxyzBdsm' and method 'gotoBdsm'");
    target.mLxyzBdsm = finder.castView(view, R.id.lxyz_bdsm, "field 'mLxyzBdsm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoBdsm();
      }
    });
    view = finder.findRequiredView(source, R.id.lxyz_dtcs, "field 'mLxyzDtcs' and method 'gotoDtcs'");
    target.mLxyzDtcs = finder.castView(view, R.id.lxyz_dtcs, "field 'mLxyzDtcs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoDtcs();
      }
    });
  }

  /**
   * Clears the fields set by bind so the fragment holds no destroyed views.
   */
  @Override public void unbind(T target) {
    target.mLxyzXxlm = null;
    target.mLxyzBdsm = null;
    target.mLxyzDtcs = null;
  }
}
