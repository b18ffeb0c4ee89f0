/*
 * Slider item that shows a video player instead of an image. setVideoInfo stores the video fields
 * and returns this for chaining. getView inflates the layout, sets the description and sets up the
 * player with the stored URL. setVideoInfo has to run before getView, or setUp receives a null
 * URL.
 */
package com.alnevia.app.widght;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

public class CustomVadioSliderView extends SliderItemView {

    private String videoUrl;
    private String videoTitle;
    private String videoId;
    private String videoDesc;


    /**
     * Public and replaced by each getView call, so it refers to the player of the last inflated
     * view.
     */
    public ZQVideoPlayerStandard videoPlayer;

    TextView descriptionText = null ;

    public CustomVadioSliderView(Context context) {
        super(context);
    }


    /**
     * The video title is taken from videoTitle, and the title parameter is not used.
     */
    public BaseSliderView setVideoInfo(final String videoUrl,String title,String videoId,String videoTitle,String videoDesc){

        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoDesc = videoDesc;
        return this;

    }


    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_vadio_layout,null);
        videoPlayer = (ZQVideoPlayerStandard) v.findViewById(R.id.video_player);
        descriptionText  = (TextView) v.findViewById(R.id.description) ;
        descriptionText.setText(getDescription());
        descriptionText.setTextSize(getDescriptionTextSize());
        videoPlayer.setUp(videoUrl, 1,"");
        // TextUtils.isEmpty is true for null or "", so the player's M call runs only when no
        // videoTitle was given.
        if(TextUtils.isEmpty(videoTitle)){
            videoPlayer.M(videoId, videoTitle,videoDesc,"https://video.example/app_v2/videoRecoder/addlg.do");
        }
        // The player's thumbImageView is the target given to bindEventAndShow.
        bindEventAndShow(v, videoPlayer.thumbImageView,true);
        return v;
    }


}
