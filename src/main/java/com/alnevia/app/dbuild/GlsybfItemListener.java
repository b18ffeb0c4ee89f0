/*
 * Replaces the index view in a shared container with a panel of six collapsible sections, whose
 * texts are filled from HTML string resources through TrainingCourseFragment.setHtmlText. Section
 * 1 starts open, and each other section opens when its radio button is checked and closes when it
 * is unchecked. The cancel button gets a GlsybfBackListener, which reads the layout and dialogView
 * fields to swap the index view back. The panel is rebuilt on every click, so the open sections
 * are not remembered.
 */
package com.alnevia.app.dbuild;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alnevia.app.R;

class GlsybfItemListener implements View.OnClickListener {
    /**
     * Used for its Context and for setHtmlText, which calls getString on it. The fragment must
     * therefore still be attached when the click arrives.
     */
    final TrainingCourseFragment fragment;
    final LinearLayout layout;
    /**
     * The index view that was on screen. GlsybfBackListener re-adds it after onClick has detached
     * it.
     */
    final View dialogView;

    GlsybfItemListener(TrainingCourseFragment trainingCourseFragment, LinearLayout layout, View dialogView) {
        this.fragment = trainingCourseFragment;
        this.layout = layout;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View view) {
        // Emptying the container detaches dialogView, which the later addView needs, because a
        // view that already has a parent cannot be added again.
        this.layout.removeAllViews();
        final View glsybfView = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.dialog_jlydx_about_manage_method_layout, (ViewGroup) null, false);
        // Each content view must be a TextView, because the lookup result is passed where a
        // TextView is expected. The text is set before any visibility change, so a section shows
        // its formatted content as soon as it opens.
        this.fragment.setHtmlText(glsybfView.findViewById(R.id.jlydx_about_manage_method_1_content), R.string.jlydx_about_manage_method_1_content);
        this.fragment.setHtmlText(glsybfView.findViewById(R.id.jlydx_about_manage_method_2_content), R.string.jlydx_about_manage_method_2_content);
        this.fragment.setHtmlText(glsybfView.findViewById(R.id.jlydx_about_manage_method_3_content), R.string.jlydx_about_manage_method_3_content);
        this.fragment.setHtmlText(glsybfView.findViewById(R.id.jlydx_about_manage_method_4_content), R.string.jlydx_about_manage_method_4_content);
        this.fragment.setHtmlText(glsybfView.findViewById(R.id.jlydx_about_manage_method_5_content), R.string.jlydx_about_manage_method_5_content);
        this.fragment.setHtmlText(glsybfView.findViewById(R.id.jlydx_about_manage_method_6_content), R.string.jlydx_about_manage_method_6_content);
        RadioButton radioButton1 = glsybfView.findViewById(R.id.jlydx_about_manage_method_1);
        // Checking section 1 before its listener exists fires no callback, which is why the next
        // line makes its content visible directly.
        radioButton1.setChecked(true);
        glsybfView.findViewById(R.id.jlydx_about_manage_method_1_content).setVisibility(View.VISIBLE);
        radioButton1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Visibility follows the checked state: true shows the section's content, and
                // false removes it from layout with GONE. Sections 2 to 6 use the same pairing of
                // button id and content id.
                if (isChecked) {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_1_content).setVisibility(View.VISIBLE);
                } else {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_1_content).setVisibility(View.GONE);
                }
            }
        });
        // Sections 2 to 6 start in whatever state the layout file gives them; only section 1 is
        // set checked here.
        RadioButton radioButton2 = glsybfView.findViewById(R.id.jlydx_about_manage_method_2);
        radioButton2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_2_content).setVisibility(View.VISIBLE);
                } else {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_2_content).setVisibility(View.GONE);
                }
            }
        });
        RadioButton radioButton3 = glsybfView.findViewById(R.id.jlydx_about_manage_method_3);
        radioButton3.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_3_content).setVisibility(View.VISIBLE);
                } else {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_3_content).setVisibility(View.GONE);
                }
            }
        });
        RadioButton radioButton4 = glsybfView.findViewById(R.id.jlydx_about_manage_method_4);
        radioButton4.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_4_content).setVisibility(View.VISIBLE);
                } else {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_4_content).setVisibility(View.GONE);
                }
            }
        });
        RadioButton radioButton5 = glsybfView.findViewById(R.id.jlydx_about_manage_method_5);
        radioButton5.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_5_content).setVisibility(View.VISIBLE);
                } else {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_5_content).setVisibility(View.GONE);
                }
            }
        });
        RadioButton radioButton6 = glsybfView.findViewById(R.id.jlydx_about_manage_method_6);
        radioButton6.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_6_content).setVisibility(View.VISIBLE);
                } else {
                    glsybfView.findViewById(R.id.jlydx_about_manage_method_6_content).setVisibility(View.GONE);
                }
            }
        });
        // Cancel returns to the index view inside the same container rather than dismissing the
        // dialog.
        glsybfView.findViewById(R.id.btn_cancel).setOnClickListener(new GlsybfBackListener(this));
        layout.addView(glsybfView);
    }
}
