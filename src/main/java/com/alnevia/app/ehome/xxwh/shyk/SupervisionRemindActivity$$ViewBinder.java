/*
 * Wires SupervisionRemindActivity to its layout through Butter Knife. bind looks up each view by
 * id in the source, stores it in the activity's matching field and attaches debounced click
 * listeners that call the activity's handler methods. unbind clears those fields again.
 * ButterKnife.bind in the activity's onCreate reaches this class, so every id here must exist in
 * the inflated layout before the activity's own code touches the fields. A field or handler
 * renamed in the activity must also be renamed here.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

/**
 * The bound type T lets bind and unbind write the activity's fields and call its handlers
 * directly, without reflection, so those fields and methods cannot be private.
 */
public class SupervisionRemindActivity$$ViewBinder<T extends com.alnevia.app.ehome.xxwh.shyk.SupervisionRemindActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup and always holds the view found last, which is the view
    // a listener is attached to right after.
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted text names
    // the field or method in that error. castView then converts to the field's declared type, so a
    // layout using a different widget class fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.ll_leave_broad, "field 'llLeaveBroad'");
    target.llLeaveBroad = finder.castView(view, R.id.ll_leave_broad, "field 'llLeaveBroad'");
    view = finder.findRequiredView(source, R.id.tv_reply_title, "field 'tvReplyTitle'");
    target.tvReplyTitle = finder.castView(view, R.id.tv_reply_title, "field 'tvReplyTitle'");
    view = finder.findRequiredView(source, R.id.tv_reply_orgname, "field 'tvReplyOrgName'");
    target.tvReplyOrgName = finder.castView(view, R.id.tv_reply_orgname, "field 'tvReplyOrgName'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tv_replyContent'");
    target.tv_replyContent = finder.castView(view, R.id.tv_reply_content, "field 'tv_replyContent'");
    view = finder.findRequiredView(source, R.id.leaving_time, "field 'tvLeavingTime'");
    target.tvLeavingTime = finder.castView(view, R.id.leaving_time, "field 'tvLeavingTime'");
    view = finder.findRequiredView(source, R.id.reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = finder.castView(view, R.id.reply_time, "field 'tvReplyTime'");
    view = finder.findRequiredView(source, R.id.tv_lable_reply, "field 'tvlableReply'");
    target.tvlableReply = finder.castView(view, R.id.tv_lable_reply, "field 'tvlableReply'");
    // tv_reply both fills a field and gets a click handler, so its description names both, and the
    // listener goes on the same view that was just cast.
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'reply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself, so a
    // fast second tap does not run the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reply();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_leave_give_up, "field 'tvLeaveGiveUp' and method 'leaveGiveUp'");
    target.tvLeaveGiveUp = finder.castView(view, R.id.tv_leave_give_up, "field 'tvLeaveGiveUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveGiveUp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reply_give_up, "field 'tvReplyGiveUp' and method 'replyGiveUp'");
    target.tvReplyGiveUp = finder.castView(view, R.id.tv_reply_give_up, "field 'tvReplyGiveUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyGiveUp();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reply_layout, "field 'llReplyLayout'");
    target.llReplyLayout = finder.castView(view, R.id.ll_reply_layout, "field 'llReplyLayout'");
    view = finder.findRequiredView(source, R.id.tv_leaving_message, "field 'tvLeavingMessage'");
    target.tvLeavingMessage = finder.castView(view, R.id.tv_leaving_message, "field 'tvLeavingMessage'");
    view = finder.findRequiredView(source, R.id.tv_leaving_title, "field 'tvLeavingTitle'");
    target.tvLeavingTitle = finder.castView(view, R.id.tv_leaving_title, "field 'tvLeavingTitle'");
    view = finder.findRequiredView(source, R.id.tv_leaving_orgname, "field 'tvLeavingOrgName'");
    target.tvLeavingOrgName = finder.castView(view, R.id.tv_leaving_orgname, "field 'tvLeavingOrgName'");
    view = finder.findRequiredView(source, R.id.tv_resive_orgname, "field 'tvResiveOrgname'");
    target.tvResiveOrgname = finder.castView(view, R.id.tv_resive_orgname, "field 'tvResiveOrgname'");
    view = finder.findRequiredView(source, R.id.rg_manhole_state_one, "field 'rgManholeStateOne'");
    target.rgManholeStateOne = finder.castView(view, R.id.rg_manhole_state_one, "field 'rgManholeStateOne'");
    view = finder.findRequiredView(source, R.id.rg_manhole_state_two, "field 'rgManholeStateTwo'");
    target.rgManholeStateTwo = finder.castView(view, R.id.rg_manhole_state_two, "field 'rgManholeStateTwo'");
    view = finder.findRequiredView(source, R.id.rg_manhole_state_three, "field 'rgManholeStateThree'");
    target.rgManholeStateThree = finder.castView(view, R.id.rg_manhole_state_three, "field 'rgManholeStateThree'");
    // From here on the views only carry handlers and are not kept in fields, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tv_more, "method 'getMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMore();
      }
    });
    // Each radio-button id calls its own activity method, which sends a matching change call into
    // the WebView and clears the other radio groups.
    view = finder.findRequiredView(source, R.id.rb_dydh, "method 'dydh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dydh();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_zwh, "method 'zwh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zwh();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_dxzh, "method 'dxzh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dxzh();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_dk, "method 'dk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dk();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_zzshh, "method 'zzshh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zzshh();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_ztdr, "method 'ztdr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ztdr();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_xxqd, "method 'xxqd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xxqd();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_tszthd, "method 'tszthd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tszthd();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_wszbjs, "method 'wszbjs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wszbjs();
      }
    });
  }

  /**
   * Only fields are set to null here. The click listeners stay on the views and keep a reference
   * to the target until the views themselves are released. After unbind, any activity code that
   * reads these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.llLeaveBroad = null;
    target.tvReplyTitle = null;
    target.tvReplyOrgName = null;
    target.tv_replyContent = null;
    target.tvLeavingTime = null;
    target.tvReplyTime = null;
    target.tvlableReply = null;
    target.tvReply = null;
    target.tvLeaveGiveUp = null;
    target.tvReplyGiveUp = null;
    target.llReplyLayout = null;
    target.tvLeavingMessage = null;
    target.tvLeavingTitle = null;
    target.tvLeavingOrgName = null;
    target.tvResiveOrgname = null;
    target.rgManholeStateOne = null;
    target.rgManholeStateTwo = null;
    target.rgManholeStateThree = null;
  }
}
