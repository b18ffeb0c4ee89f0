/*
 * Wraps one Baidu LocationClient. The constructor registers a listener that wraps every fix in a
 * LocationInfo and posts it on the event bus. start() configures and starts periodic locating, and
 * stop() halts it. Callers get results only by subscribing to the bus, never through return
 * values.
 */
package com.alnevia.app.location;

import android.content.Context;

import com.alnevia.common.util.EventBusHelper;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：定位结果包装成 LocationInfo 通过 EventBusHelper 发出（订阅者为 onLocationChanged）
 */
public class DarenLocationManager {
    private LocationClient client;

    public DarenLocationManager(Context context) {
        // Uses the application context, so the client does not hold the calling activity.
        client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LocationInfo info = new LocationInfo();
                info.setLocation(location);
                EventBusHelper.getInstance().post(info);
            }
        });
    }

    // 需要地址（城市），每 5 秒定位一次
    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setScanSpan(5000);
        client.setLocOption(option);
    }

    public void startLocation() {
        client.start();
    }

    public void stopLocation() {
        client.stop();
    }

    public void start() {
        // Options are applied before starting, so the first fix already uses the 5-second span and
        // the address lookup.
        initLocation();
        startLocation();
    }

    public void stop() {
        stopLocation();
    }

    public void requestLocation() {
        // Asks for a fix on demand; the result arrives through the same listener and bus post as
        // the periodic ones.
        client.requestLocation();
    }
}
