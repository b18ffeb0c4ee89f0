/*
 * Connects MyBranchMainActivity's views to its fields and its join button to onClick. bind looks
 * up ishave_branch and btn_insert_branch as required views, casts them into the target's fields
 * and attaches the click listener. unbind sets both fields back to null so the activity no longer
 * holds the views.
 */
package com.alnevia.app.branch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class MyBranchMainActivity$$ViewBinder<T extends MyBranchMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ishave_branch, "field 'ishaveBranch'");
    target.ishaveBranch = finder.castView(view, R.id.ishave_branch, "field 'ishaveBranch'");
    view = finder.findRequiredView(source, R.id.btn_insert_branch, "field 'btnInsertBranch' and method 'onClick'");
    target.btnInsertBranch = finder.castView(view, R.id.btn_insert_branch, "field 'btnInsertBranch'");
    // Every click reaches onClick, which opens the branch list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ishaveBranch = null;
    target.btnInsertBranch = null;
  }
}
