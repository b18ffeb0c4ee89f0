/*
 * Vertical form item built in code: a full-width title over an input at least three lines tall.
 * The title and hint come from the layout's text and hint attributes. getEditView exposes the
 * input itself for callers that need more than getContent and setContent.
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
 * 竖排的表单项：上面标题，下面多行输入。布局里 android:text 为标题，android:hint 为提示
 */
public class VEditLineItem extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private EditText contentView;

    /**
     * With null attrs the title and hint stay empty.
     */
    public VEditLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);

        TextView titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = new EditText(context);
        // Keeps the text at the top line while the box is taller than its contents, as it is with
        // three minimum lines.
        contentView.setGravity(Gravity.TOP);
        contentView.setMinLines(3);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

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

    public EditText getEditView() {
        return contentView;
    }
}
