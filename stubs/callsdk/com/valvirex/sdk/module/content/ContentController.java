// Stand-in for the video-call SDK's shared-content receiver (ContentController): records state and timeout; it decodes no frames, so the listener is never called.
package com.valvirex.sdk.module.content;

import android.graphics.Bitmap;

import com.valvirex.module.call.data.ContentStateInfo;

public class ContentController {
    public interface ContentListener {
        void onContentBitmapReady(ContentFrame contentFrame, Bitmap[][] backup);
    }

    private final ContentListener listener;
    private long timeout;
    private String state;

    public ContentController(ContentListener listener) {
        this.listener = listener;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void onContentState(ContentStateInfo info) {
        state = info.getState();
    }
}
