/*
 * Connects DfglJmjnCreateActvity to its layout. bind looks up each required view by id, stores it
 * in the matching field cast to its widget type, and attaches a debouncing click listener that
 * calls the screen's handler. unbind clears the five view fields. bind must run, through
 * ButterKnife.bind, before any field is used, and unbind only nulls the fields without removing
 * the listeners.
 */
package com.alnevia.app.ehome.xxwh;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.widght.TitleArrowLineItem;

public class DfglJmjnCreateActvity$$ViewBinder<T extends com.alnevia.app.ehome.xxwh.DfglJmjnCreateActvity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The description names the field and method in the error ButterKnife raises when this id is
    // missing from the layout.
    View yearView = (View)finder.findRequiredView(source, R.id.year, "field 'mYear' and method 'onDateSelected'");
    target.mYear = ((TitleArrowLineItem)finder.castView(yearView, R.id.year, "field 'mYear'"));
    // DebouncingOnClickListener ignores further clicks on bound views until its posted reset runs,
    // so a quick double tap calls the handler once.
    yearView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onDateSelected();
      }
    });
    View shouldBeView = (View)finder.findRequiredView(source, R.id.choose_should_be_people, "field 'mChooseShouldBePeople' and method 'openChooseShouldBePeople'");
    target.mChooseShouldBePeople = ((TitleArrowLineItem)finder.castView(shouldBeView, R.id.choose_should_be_people, "field 'mChooseShouldBePeople'"));
    shouldBeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.openChooseShouldBePeople();
      }
    });
    View canNotView = (View)finder.findRequiredView(source, R.id.choose_can_not_people, "field 'mChooseCanNotPeople' and method 'chooseCanNotPeople'");
    target.mChooseCanNotPeople = ((TitleArrowLineItem)finder.castView(canNotView, R.id.choose_can_not_people, "field 'mChooseCanNotPeople'"));
    canNotView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.chooseCanNotPeople();
      }
    });
    View decideBodyView = (View)finder.findRequiredView(source, R.id.decide_body_name, "field 'mDecideBodyName' and method 'onDcideBodyNameSelected'");
    target.mDecideBodyName = ((TitleArrowLineItem)finder.castView(decideBodyView, R.id.decide_body_name, "field 'mDecideBodyName'"));
    decideBodyView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onDcideBodyNameSelected();
      }
    });
    // Debouncing here keeps a double tap from calling doSubmit twice and posting the form twice.
    View submitView = (View)finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'doSubmit'");
    target.mSubmit = ((Button)finder.castView(submitView, R.id.submit, "field 'mSubmit'"));
    submitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.doSubmit();
      }
    });
  }
  
  /**
   * Clears only the view fields. The click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target)
  {
    target.mYear = null;
    target.mChooseShouldBePeople = null;
    target.mChooseCanNotPeople = null;
    target.mDecideBodyName = null;
    target.mSubmit = null;
  }
}
