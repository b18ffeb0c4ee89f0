/*
 * Compound view that inflates text_line_item into itself. Its title is set once from the eli_title
 * attribute of the EditLineItemBB styleable, and code reads and writes the content text through
 * getContent and setContent.
 */
package com.alnevia.app.bmb;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevia.app.R;

public class TextLineItem extends LinearLayout {
    private TextView titleView;
    private TextView contentView;
    private String titleText;

    public TextLineItem(Context context) {
        this(context, null);
    }

    public TextLineItem(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute, and both shorter constructors end in the
        // three-argument one.
        this(context, attrs, -1);
    }

    public TextLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.EditLineItemBB);

        this.titleText = attributes.getString(R.styleable.EditLineItemBB_eli_title);
        // Recycled once the title is read. A missing attribute leaves titleText null, which
        // setText shows as empty text.
        attributes.recycle();

        this.inflateView(context);
    }

    private void inflateView(Context context) {
        // Passing this as root attaches the inflated children to this layout, and the returned
        // view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.text_line_item, this);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.contentView = (TextView) view.findViewById(R.id.content);

        this.titleView.setText(this.titleText);

    }

    public String getContent() {
        return this.contentView.getText().toString();
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }
}
