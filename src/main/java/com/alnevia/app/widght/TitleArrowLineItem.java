package com.alnevia.app.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Clickable form row: a title on the left, the chosen value (detail) on the right, then an
 * optional picture and an arrow. In a layout, android:text gives the title and android:hint the
 * detail shown before anything is chosen.
 */
public class TitleArrowLineItem extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private TextView titleText;
    private TextView detailText;
    private ImageView rightImage;

    public TitleArrowLineItem(Context context) {
        this(context, null);
    }

    public TitleArrowLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        titleText = new TextView(context);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        detailText = new TextView(context);
        detailText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        detailText.setPadding(padding, 0, padding / 2, 0);
        addView(detailText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightImage = new ImageView(context);
        rightImage.setVisibility(GONE);
        int imageSize = (int) (48 * getResources().getDisplayMetrics().density);
        addView(rightImage, new LayoutParams(imageSize, imageSize));

        TextView arrow = new TextView(context);
        arrow.setText(">");
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            titleText.setText(a.getText(0));
            detailText.setHint(a.getText(1));
            a.recycle();
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setDetail(String detail) {
        detailText.setText(detail);
    }

    public String getDetailContent() {
        return detailText.getText().toString();
    }

    /**
     * The picture on the right; it is hidden until something is loaded into it.
     */
    public ImageView getRightImageView() {
        rightImage.setVisibility(VISIBLE);
        return rightImage;
    }
}
