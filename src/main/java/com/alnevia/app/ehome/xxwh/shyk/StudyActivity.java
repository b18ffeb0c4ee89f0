/*
 * Takes the list passed in the intent, shows one multiple-choice row per item with every row
 * ticked, and on confirm returns the rows still ticked. Row i of the list view matches
 * studies.get(i), because the labels are built from studies in the same order and nothing reorders
 * either list. returnSelection relies on this to map checked positions back to items. Each item's
 * selected flag is rewritten to match its row before the ticked items are collected.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alnevia.app.ehome.xxwh.dto.StudyDTO;
import com.alnevia.base.BaseActionBarActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Study items of an activity: the items passed in "selectedStudyItems" are listed ticked; the
 * ones still ticked on "确定" go back as the result "data" (RESULT_OK).
 */
public class StudyActivity extends BaseActionBarActivity {
    private List<StudyDTO> studies = new ArrayList<>();
    private ListView listView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra("selectedStudyItems");
        // Anything other than a List, including a missing extra, leaves the screen with no rows;
        // the unchecked cast assumes the elements are StudyDTO.
        if (extra instanceof List) {
            studies.addAll((List<StudyDTO>) extra);
        }

        List<String> labels = new ArrayList<>();
        for (StudyDTO study : studies) {
            labels.add(labelOf(study));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // Every row starts ticked, so confirming without changes returns all the items passed in.
        for (int i = 0; i < studies.size(); i++) {
            listView.setItemChecked(i, true);
        }
        // A height of 0 with weight 1 lets the list take the space left above the button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCustomTitle("学习项目");
    }

    private void returnSelection() {
        ArrayList<StudyDTO> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < studies.size(); i++) {
            StudyDTO study = studies.get(i);
            // A null array, or a position that was never set, counts as unticked.
            boolean isChecked = checked != null && checked.get(i);
            study.setSelected(isChecked);
            if (isChecked) {
                selected.add(study);
            }
        }
        Intent data = new Intent();
        // The ArrayList goes in as a Serializable extra, and the caller reads it under the key
        // "data".
        data.putExtra("data", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Joins month, type and detail with spaces and skips the empty parts; trim removes a trailing
     * space. For example, month "March", a null type and detail "Reading" give "March Reading".
     */
    private static String labelOf(StudyDTO study) {
        StringBuilder label = new StringBuilder();
        if (!TextUtils.isEmpty(study.getMonth())) {
            label.append(study.getMonth()).append(" ");
        }
        if (!TextUtils.isEmpty(study.getStudyType())) {
            label.append(study.getStudyType()).append(" ");
        }
        if (!TextUtils.isEmpty(study.getTaskDetail())) {
            label.append(study.getTaskDetail());
        }
        return label.toString().trim();
    }
}
