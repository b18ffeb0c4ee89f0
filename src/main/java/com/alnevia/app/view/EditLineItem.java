/*
 * Horizontal form row built in code: a label sized to its text, then a single-line EditText that
 * takes the remaining width. The label and hint come from the layout attributes. getContent and
 * setContent touch only the input; the label is set only when the view is inflated.
 */
package com.alnevia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Form row with a label and a one-line input. In a layout, android:text gives the label and
 * android:hint the input's hint.
 */
public class EditLineItem extends LinearLayout {
    /**
     * The positions in this array are the indexes passed to TypedArray.getText below: 0 is the
     * label, 1 the hint.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private TextView titleView;
    private EditText contentView;

    public EditLineItem(Context context) {
        this(context, null);
    }

    public EditLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp in pixels; e.g. density 2.0 gives 24px at the sides and 12px at top and bottom.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);

        titleView = new TextView(context);
        titleView.setPadding(0, 0, padding, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        contentView = new EditText(context);
        contentView.setSingleLine(true);
        // Width 0 with weight 1 lets the input fill whatever the label leaves.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // When the row is created in code with null attrs, the label and hint stay empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            titleView.setText(a.getText(0));
            contentView.setHint(a.getText(1));
            a.recycle();
        }
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
