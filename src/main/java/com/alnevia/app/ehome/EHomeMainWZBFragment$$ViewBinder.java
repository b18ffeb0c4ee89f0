/*
 * Wires an EHomeMainWZBFragment to its inflated layout. bind looks up four views by id and stores
 * them in the fragment's fields. It then attaches click listeners to eleven more views, and each
 * listener forwards to one no-argument handler on the fragment. unbind clears the stored fields,
 * so bind must run on an inflated layout before those fields are read.
 */
package com.alnevia.app.ehome;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.alnevia.app.R;

public class EHomeMainWZBFragment$$ViewBinder<T extends EHomeMainWZBFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the root view passed to ButterKnife.bind. The one view local is reused for every
   * lookup, and target is final so the anonymous listeners can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found under source, and the quoted description
    // goes into the message. A layout lacking any of these ids therefore fails during bind, not
    // later through a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    // castView converts the found view to the field's type, and it reports the same description if
    // the view has another class.
    target.titleTv = finder.<TextView>castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.slider, "field 'sliderLayout'");
    target.sliderLayout = finder.<SliderLayout>castView(view, R.id.slider, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.lv_party_list, "field 'lvPartyList'");
    target.lvPartyList = finder.<ListView>castView(view, R.id.lv_party_list, "field 'lvPartyList'");
    view = finder.findRequiredView(source, R.id.lv_example_list, "field 'lvExampleList'");
    target.lvExampleList = finder.<ListView>castView(view, R.id.lv_example_list, "field 'lvExampleList'");
    // A failed lookup here also stops bind, so no field or listener later in the method gets set.
    view = finder.findRequiredView(source, R.id.tv_party_more, "method 'partyMoreClick'");
    // DebouncingOnClickListener drops clicks while an earlier debounced click waits for its
    // re-enable, which is posted to the main thread. Rapid double taps therefore call the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.partyMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_example_more, "method 'exampleMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exampleMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_self_study_room, "method 'selfStudyRoomClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selfStudyRoomClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_meeting_room, "method 'meetingRoomClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.meetingRoomClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_statistics, "method 'dataStatisticsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dataStatisticsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jz, "method 'jzClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jzClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sc, "method 'scClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.scClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mb, "method 'mbClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mbClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tb, "method 'tbClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tbClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qd, "method 'qdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_brannch_desp, "method 'brannchDespClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.brannchDespClick();
      }
    });
  }

  /**
   * Only the four view fields go back to null. The click listeners stay on their views, and those
   * listeners still hold target.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.sliderLayout = null;
    target.lvPartyList = null;
    target.lvExampleList = null;
  }
}
