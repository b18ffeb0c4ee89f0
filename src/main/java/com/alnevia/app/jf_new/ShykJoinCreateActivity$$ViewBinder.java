/*
 * Wires the activity's layout into ShykJoinCreateActivity. bind looks up each required view by id,
 * casts it into the matching field on the target, and attaches debounced click listeners that
 * forward to the target's handler methods. unbind clears the stored fields again. bind must run
 * after the layout is set, because each lookup fails when its view is missing, and unbind pairs
 * with it when the activity is destroyed.
 */
package com.alnevia.app.jf_new;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;

public class ShykJoinCreateActivity$$ViewBinder<T extends ShykJoinCreateActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local view is reused for each lookup, and each id is looked up once. The description
		// string only labels the error raised when the view is absent.
		View view;
		view = finder.findRequiredView(source, R.id.jf_category, "field 'mJfCategory'");
		target.mJfCategory = finder.castView(view, R.id.jf_category, "field 'mJfCategory'");
		view = finder.findRequiredView(source, R.id.jf_category_date, "field 'mJfCategoryDate' and method 'jf_category_date'");
		target.mJfCategoryDate = finder.castView(view, R.id.jf_category_date, "field 'mJfCategoryDate'");
		// The listener captures the final target, so every tap calls the activity's method
		// directly. The debouncing base class drops repeated taps that arrive too close together.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.jf_category_date();
			}
		});
		view = finder.findRequiredView(source, R.id.jf_category_people, "field 'mJfCategoryPeople' and method 'chooseShouldPeople'");
		target.mJfCategoryPeople = finder.castView(view, R.id.jf_category_people, "field 'mJfCategoryPeople'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.chooseShouldPeople();
			}
		});
		view = finder.findRequiredView(source, R.id.jf_duty_people, "field 'mJfDutyPeople' and method 'chooseDutyPeople'");
		target.mJfDutyPeople = finder.castView(view, R.id.jf_duty_people, "field 'mJfDutyPeople'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.chooseDutyPeople();
			}
		});
		view = finder.findRequiredView(source, R.id.jf_sub_category, "field 'mJfSubCategory' and method 'chooseSubCategory'");
		target.mJfSubCategory = finder.castView(view, R.id.jf_sub_category, "field 'mJfSubCategory'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.chooseSubCategory();
			}
		});
		view = finder.findRequiredView(source, R.id.jf_study_item, "field 'mJfStudyItem' and method 'jfStudyTtem'");
		target.mJfStudyItem = finder.castView(view, R.id.jf_study_item, "field 'mJfStudyItem'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.jfStudyTtem();
			}
		});
		view = finder.findRequiredView(source, R.id.jf_sub_hy_address, "field 'mHyAdress'");
		target.mHyAdress = finder.castView(view, R.id.jf_sub_hy_address, "field 'mHyAdress'");
		view = finder.findRequiredView(source, R.id.eli_title, "field 'eliTitle'");
		target.eliTitle = finder.castView(view, R.id.eli_title, "field 'eliTitle'");
		// The submit button has no field; it is found only so its click can be routed to doSubmit.
		view = finder.findRequiredView(source, R.id.submit, "method 'doSubmit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doSubmit();
			}
		});
	}

	/**
	 * Nulls every field set in bind, including the display-only ones, so the views are no longer
	 * referenced through them. The click listeners stay attached to the views.
	 */
	@Override
	public void unbind(T target) {
		target.mJfCategory = null;
		target.mJfCategoryDate = null;
		target.mJfCategoryPeople = null;
		target.mJfDutyPeople = null;
		target.mJfSubCategory = null;
		target.mJfStudyItem = null;
		target.mHyAdress = null;
		target.eliTitle = null;
	}
}
