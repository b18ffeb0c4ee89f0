/*
 * Connects the detail activity's eight TextLineItem fields to views by id. bind finds each
 * required view in the source and casts it into its field. unbind sets every field back to null so
 * the activity stops holding the views. Each id listed here must exist in the bound layout, since
 * findRequiredView fails when one is missing and puts the quoted field description in its error.
 */
package com.alnevia.app.bmb;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class MbtborlogyDetialMainActivity$$ViewBinder<T extends MbtborlogyDetialMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same find-then-cast pair; castView fails if the found view is not a
    // TextLineItem.
    view = finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'");
    target.areaTv = finder.castView(view, R.id.area_tv, "field 'areaTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.mbtborlogy_tv, "field 'mbtborlogyTv'");
    target.mbtborlogyTv = finder.castView(view, R.id.mbtborlogy_tv, "field 'mbtborlogyTv'");
    view = finder.findRequiredView(source, R.id.temperature_tv, "field 'temperatureTv'");
    target.temperatureTv = finder.castView(view, R.id.temperature_tv, "field 'temperatureTv'");
    view = finder.findRequiredView(source, R.id.clothes_tv, "field 'clothesTv'");
    target.clothesTv = finder.castView(view, R.id.clothes_tv, "field 'clothesTv'");
    view = finder.findRequiredView(source, R.id.cloud_tv, "field 'cloudTv'");
    target.cloudTv = finder.castView(view, R.id.cloud_tv, "field 'cloudTv'");
    view = finder.findRequiredView(source, R.id.menager_tv, "field 'menagerTv'");
    target.menagerTv = finder.castView(view, R.id.menager_tv, "field 'menagerTv'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
  }

  /**
   * Clears fields in the same order as bind; a field added there needs its null here.
   */
  @Override public void unbind(T target) {
    target.areaTv = null;
    target.dateTv = null;
    target.mbtborlogyTv = null;
    target.temperatureTv = null;
    target.clothesTv = null;
    target.cloudTv = null;
    target.menagerTv = null;
    target.cityTv = null;
  }
}
