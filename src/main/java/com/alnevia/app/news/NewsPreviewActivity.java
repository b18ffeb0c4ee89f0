/*
 * Builds its content in code as a FrameLayout with the framework list_container id, and places one
 * NewsPreviewFragment in it.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alnevia.base.BaseActionBarActivity;

/**
 * 快讯预览：放一个 NewsPreviewFragment（可在其中调整新闻字号）
 */
public class NewsPreviewActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The id must be set before the transaction, so the fragment manager can find the
        // container.
        content.setId(android.R.id.list_container);
        setContentView(content);
        // Uses replace rather than add, so on recreation the restored fragment is swapped for a
        // fresh one instead of being stacked.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.list_container, new NewsPreviewFragment()).commit();
    }
}
