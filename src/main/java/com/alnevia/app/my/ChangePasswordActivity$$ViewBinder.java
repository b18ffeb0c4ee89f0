/*
 * Wires ChangePasswordActivity to its inflated layout. bind looks up each required view, casts it
 * into the target's field, and attaches click listeners that forward to the three visibility
 * toggles and to savePassword. unbind clears the view fields. ButterKnife's findRequiredView
 * throws when a view is absent, so the layout must contain every id used here.
 */
package com.alnevia.app.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.newpassword, "field 'newpassword'");
    target.newpassword = finder.castView(view, R.id.newpassword, "field 'newpassword'");
    view = finder.findRequiredView(source, R.id.againnewpassword, "field 'againnewpassword'");
    target.againnewpassword = finder.castView(view, R.id.againnewpassword, "field 'againnewpassword'");
    // The three icon views are looked up by raw numeric ids instead of R constants. These must
    // stay in step with the ids named in the activity's @Bind and @OnClick annotations.
    view = finder.findRequiredView(source, 2131297078, "field 'ivLookPassword1' and method 'seePassword'");
    target.ivLookPassword1 = finder.castView(view, 2131297078, "field 'ivLookPassword1'");
    // DebouncingOnClickListener ignores a repeat tap that arrives before it re-enables, so a fast
    // double tap does not flip the visibility twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.seePassword();
      }
    });
    view = finder.findRequiredView(source, 2131297079, "field 'ivLookPassword2' and method 'seePassword2'");
    target.ivLookPassword2 = finder.castView(view, 2131297079, "field 'ivLookPassword2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.seePassword2();
      }
    });
    view = finder.findRequiredView(source, 2131297076, "field 'ivLookPassword3' and method 'seePassword3'");
    target.ivLookPassword3 = finder.castView(view, 2131297076, "field 'ivLookPassword3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.seePassword3();
      }
    });
    // The save button is bound for its click only and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, 2131297671, "method 'savePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.savePassword();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.oldPassword = null;
    target.newpassword = null;
    target.againnewpassword = null;
    target.ivLookPassword1 = null;
    target.ivLookPassword2 = null;
    target.ivLookPassword3 = null;
  }
}
