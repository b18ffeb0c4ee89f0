/*
 * Wires the ten Butter Knife view fields of NewsCommonView to views looked up by id in the given
 * source, and clears them again on unbind. Each field is fetched with findRequiredView, which
 * throws with a message naming the field when the id is absent from the layout, then cast to the
 * field's declared type with castView.
 */
package com.alnevia.app.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class NewsCommonView$$ViewBinder<T extends NewsCommonView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each found view just long enough to cast and assign it.
    View view;
    view = finder.findRequiredView(source, R.id.news_image, "field 'mNewsImage'");
    target.mNewsImage = finder.castView(view, R.id.news_image, "field 'mNewsImage'");
    view = finder.findRequiredView(source, R.id.news_title, "field 'mNewsTitle'");
    target.mNewsTitle = finder.castView(view, R.id.news_title, "field 'mNewsTitle'");
    view = finder.findRequiredView(source, R.id.news_origin, "field 'mNewsOrigin'");
    target.mNewsOrigin = finder.castView(view, R.id.news_origin, "field 'mNewsOrigin'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'mNewsTime'");
    target.mNewsTime = finder.castView(view, R.id.news_time, "field 'mNewsTime'");
    view = finder.findRequiredView(source, R.id.news_ee_channel_name, "field 'eeChannelNameView'");
    target.eeChannelNameView = finder.castView(view, R.id.news_ee_channel_name, "field 'eeChannelNameView'");
    view = finder.findRequiredView(source, R.id.news_block_name, "field 'blockNameView'");
    target.blockNameView = finder.castView(view, R.id.news_block_name, "field 'blockNameView'");
    view = finder.findRequiredView(source, R.id.img_radio_play, "field 'imgRadioPlay'");
    target.imgRadioPlay = finder.castView(view, R.id.img_radio_play, "field 'imgRadioPlay'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.tv_icon_add, "field 'txtIconAdd'");
    target.txtIconAdd = finder.castView(view, R.id.tv_icon_add, "field 'txtIconAdd'");
    view = finder.findRequiredView(source, R.id.tv_add_list, "field 'txtAddList'");
    target.txtAddList = finder.castView(view, R.id.tv_add_list, "field 'txtAddList'");
  }

  /**
   * Nulls every bound field so the target drops its view references; the fields must not be used
   * again until bind runs.
   */
  @Override public void unbind(T target) {
    target.mNewsImage = null;
    target.mNewsTitle = null;
    target.mNewsOrigin = null;
    target.mNewsTime = null;
    target.eeChannelNameView = null;
    target.blockNameView = null;
    target.imgRadioPlay = null;
    target.ivVideo = null;
    target.txtIconAdd = null;
    target.txtAddList = null;
  }
}
