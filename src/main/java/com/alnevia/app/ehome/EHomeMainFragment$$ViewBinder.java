/*
 * Connects the views of EHomeMainFragment's layout to its fields and click handlers.
 * ButterKnife.bind in the fragment's onCreateView reaches bind here. bind looks up each view id
 * inside source, stores eight of the views in the fragment's fields, and attaches click listeners
 * that forward to the matching fragment methods. unbind, reached from onDestroyView, clears the
 * same eight fields, and onViewCreated depends on bind having filled them first.
 */
package com.alnevia.app.ehome;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

/**
 * The bound T extends EHomeMainFragment lets this class write the fragment's fields and call its
 * handlers directly, so those members must stay non-private and keep these exact names.
 */
public class EHomeMainFragment$$ViewBinder<T extends EHomeMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind. findRequiredView throws when an id is
   * missing from the layout, and castView throws when the view cannot be cast to the field's type.
   * Both put the quoted description in the message, so a layout that drops one of these ids fails
   * during binding instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each listener captures target rather than view, so
    // reassigning it does not disturb listeners already attached.
    View view;
    view = finder.findRequiredView(source, R.id.my_history, "field 'mMyHistory' and method 'myHistory'");
    target.mMyHistory = finder.castView(view, R.id.my_history, "field 'mMyHistory'");
    // DebouncingOnClickListener ignores taps that come in quick succession, which keeps a double
    // tap from starting the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.my_follw, "field 'mMyFollw' and method 'my_follw'");
    target.mMyFollw = finder.castView(view, R.id.my_follw, "field 'mMyFollw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.my_follw();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tjfx, "field 'mTjfx' and method 'title_tjfx'");
    target.mTjfx = finder.castView(view, R.id.title_tjfx, "field 'mTjfx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.title_tjfx();
      }
    });
    view = finder.findRequiredView(source, R.id.my_branch, "field 'mMyBranch' and method 'my_branch'");
    target.mMyBranch = finder.castView(view, R.id.my_branch, "field 'mMyBranch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.my_branch();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_zbsh, "field 'mZbsh' and method 'zbsh'");
    target.mZbsh = finder.castView(view, R.id.ly_zbsh, "field 'mZbsh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.zbsh();
      }
    });
    // These two views are bound only to fields and get no listener; the fragment changes
    // mZbshParent's visibility in onViewCreated.
    target.mZbshParent = finder.castView(finder.findRequiredView(source, R.id.ly_zbsh_parent, "field 'mZbshParent'"), R.id.ly_zbsh_parent, "field 'mZbshParent'");
    target.mXwyl = finder.castView(finder.findRequiredView(source, R.id.title_xwyl, "field 'mXwyl'"), R.id.title_xwyl, "field 'mXwyl'");
    view = finder.findRequiredView(source, R.id.ly_xxwh, "field 'mLyXxwh' and method 'xxwh'");
    target.mLyXxwh = finder.castView(view, R.id.ly_xxwh, "field 'mLyXxwh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.xxwh();
      }
    });
    // From here on, views are looked up only to attach a handler, and no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.going_jilin, "method 'going_jilin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.going_jilin();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_mlxc, "method 'ly_mlxc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ly_mlxc();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_xfsq, "method 'onXfsq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onXfsq();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_fgyzqy, "method 'onFgyzqy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFgyzqy();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_shzz, "method 'onShzz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShzz();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_gyqy, "method 'onGyqy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGyqy();
      }
    });
    // The id and the handler name differ here (ly_gdyx calls ly_ygxy), as with ly_qtly calling
    // only_qtly below; renaming either side means editing the fragment and this class together.
    view = finder.findRequiredView(source, R.id.ly_gdyx, "method 'ly_ygxy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ly_ygxy();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_jgdw, "method 'ly_jgdw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ly_jgdw();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_zxxx, "method 'ly_zxxx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ly_zxxx();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_ylwsjg, "method 'ly_ylwsjg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ly_ylwsjg();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_kyys, "method 'ly_kyys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ly_kyys();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_xz, "method 'ly_xz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ly_xz();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_jd, "method 'ly_jd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ly_jd();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_yq, "method 'ly_yq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ly_yq();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_qtly, "method 'only_qtly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.only_qtly();
      }
    });
  }

  /**
   * Clears exactly the eight fields bind assigned, so the fragment holds no views of a destroyed
   * layout while the instance itself lives on.
   */
  @Override public void unbind(T target) {
    target.mMyHistory = null;
    target.mMyFollw = null;
    target.mTjfx = null;
    target.mMyBranch = null;
    target.mZbsh = null;
    target.mZbshParent = null;
    target.mXwyl = null;
    target.mLyXxwh = null;
  }
}
