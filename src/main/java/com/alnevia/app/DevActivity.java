/*
 * Three screens that each show a title and a single view: the outer activity and
 * UnauthorizedActivity share showTips to fill the screen with padded text, while
 * SpecialImageWithTitleActivity shows a drawable and title chosen by whoever starts it.
 */
package com.alnevia.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevia.base.BaseActionBarActivity;

/**
 * 功能开发中的页面；SpecialImageWithTitleActivity 显示一张说明图片，UnauthorizedActivity 提示无权限
 */
public class DevActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTips(this, R.string.dev_title, R.string.dev_tips);
    }

    /**
     * Replaces the whole content with one TextView from string resources; the padding is 48 raw
     * pixels on each side, not dp, so it looks smaller on denser screens.
     */
    static void showTips(BaseActionBarActivity activity, int title, int tips) {
        TextView text = new TextView(activity);
        text.setText(tips);
        text.setPadding(48, 48, 48, 48);
        activity.setContentView(text);
        activity.setCustomTitle(title);
    }

    public static class SpecialImageWithTitleActivity extends BaseActionBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            // The "url" extra is a drawable resource id, not a link; without it the default 0 sets
            // no image.
            image.setImageResource(getIntent().getIntExtra("url", 0));
            setContentView(image);
            setCustomTitle(getIntent().getStringExtra("title"));
        }
    }

    public static class UnauthorizedActivity extends BaseActionBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            showTips(this, R.string.unauthorized_title, R.string.unauthorized_tips);
        }
    }
}
