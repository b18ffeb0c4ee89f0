/*
 * Once creation finishes, fades the first view of the activity's content in from 30% to full
 * opacity over two seconds. It then calls the subclass's onCustomAnimationEnd so the subclass can
 * decide what comes next.
 */
package com.alnevia.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 欢迎页基类：内容显示后根布局渐显，动画结束时交给子类处理
 */
public abstract class DarenWelcomeActivity extends Activity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs in onPostCreate, so the root set by the subclass's setContentView in onCreate
        // is already in place. With no content view, getChildAt(0) is null and starting the
        // animation fails.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(2000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onCustomAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        root.startAnimation(animation);
    }

    // 动画结束
    public abstract void onCustomAnimationEnd(Animation animation);
}
