/*
 * Wires the five level buttons of JfSbzListDialog when ButterKnife.bind(this) runs in the dialog's
 * onCreate. Each id is looked up as a required view in the dialog's content, and its click is
 * routed through a DebouncingOnClickListener to the matching handler. The string passed with each
 * id only names the handler in the error raised when that view is missing from
 * dialog_sbz_view_list.
 */
package com.alnevia.app.jf.sbzqk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class JfSbzListDialog$$ViewBinder<T extends JfSbzListDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so reusing it
    // does not change which handler a button reaches.
    View view;
    view = finder.findRequiredView(source, R.id.honor_zy, "method 'onHonorZySelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHonorZySelected();
      }
    });
    view = finder.findRequiredView(source, R.id.honor_shengj, "method 'onHonorShengjSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHonorShengjSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.honor_shij, "method 'onHonorShijSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHonorShijSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.honor_xianji, "method 'onHonorXianjiSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHonorXianjiSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.honor_xiangzhen, "method 'onHonorXiangZhenSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHonorXiangZhenSelected();
      }
    });
  }

  /**
   * Nothing to release: the dialog binds no view fields, only click handlers.
   */
  @Override
  public void unbind(T target) {
  }
}
