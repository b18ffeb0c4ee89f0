/*
 * Looks up the four views that BranchNewsCommonView marks with @Bind and assigns them to its
 * fields, then clears them again on unbind. The fields it writes must stay non-private, as this
 * class sets them directly.
 */
package com.alnevia.app.ehome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class BranchNewsCommonView$$ViewBinder<T extends BranchNewsCommonView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted field name is used in
    // that failure message.
    view = finder.findRequiredView(source, R.id.news_image, "field 'mNewsImage'");
    target.mNewsImage = finder.castView(view, R.id.news_image, "field 'mNewsImage'");
    view = finder.findRequiredView(source, R.id.news_title, "field 'mNewsTitle'");
    target.mNewsTitle = finder.castView(view, R.id.news_title, "field 'mNewsTitle'");
    view = finder.findRequiredView(source, R.id.news_origin, "field 'mNewsOrigin'");
    target.mNewsOrigin = finder.castView(view, R.id.news_origin, "field 'mNewsOrigin'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'mNewsTime'");
    target.mNewsTime = finder.castView(view, R.id.news_time, "field 'mNewsTime'");
  }

  @Override public void unbind(T target) {
    target.mNewsImage = null;
    target.mNewsTitle = null;
    target.mNewsOrigin = null;
    target.mNewsTime = null;
  }
}
