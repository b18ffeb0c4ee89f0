// Stand-in for the video-call SDK sample's bus message (login state: 1 logged in, 3 logged in elsewhere).
package com.xylink.sdk.sample;

public class XyMessageBean {
    private int message;

    public XyMessageBean(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
