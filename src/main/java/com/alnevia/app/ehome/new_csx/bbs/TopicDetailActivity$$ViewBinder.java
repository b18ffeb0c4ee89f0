/*
 * Binds the reply box, the reply button and the reply layout into the detail activity's fields.
 * The box and the button are also hooked to their click methods through debouncing listeners,
 * which drop rapid repeated taps. unbind nulls all three fields.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the description names both the field and the
    // method bound to this view.
    view = finder.findRequiredView(source, R.id.create_reply_edittext,
        "field 'mCreateReplyEdittext' and method 'onViewClicked'");
    target.mCreateReplyEdittext =
        finder.castView(view, R.id.create_reply_edittext, "field 'mCreateReplyEdittext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // A tap here calls onViewReplyClicked, which sends the typed reply.
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply' and method 'onViewReplyClicked'");
    target.mTvReply = finder.castView(view, R.id.tv_reply, "field 'mTvReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewReplyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_reply_edit, "field 'mLyReplyEdit'");
    target.mLyReplyEdit = finder.castView(view, R.id.ly_reply_edit, "field 'mLyReplyEdit'");
  }

  @Override public void unbind(T target) {
    target.mCreateReplyEdittext = null;
    target.mTvReply = null;
    target.mLyReplyEdit = null;
  }
}
