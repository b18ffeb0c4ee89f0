/*
 * Immutable value holding the video state string of one picture in a layout; toString prints that
 * state for logging.
 */
package com.valvirex.module.call.data;

/** 布局中一路画面的视频状态 */
public class SDKLayoutInfo {
    private final String layoutVideoState;

    public SDKLayoutInfo(String layoutVideoState) {
        this.layoutVideoState = layoutVideoState;
    }

    public String getLayoutVideoState() {
        return layoutVideoState;
    }

    @Override
    public String toString() {
        return "SDKLayoutInfo{layoutVideoState=" + layoutVideoState + "}";
    }
}
