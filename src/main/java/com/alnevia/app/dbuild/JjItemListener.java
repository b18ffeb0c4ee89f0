/*
 * Replaces the content of a shared container with an introduction panel, whose cancel button gets
 * a JjBackListener that restores the index view held in dialogView.
 */
package com.alnevia.app.dbuild;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnevia.app.R;

class JjItemListener implements View.OnClickListener {
    final TrainingCourseFragment fragment;
    final LinearLayout layout;
    final View dialogView;

    JjItemListener(TrainingCourseFragment trainingCourseFragment, LinearLayout layout, View dialogView) {
        this.fragment = trainingCourseFragment;
        this.layout = layout;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View view) {
        // Clearing the container detaches dialogView, so JjBackListener can add it back later.
        this.layout.removeAllViews();
        View jjView = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.dialog_jlydx_about_jj_layout, (ViewGroup) null, false);
        jjView.findViewById(R.id.btn_cancel).setOnClickListener(new JjBackListener(this));
        this.layout.addView(jjView);
    }
}
