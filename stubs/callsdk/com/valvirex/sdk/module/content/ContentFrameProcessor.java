// Stand-in for the video-call SDK's shared-content frame assembler (ContentFrameProcessor): keeps the last frame's bitmaps.
package com.valvirex.sdk.module.content;

import android.graphics.Bitmap;

public class ContentFrameProcessor {
    private Bitmap[][] data;

    public void update(ContentFrame frame, Bitmap[][] bitmaps) {
        data = bitmaps;
    }

    public Object getContentData() {
        return data;
    }
}
