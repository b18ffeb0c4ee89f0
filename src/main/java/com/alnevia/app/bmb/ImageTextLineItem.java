/*
 * A compound row view that inflates a title, subtitle and image into itself and seeds them from
 * XML attributes. The shorter constructors delegate to the three-argument one. That constructor
 * reads the styled attributes into fields, recycles the array, then calls initView to push those
 * fields into the inflated children. Afterwards the subtitle serves as the row's readable and
 * settable content, and the image can be replaced.
 */
package com.alnevia.app.bmb;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevia.app.R;

/**
 * 图片、文字选择条目
 */
public class ImageTextLineItem extends LinearLayout {

    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private boolean showImage;
    private String title, subtitle;
    private Integer imageResId;

    public ImageTextLineItem(Context context) {
        // With null attributes every read falls back to its default: no title or subtitle, and a
        // hidden image set to the loading drawable.
        this(context, null);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children straight to this
        // LinearLayout, so the lookups below search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.subtitle_image_arrow, this);
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setImageResource(imageResId);
        if (showImage) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    public ImageTextLineItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ImageTextLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageTextLineItemBB);
        title = attributes.getString(R.styleable.ImageTextLineItemBB_itli_title);
        subtitle = attributes.getString(R.styleable.ImageTextLineItemBB_itli_subtitle);
        // The image shows only when itli_a is true; if the attribute is absent it defaults to
        // false and the image is GONE.
        showImage = attributes.getBoolean(R.styleable.ImageTextLineItemBB_itli_a, false);
        imageResId = attributes.getResourceId(R.styleable.ImageTextLineItemBB_itli_image, R.drawable.pic_loading);
        attributes.recycle();
        // initView must come after the attribute reads, since it copies title, subtitle, image and
        // visibility from these fields.
        initView(context);
    }

    public String getContent() {
        return subtitleView.getText().toString();
    }

    public void setContent(String content) {
        subtitleView.setText(content);
    }

    public void setImage(int resId) {
        // Makes the image visible even when itli_a left it hidden.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
    }
}
