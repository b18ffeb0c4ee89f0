/*
 * Wires the news detail screen's layout views into the activity's fields and attaches its click
 * handlers. bind looks up each view by resource id through the finder with findRequiredView, which
 * fails when the id is absent, then casts it to the field's type and stores it on the target. For
 * the nine clickable views it also installs a DebouncingOnClickListener that forwards to the
 * matching activity method. unbind sets all thirteen fields back to null. bind therefore has to
 * run after the layout is set on the activity.
 */
package com.alnevia.app.html;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

/**
 * Generic over T, so the same binder serves the activity and any subclass of it; every field it
 * writes must stay non-private in the activity.
 */
public class TbsNewsDetailActivity$$ViewBinder<T extends TbsNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so one lookup feeds both
        // the cast and setOnClickListener.
        View view;
        // The description names both the field and the method, so a missing view reports every
        // binding that depends on it.
        view = (View) finder.findRequiredView(source, R.id.data_list_refresh_btn, "field 'mDataListRefreshBtn' and method 'refresh'");
        target.mDataListRefreshBtn = (Button) finder.castView(view, R.id.data_list_refresh_btn, "field 'mDataListRefreshBtn'");
        // Debouncing drops a repeat tap that arrives before the previous click has been handled,
        // so a quick double tap calls refresh once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
        // Views with no click handler are found and cast in a single expression, with the same
        // required lookup and the same failure on a missing id.
        target.mNetErrorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.net_error_layout, "field 'mNetErrorLayout'"), R.id.net_error_layout, "field 'mNetErrorLayout'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.ll_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'"), R.id.ll_layout, "field 'll_layout'");
        target.mWebview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebview'"), R.id.webview, "field 'mWebview'");
        view = (View) finder.findRequiredView(source, R.id.news_home, "field 'mNewsHome' and method 'goHome'");
        target.mNewsHome = (ImageView) finder.castView(view, R.id.news_home, "field 'mNewsHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goHome();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.action_share, "field 'mActionShare' and method 'actionShare'");
        target.mActionShare = (ImageView) finder.castView(view, R.id.action_share, "field 'mActionShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionShare();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.action_favorite, "field 'mActionFavorite' and method 'actionFavorite'");
        target.mActionFavorite = (ImageView) finder.castView(view, R.id.action_favorite, "field 'mActionFavorite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionFavorite();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.action_open_radio, "field 'mActionOpenRadio' and method 'actionOpenRadio'");
        target.mActionOpenRadio = (ImageView) finder.castView(view, R.id.action_open_radio, "field 'mActionOpenRadio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionOpenRadio();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_download, "field 'download' and method 'download'");
        target.download = (ImageView) finder.castView(view, R.id.id_download, "field 'download'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.download();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'verifyNews'");
        target.tvVerify = (TextView) finder.castView(view, R.id.tv_verify, "field 'tvVerify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyNews();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'backNews'");
        target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backNews();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_touplevel, "field 'tvTouplevel' and method 'touplevel'");
        target.tvTouplevel = (TextView) finder.castView(view, R.id.tv_touplevel, "field 'tvTouplevel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.touplevel();
            }
        });
    }

    /**
     * Clears every field that bind set, so the activity holds no view references after unbinding;
     * the listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mDataListRefreshBtn = null;
        target.mNetErrorLayout = null;
        target.mToolbar = null;
        target.ll_layout = null;
        target.mWebview = null;
        target.mNewsHome = null;
        target.mActionShare = null;
        target.mActionFavorite = null;
        target.mActionOpenRadio = null;
        target.download = null;
        target.tvVerify = null;
        target.tvBack = null;
        target.tvTouplevel = null;
    }
}
