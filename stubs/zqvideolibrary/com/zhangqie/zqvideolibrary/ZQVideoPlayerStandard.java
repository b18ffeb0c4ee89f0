// Stand-in for zqvideolibrary's ZQVideoPlayerStandard (com.zhangqie.zqvideolibrary, an unpublished JiaoZi player fork, not served): only the members the app uses; plays nothing.
package com.zhangqie.zqvideolibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ZQVideoPlayerStandard extends FrameLayout {

    public ImageView thumbImageView;

    public ZQVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public ZQVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        addView(thumbImageView);
    }

    public void setUp(String url, int screen, Object... objects) {
    }

    // 本分支自加：播放记录（视频 id、用户、支部、上报地址），名字在库中已被混淆
    public void M(String videoId, String userId, String orgId, String url) {
    }
}
