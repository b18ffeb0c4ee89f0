/*
 * Connects a JyJbCreateActivity to its inflated layout. bind looks up five required views by id
 * and casts each into the matching activity field. It gives three of them (the type row, the
 * destination row and the save button) debounced click listeners that call the activity's
 * handlers. unbind nulls the same five fields but leaves the listeners on the views. Binding has
 * to run after the content view is set, because ButterKnife's findRequiredView throws when an id
 * is not found in the source.
 */
package com.alnevia.app.ehome;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.view.VEditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.common.widget.WeightGridLayout;

public class JyJbCreateActivity$$ViewBinder<T extends JyJbCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message when the view is missing, so it
    // names both the field and the method that depend on this id.
    view = finder.findRequiredView(source, R.id.jyjb_type, "field 'mJyjbType' and method 'onChooseJyjbType'");
    target.mJyjbType = finder.castView(view, R.id.jyjb_type, "field 'mJyjbType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseJyjbType();
      }
    });
    view = finder.findRequiredView(source, R.id.jyjb_desinate, "field 'mJyjbDesinate' and method 'chooseJyjbDesinate'");
    target.mJyjbDesinate = finder.castView(view, R.id.jyjb_desinate, "field 'mJyjbDesinate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseJyjbDesinate();
      }
    });
    // The text input and the picture grid are only bound to fields; they get no click handler
    // here.
    target.mBasicOrg = finder.castView((View) finder.findRequiredView(source, R.id.basic_org, "field 'mBasicOrg'"), R.id.basic_org, "field 'mBasicOrg'");
    target.mMeetingContentPicture = finder.castView((View) finder.findRequiredView(source, R.id.meeting_content_picture, "field 'mMeetingContentPicture'"), R.id.meeting_content_picture, "field 'mMeetingContentPicture'");
    view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'save'");
    target.mSave = finder.castView(view, R.id.save, "field 'mSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mJyjbType = null;
    target.mJyjbDesinate = null;
    target.mBasicOrg = null;
    target.mMeetingContentPicture = null;
    target.mSave = null;
  }
}
