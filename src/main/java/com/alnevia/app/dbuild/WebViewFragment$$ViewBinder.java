/*
 * Copies the webview and slider views from the inflated layout into WebViewFragment's fields,
 * failing with the quoted field name when an id is missing. On unbind it clears both fields, so
 * the fragment holds no views after onDestroyView.
 */
package com.alnevia.app.dbuild;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.alnevia.app.R;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.slider, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.slider, "field 'sliderLayout'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.sliderLayout = null;
  }
}
