// Stand-in for the Baidu location SDK (com.baidu.lbsyun, not served): only the members the app calls.
package com.baidu.location;

public class LocationClientOption {
    public void setIsNeedAddress(boolean need) {
    }

    public void setScanSpan(int millis) {
    }
}
