/*
 * Wires the annual dues entry activity to its layout. For each of five required views, bind finds
 * the view, casts it to the field's type and stores it. Every one of them, including the submit
 * button, gets a debounced click listener that forwards to its handler. unbind clears all five
 * fields.
 */
package com.alnevia.app.ehome.xxwh;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.widght.TitleArrowLineItem;

public class DfglNewCreateActvity$$ViewBinder<T extends DfglNewCreateActvity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The error message names both the field and the handler, because this view serves as a bound
    // field and as a click source.
    view = finder.findRequiredView(source, R.id.year, "field 'mYear' and method 'onDateSelected'");
    target.mYear = (TitleArrowLineItem) finder.castView(view, R.id.year, "field 'mYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDateSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_should_be_people, "field 'mChooseShouldBePeople' and method 'openChooseShouldBePeople'");
    target.mChooseShouldBePeople = (TitleArrowLineItem) finder.castView(view, R.id.choose_should_be_people, "field 'mChooseShouldBePeople'");
    // The same pattern repeats for each view. Each anonymous listener captures the final target,
    // so it always calls the activity that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.openChooseShouldBePeople();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_can_not_people, "field 'mChooseCanNotPeople' and method 'chooseCanNotPeople'");
    target.mChooseCanNotPeople = (TitleArrowLineItem) finder.castView(view, R.id.choose_can_not_people, "field 'mChooseCanNotPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.chooseCanNotPeople();
      }
    });
    view = finder.findRequiredView(source, R.id.decide_body_name, "field 'mDecideBodyName' and method 'onDcideBodyNameSelected'");
    target.mDecideBodyName = (TitleArrowLineItem) finder.castView(view, R.id.decide_body_name, "field 'mDecideBodyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDcideBodyNameSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'doSubmit'");
    // The submit view is cast to Button, not to the row widget type; a view of another class at
    // this id makes castView fail.
    target.mSubmit = (Button) finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doSubmit();
      }
    });
  }

  /**
   * Clearing the fields lets the activity drop its view references. Event bus registration is
   * handled separately in the activity itself.
   */
  @Override public void unbind(T target) {
    target.mYear = null;
    target.mChooseShouldBePeople = null;
    target.mChooseCanNotPeople = null;
    target.mDecideBodyName = null;
    target.mSubmit = null;
  }
}
