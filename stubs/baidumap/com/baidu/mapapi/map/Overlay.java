// Stand-in for the Baidu map/location SDK (com.baidu.lbsyun, not served): only the members the app calls; the map draws nothing.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    final BaiduMap map;
    private Bundle extraInfo;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        map.overlays.remove(this);
    }
}
