// Stand-in for the Baidu map/location SDK (com.baidu.lbsyun, not served): only the members the app calls; the map draws nothing.
package com.baidu.location;

public class BDLocation {
    private String city;
    private String cityCode;

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
