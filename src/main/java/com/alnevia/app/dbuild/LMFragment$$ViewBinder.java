/*
 * Connects LMFragment's layout views to its fields and sends their clicks to its handler methods.
 * bind looks up each view by id in the source, casts it into the matching field, and gives it a
 * ButterKnife debouncing click listener that calls the target's method. unbind clears those fields
 * again. Because findRequiredView is used, every id must exist in the inflated layout, or binding
 * fails with an error that includes the description string.
 */
package com.alnevia.app.dbuild;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.bmb.ImageTextLineItem;

public class LMFragment$$ViewBinder<T extends LMFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gcdyw_lm, "field 'gcdywLm' and method 'gcdywlm'");
    target.gcdywLm = finder.castView(view, R.id.gcdyw_lm, "field 'gcdywLm'");
    // The debouncing listener lets rapid repeat taps through only once, so a handler is not
    // started twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gcdywlm();
      }
    });
    view = finder.findRequiredView(source, R.id.djxsx_lm, "field 'djxsxLm' and method 'djxsx'");
    target.djxsxLm = finder.castView(view, R.id.djxsx_lm, "field 'djxsxLm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.djxsx();
      }
    });
    view = finder.findRequiredView(source, R.id.news_it, "field 'newsIt' and method 'news_it'");
    target.newsIt = finder.castView(view, R.id.news_it, "field 'newsIt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.news_it();
      }
    });
    view = finder.findRequiredView(source, R.id.jl_news_it, "field 'jlNewsIt' and method 'jl_news_it'");
    target.jlNewsIt = finder.castView(view, R.id.jl_news_it, "field 'jlNewsIt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jl_news_it();
      }
    });
    // The banner image is bound as a field only and gets no click handler.
    view = finder.findRequiredView(source, R.id.iv_gcdy_bg, "field 'iv_gcdy_bg'");
    target.iv_gcdy_bg = finder.castView(view, R.id.iv_gcdy_bg, "field 'iv_gcdy_bg'");
    // The video-play view gets a click handler but no field, so there is nothing for unbind to
    // clear for it.
    view = finder.findRequiredView(source, R.id.gcdy_video_play, "method 'onLineTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLineTv();
      }
    });
  }

  /**
   * Nulls exactly the five fields that bind assigned, so the fragment stops referring to views
   * that belong to a destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.gcdywLm = null;
    target.djxsxLm = null;
    target.newsIt = null;
    target.jlNewsIt = null;
    target.iv_gcdy_bg = null;
  }
}
