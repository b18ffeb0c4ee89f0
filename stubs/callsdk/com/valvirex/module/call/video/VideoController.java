// Stand-in for the video-call SDK's camera/video engine (com.valvirex.module.call.video.VideoController): keeps its state in memory, captures nothing.
package com.valvirex.module.call.video;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class VideoController {
    private final Map<String, String> streams = new HashMap<>();
    private boolean started;
    private boolean paused;
    private int camera;

    public VideoController(Context context) {
    }

    public void startVideo() {
        started = true;
        paused = false;
    }

    public void pauseVideo() {
        paused = true;
    }

    public void resumeVideo() {
        paused = false;
    }

    public void stopAllVideo() {
        started = false;
        streams.clear();
    }

    public void release() {
        started = false;
    }

    public void switchCamera(int camera) {
        this.camera = camera;
    }

    public void requestVideoStream(String streamInfo, int width, int height, float fps) {
        streams.put(streamInfo, width + "x" + height + "@" + fps);
    }
}
