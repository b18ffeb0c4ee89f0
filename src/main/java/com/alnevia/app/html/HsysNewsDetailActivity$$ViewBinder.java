/*
 * Binds the news detail screen's views to fields of the target activity, wires their click
 * handlers, and clears the fields again on unbind. bind looks up each id with findRequiredView and
 * casts the result into the matching field. For four of the views it also installs a
 * DebouncingOnClickListener that forwards to the activity's refresh, goHome, actionShare or
 * actionFavorite method. unbind nulls the same nine fields that bind filled.
 */
package com.alnevia.app.html;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class HsysNewsDetailActivity$$ViewBinder<T extends HsysNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view variable is reused for every lookup, so each setOnClickListener applies to the
   * view found just above it. The description string passed with each id is the text
   * findRequiredView uses to name the field or method when that id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_list_refresh_btn, "field 'mDataListRefreshBtn' and method 'refresh'");
    target.mDataListRefreshBtn = finder.castView(view, R.id.data_list_refresh_btn, "field 'mDataListRefreshBtn'");
    // Debouncing ignores clicks that arrive before the previous click's reset has run, so a rapid
    // double tap calls refresh only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.net_error_layout, "field 'mNetErrorLayout'");
    target.mNetErrorLayout = finder.castView(view, R.id.net_error_layout, "field 'mNetErrorLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.news_home, "field 'mNewsHome' and method 'goHome'");
    target.mNewsHome = finder.castView(view, R.id.news_home, "field 'mNewsHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goHome();
      }
    });
    view = finder.findRequiredView(source, R.id.action_share, "field 'mActionShare' and method 'actionShare'");
    target.mActionShare = finder.castView(view, R.id.action_share, "field 'mActionShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.actionShare();
      }
    });
    view = finder.findRequiredView(source, R.id.action_favorite, "field 'mActionFavorite' and method 'actionFavorite'");
    target.mActionFavorite = finder.castView(view, R.id.action_favorite, "field 'mActionFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.actionFavorite();
      }
    });
    // actionOpenRadio and ll_layout get no listener; the activity hides the first and uses the
    // second as the container for full-screen video.
    view = finder.findRequiredView(source, R.id.action_open_radio, "field 'actionOpenRadio'");
    target.actionOpenRadio = finder.castView(view, R.id.action_open_radio, "field 'actionOpenRadio'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
  }

  /**
   * Only the field references are dropped here; the click listeners installed in bind stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.mDataListRefreshBtn = null;
    target.mNetErrorLayout = null;
    target.mToolbar = null;
    target.mWebview = null;
    target.mNewsHome = null;
    target.mActionShare = null;
    target.mActionFavorite = null;
    target.actionOpenRadio = null;
    target.ll_layout = null;
  }
}
