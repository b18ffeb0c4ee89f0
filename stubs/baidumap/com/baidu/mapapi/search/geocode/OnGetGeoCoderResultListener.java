// Stand-in for the Baidu map/location SDK (com.baidu.lbsyun, not served): only the members the app calls; the map draws nothing.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
