/*
 * Stores the count label and the choose-all box of JfContactGridListActivity from the bound view.
 * Both ids are required, so a layout without either fails at bind time.
 */
package com.alnevia.app.jf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class JfContactGridListActivity$$ViewBinder<T extends JfContactGridListActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.has_choose_person_text, "field 'mHasChoosePersonText'");
		target.mHasChoosePersonText = finder.castView(view, R.id.has_choose_person_text, "field 'mHasChoosePersonText'");
		view = finder.findRequiredView(source, R.id.choose_all, "field 'mChooseAll'");
		target.mChooseAll = finder.castView(view, R.id.choose_all, "field 'mChooseAll'");
	}

	/**
	 * Clearing the fields drops the activity's references to those views.
	 */
	@Override public void unbind(T target) {
		target.mHasChoosePersonText = null;
		target.mChooseAll = null;
	}
}
