/*
 * Row view showing a title and a detail line, plus an optional left image, right image and arrow,
 * all configured from the TitleArrowLineItem attributes. Tapping the row opens a time picker with
 * no range; the chosen date is kept in selectedDate and written into the detail text as
 * "yyyy-MM-dd HH:mm". Until a date is picked, getSelectedDate returns null, even though the detail
 * text may already hold the XML value or text from setDetail.
 */
package com.alnevia.app.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.alnevia.app.R;
import com.alnevia.app.jf_new.TimePickerHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description：时间选择的View
 */
public class DateArrowLineItem extends LinearLayout {


    private TextView titleText;
    private TextView detailText;
    private String title;
    private String detail;
    private ImageView rightImage;
    private Drawable rightDrawable;
    private Drawable leftDrawable;
    private boolean arrowVisible;
    private boolean rightImageEnabled;
    private ImageView rightArrow;
    private ImageView leftImage;
    private Date selectedDate;

    public DateArrowLineItem(Context context) {
        this(context,null);
    }

    public DateArrowLineItem(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public DateArrowLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleArrowLineItem);
        title = typedArray.getString(R.styleable.TitleArrowLineItem_tal_a_title);
        detail = typedArray.getString(R.styleable.TitleArrowLineItem_tal_b_detail);
        // The arrow and right image default to enabled when their attributes are absent, while the
        // title, detail and drawables come back null.
        arrowVisible = typedArray.getBoolean(R.styleable.TitleArrowLineItem_tal_e_arrow_visible, true);
        rightImageEnabled = typedArray.getBoolean(R.styleable.TitleArrowLineItem_tal_g_right_image_enabled, true);
        leftDrawable = typedArray.getDrawable(R.styleable.TitleArrowLineItem_tal_c_left_image);
        rightDrawable = typedArray.getDrawable(R.styleable.TitleArrowLineItem_tal_d_right_image);
        // The values are already copied into fields, so the TypedArray is recycled before initView
        // reads them.
        typedArray.recycle();
        initView(context);
    }

    //初始化
    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.title_arrow_line_item,this);
        leftImage = (ImageView) view.findViewById(R.id.title_arrow_left_image);
        titleText = (TextView) view.findViewById(R.id.title);
        detailText = (TextView) view.findViewById(R.id.detail_title);
        detailText.setVisibility(VISIBLE);
        titleText.setText(title);
        detailText.setText(detail);

        rightImage = (ImageView) view.findViewById(R.id.right_image);

        // The right image needs both the flag and a drawable: with the flag true but no drawable,
        // it is GONE.
        if (rightImageEnabled&&rightDrawable!=null) {
            rightImage.setImageDrawable(rightDrawable);
            rightImage.setVisibility(VISIBLE);
        } else {
            rightImage.setVisibility(GONE);
        }

        rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
        if (!arrowVisible) {
            rightArrow.setVisibility(GONE);
        } else {
            rightArrow.setVisibility(VISIBLE);
        }

        // The left image depends only on whether a drawable was given.
        if(leftDrawable!=null){
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(leftDrawable);
        }else{
            leftImage.setVisibility(GONE);
        }

        view.findViewById(R.id.root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //时间选择器
                TimePickerHelper.showPickerNoRange(getContext(), new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Stored before formatting, so getSelectedDate returns the full Date while
                        // the text shows only minutes.
                        DateArrowLineItem.this.selectedDate = date;

                        // "HH" is the 24-hour clock, so 14:30 shows as "14:30".
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // The formatter uses the device's default locale and time zone.
                        detailText.setText(""+format.format(date));
                    }
                });
            }
        });

    }


    /**
     * Returns whatever the detail line shows: the XML detail, text from setDetail, or the last
     * picked date.
     */
    public String getDetailContent(){
        return detailText.getText().toString();
    }

    public TextView getDetailTextView(){
        return detailText;
    }

    /**
     * Changes only the text; selectedDate keeps its last picked value.
     */
    public void setDetail(String text){
        detailText.setText(text);
    }

    public void setTitle(String text){
        titleText.setText(text);
    }

    /**
     * Replaces only the field reference; the image in the inflated layout is unchanged, and
     * getRightImageView afterwards returns the passed view.
     */
    public void setRightImageView(ImageView imageView){
        rightImage = imageView;
    }

    public ImageView getRightImageView(){

        return rightImage;
    }

    public Date getSelectedDate(){
        return selectedDate;
    }

}
