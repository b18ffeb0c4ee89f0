/*
 * A compound row showing an image, a title and a subtitle, set up from the PartyMeetingItem
 * styleable attributes in XML. The three-argument constructor reads the attributes, inflates
 * party_meeting_item into itself, binds the child views and then applies the values. The shorter
 * constructors delegate to it. getSubtitle lets the meeting hub replace the subtitle text at run
 * time.
 */
package com.alnevia.app.Ebranch;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;

public class PartyMeetingViewItem extends LinearLayout {
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.subtitle)
    TextView mSubtitle;
    /**
     * Initialised after super has set the context but before the constructor body runs, so it is
     * ready for the inflate call.
     */
    LayoutInflater inflater = LayoutInflater.from(getContext());

    public TextView getSubtitle() {
        return mSubtitle;
    }

    public PartyMeetingViewItem(Context context) {
        this(context, null);
    }

    public PartyMeetingViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PartyMeetingViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The TypedArray is recycled straight after reading and before inflation. An attribute
        // that is not set reads as null, which leaves that child empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PartyMeetingItem);
        // attribute indexes: 0 image, 1 subtitle, 2 title
        String title = a.getString(2);
        String subtitle = a.getString(1);
        Drawable image = a.getDrawable(0);
        a.recycle();


        // With attachToRoot set to true, inflate returns this view, so ButterKnife binds the
        // fields from the item's own children.
        ButterKnife.bind(inflater.inflate(R.layout.party_meeting_item, this, true));
        mImage.setImageDrawable(image);
        mTitle.setText(title);
        mSubtitle.setText(subtitle);

    }


}
