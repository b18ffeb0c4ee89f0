/*
 * Connects the fragment's fields and click handlers to views in an already inflated layout, and
 * clears those fields again. bind runs one fixed sequence: for each id it looks up the view
 * through the finder, casts it and stores it in the target's field when there is one, and for
 * clickable ids installs a debouncing listener that forwards to a method on the target. unbind
 * only nulls the field references, and the fragment reaches it through ButterKnife.unbind when its
 * view is destroyed. Seven different ids all forward to goBook, which tells them apart by the
 * clicked view.
 */
package com.alnevia.app.ehome;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.common.widget.WeightGridLayout;

import recycler.coverflow.RecyclerCoverFlow;

/**
 * The type parameter lets the same binder serve the fragment or a subclass, since only fields and
 * methods declared on EHomeMainWeightGridFragment are touched.
 */
public class EHomeMainWeightGridFragment$$ViewBinder<T extends EHomeMainWeightGridFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from the inflated layout stops binding
   * with an exception that carries the quoted description, naming the field or method that needed
   * it. Bindings run in the order written, so a failure part-way leaves earlier fields set and
   * later ones unset. source is the root view passed in by the fragment's onCreateView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mWgBranch and mWgArea are grids whose adapters and item clicks the fragment sets up in
    // onViewCreated, after this binding has run.
    view = finder.findRequiredView(source, R.id.wg_branch, "field 'mWgBranch'");
    // castView checks the view against the field's type and reports the same description on a
    // mismatch, so a layout that declares a different widget class under this id fails here rather
    // than at first use.
    target.mWgBranch = (WeightGridLayout) finder.castView(view, R.id.wg_branch, "field 'mWgBranch'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (RecyclerCoverFlow) finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.wg_area, "field 'mWgArea'");
    target.mWgArea = (WeightGridLayout) finder.castView(view, R.id.wg_area, "field 'mWgArea'");
    view = finder.findRequiredView(source, R.id.wg_wxdzb, "field 'mWgWxdzb'");
    target.mWgWxdzb = (RecyclerView) finder.castView(view, R.id.wg_wxdzb, "field 'mWgWxdzb'");
    // The description names both the field and the click method because this one view serves both;
    // the cast and the listener below act on the same view reference.
    view = finder.findRequiredView(source, R.id.new_cxs, "field 'mNewCxs' and method 'goingNewCxs'");
    target.mNewCxs = (ImageView) finder.castView(view, R.id.new_cxs, "field 'mNewCxs'");
    // DebouncingOnClickListener drops a second click that arrives before it has re-enabled itself,
    // so a fast double tap opens one screen, not two. The same kind of listener is used for every
    // clickable id below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goingNewCxs();
      }
    });
    // ivWdzb gets a field but no listener here; its click behaviour is installed in code by the
    // fragment's initBranchMenu.
    view = finder.findRequiredView(source, R.id.iv_wdzb, "field 'ivWdzb'");
    target.ivWdzb = (ImageView) finder.castView(view, R.id.iv_wdzb, "field 'ivWdzb'");
    view = finder.findRequiredView(source, R.id.iv_supervision_compliance, "field 'ivSupervisionCompliance' and method 'superVisionCompliance'");
    target.ivSupervisionCompliance = (ImageView) finder.castView(view, R.id.iv_supervision_compliance, "field 'ivSupervisionCompliance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.superVisionCompliance();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bigdata, "field 'ivBigdata' and method 'goBigData'");
    target.ivBigdata = (ImageView) finder.castView(view, R.id.iv_bigdata, "field 'ivBigdata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBigData();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_managee_area, "field 'ivManageeArea' and method 'managerArea'");
    target.ivManageeArea = (ImageView) finder.castView(view, R.id.iv_managee_area, "field 'ivManageeArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.managerArea();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_invisible, "field 'ivInvisible' and method 'ggl'");
    target.ivInvisible = (ImageView) finder.castView(view, R.id.iv_invisible, "field 'ivInvisible'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ggl();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_leader_leave_email, "field 'ivLeaderLeave_email' and method 'leaderLeaveEmal'");
    target.ivLeaderLeave_email = (ImageView) finder.castView(view, R.id.iv_leader_leave_email, "field 'ivLeaderLeave_email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leaderLeaveEmal();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_characteristic, "field 'ivCharacteristic' and method 'characteristic'");
    target.ivCharacteristic = (ImageView) finder.castView(view, R.id.iv_characteristic, "field 'ivCharacteristic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.characteristic();
      }
    });
    // From here on the ids have no field, only a handler. This id and the six after it all call
    // goBook with the clicked view p0, and goBook switches on p0's id to decide what to open, so
    // an id added here also needs a matching case in goBook.
    view = finder.findRequiredView(source, R.id.iv_zdsc, "method 'goBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBook(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qd, "method 'goBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBook(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tb, "method 'goBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBook(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sc, "method 'goBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBook(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mb, "method 'goBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBook(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jz, "method 'goBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBook(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_study_garden, "method 'goBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBook(p0);
      }
    });
    // The remaining ids each map to their own no-argument method, so the clicked view is not
    // passed on.
    view = finder.findRequiredView(source, R.id.iv_double_report, "method 'goDoubleReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goDoubleReport();
      }
    });
    view = finder.findRequiredView(source, R.id.going_jilin, "method 'going_jilin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.going_jilin();
      }
    });
    view = finder.findRequiredView(source, R.id.branch_news, "method 'goingBranchNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goingBranchNews();
      }
    });
    view = finder.findRequiredView(source, R.id.organizational_life, "method 'goingOrg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goingOrg();
      }
    });
    view = finder.findRequiredView(source, R.id.btx_js, "method 'goJs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goJs();
      }
    });
    view = finder.findRequiredView(source, R.id.btx_jssc, "method 'goJssc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goJssc();
      }
    });
    view = finder.findRequiredView(source, R.id.btx_sysc, "method 'gosysc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gosysc();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zbsj_net_school, "method 'goUnRealized'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goUnRealized();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_advanced_dzb, "method 'advanced_dzb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.advanced_dzb();
      }
    });
  }

  /**
   * Nulls exactly the twelve fields that bind assigned, so the fragment holds no views from a
   * destroyed hierarchy. Listeners are not touched here; they belong to the views and are released
   * along with them.
   */
  @Override public void unbind(T target) {
    target.mWgBranch = null;
    target.mList = null;
    target.mWgArea = null;
    target.mWgWxdzb = null;
    target.mNewCxs = null;
    target.ivWdzb = null;
    target.ivSupervisionCompliance = null;
    target.ivBigdata = null;
    target.ivManageeArea = null;
    target.ivInvisible = null;
    target.ivLeaderLeave_email = null;
    target.ivCharacteristic = null;
  }
}
