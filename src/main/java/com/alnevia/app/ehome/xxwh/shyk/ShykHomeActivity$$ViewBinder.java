/*
 * Binds ShykHomeActivity's views for ButterKnife: the quarter list and the four quarter radio
 * buttons. Each view is found by ID and cast into the target's field. Each button gets a
 * debouncing click listener that casts the clicked view to RadioButton and calls
 * onRadioButtonClicked. unbind clears the same five fields.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class ShykHomeActivity$$ViewBinder<T extends ShykHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The descriptive string is used in the error that ButterKnife raises when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_quarter_list, "field 'rvQuarterList'");
    target.rvQuarterList = finder.castView(view, R.id.rv_quarter_list, "field 'rvQuarterList'");
    view = finder.findRequiredView(source, R.id.rb_one, "field 'rbOne' and method 'onRadioButtonClicked'");
    target.rbOne = finder.castView(view, R.id.rb_one, "field 'rbOne'");
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton before it is passed to the target
        // method.
        target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_two, "field 'rbTwo' and method 'onRadioButtonClicked'");
    target.rbTwo = finder.castView(view, R.id.rb_two, "field 'rbTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_three, "field 'rbthree' and method 'onRadioButtonClicked'");
    target.rbthree = finder.castView(view, R.id.rb_three, "field 'rbthree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_four, "field 'rbFour' and method 'onRadioButtonClicked'");
    target.rbFour = finder.castView(view, R.id.rb_four, "field 'rbFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in the screen's onDestroy; the listeners set on the views
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.rvQuarterList = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.rbthree = null;
    target.rbFour = null;
  }
}
