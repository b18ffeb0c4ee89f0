/*
 * Swaps the content of a shared container from an index view to a guide panel of five collapsible
 * sections, and gives the panel's cancel button a CzznBackListener that swaps the index view back.
 * The constructor keeps the fragment, the container and the index view, and CzznBackListener reads
 * the last two through the package-visible fields. Each click inflates a new panel, so which
 * section was open is not kept between visits.
 */
package com.alnevia.app.dbuild;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alnevia.app.R;

class CzznItemListener
        implements View.OnClickListener {
    /**
     * Used only as the source of the Context for inflating the panel.
     */
    final TrainingCourseFragment fragment;
    final LinearLayout layout;
    /**
     * The index view that was on screen. It can be re-added on cancel because removeAllViews in
     * onClick has already detached it from the container.
     */
    final View dialogView;

    CzznItemListener(TrainingCourseFragment trainingCourseFragment, LinearLayout layout, View dialogView) {
        this.fragment = trainingCourseFragment;
        this.layout = layout;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View view) {
        // Clearing first makes room for the panel and detaches dialogView, so the back listener
        // can add it again without it still having a parent.
        this.layout.removeAllViews();
        // Inflated without a parent and not attached. The container receives it only at the end of
        // the method, after every listener is wired.
        final View czznView = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.dialog_jlydx_about_czbz_layout, (ViewGroup) null, false);
        RadioButton radioButton1 = czznView.findViewById(R.id.jlydx_about_czbz_1);
        // Section 1 opens by default. Its listener is attached only after setChecked, so that
        // change fires no callback, which is why the next line shows its content directly.
        radioButton1.setChecked(true);
        czznView.findViewById(R.id.jlydx_about_czbz_1_content).setVisibility(View.VISIBLE);
        radioButton1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A section's content is visible only while its own button is checked, and
                // unchecking hides it with GONE. Sections 2 to 5 repeat this pairing of button id
                // and content id.
                if (isChecked) {
                    czznView.findViewById(R.id.jlydx_about_czbz_1_content).setVisibility(View.VISIBLE);
                } else {
                    czznView.findViewById(R.id.jlydx_about_czbz_1_content).setVisibility(View.GONE);
                }
            }
        });
        RadioButton radioButton2 = czznView.findViewById(R.id.jlydx_about_czbz_2);
        radioButton2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    czznView.findViewById(R.id.jlydx_about_czbz_2_content).setVisibility(View.VISIBLE);
                } else {
                    czznView.findViewById(R.id.jlydx_about_czbz_2_content).setVisibility(View.GONE);
                }
            }
        });
        RadioButton radioButton3 = czznView.findViewById(R.id.jlydx_about_czbz_3);
        radioButton3.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    czznView.findViewById(R.id.jlydx_about_czbz_3_content).setVisibility(View.VISIBLE);
                } else {
                    czznView.findViewById(R.id.jlydx_about_czbz_3_content).setVisibility(View.GONE);
                }
            }
        });
        RadioButton radioButton4 = czznView.findViewById(R.id.jlydx_about_czbz_4);
        radioButton4.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    czznView.findViewById(R.id.jlydx_about_czbz_4_content).setVisibility(View.VISIBLE);
                } else {
                    czznView.findViewById(R.id.jlydx_about_czbz_4_content).setVisibility(View.GONE);
                }
            }
        });
        RadioButton radioButton5 = czznView.findViewById(R.id.jlydx_about_czbz_5);
        radioButton5.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    czznView.findViewById(R.id.jlydx_about_czbz_5_content).setVisibility(View.VISIBLE);
                } else {
                    czznView.findViewById(R.id.jlydx_about_czbz_5_content).setVisibility(View.GONE);
                }
            }
        });
        // Cancel returns to the index view inside the same container rather than closing the
        // dialog.
        czznView.findViewById(R.id.btn_cancel).setOnClickListener(new CzznBackListener(this));
        layout.addView(czznView);
    }
}
