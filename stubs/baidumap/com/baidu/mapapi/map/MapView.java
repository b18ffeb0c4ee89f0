// Stand-in for the Baidu map/location SDK (com.baidu.lbsyun, not served): only the members the app calls; the map draws nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 自带的子视图（logo、比例尺、缩放按钮）
        for (int i = 0; i < 3; i++) addView(new android.view.View(context));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
    }
}
