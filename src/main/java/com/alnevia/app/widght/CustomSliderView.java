/*
 * Slider item whose view is inflated from the text layout and filled with the inherited
 * description text and size; that view and its image view are then passed to bindEventAndShow.
 */
package com.alnevia.app.widght;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevia.app.R;

public class CustomSliderView extends SliderItemView {


    /**
     * Reassigned on each getView call, so it refers to the most recently inflated item.
     */
    TextView descriptionText = null ;

    public CustomSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text,null);
        ImageView target = (ImageView)v.findViewById(R.id.daimajia_slider_image);
        descriptionText  = (TextView) v.findViewById(R.id.description) ;
        descriptionText.setText(getDescription());
        descriptionText.setTextSize(getDescriptionTextSize());
        bindEventAndShow(v, target,true);
        return v;
    }
}
