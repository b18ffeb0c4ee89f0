/*
 * Subclass of WebView whose measuring lets it take as much height as its content needs. Its three
 * constructors pass straight through to WebView.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

@SuppressLint("NewApi")
public class CustomNestedScrollWebView extends WebView {

    public CustomNestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the view grow to its full content height inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the size bits of a MeasureSpec
        // without touching the two mode bits, so AT_MOST caps nothing in practice.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public CustomNestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollWebView(Context context) {
        super(context);
    }

}
