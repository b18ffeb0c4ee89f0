// Stand-in for the Baidu location SDK (com.baidu.lbsyun, not served): only the members the app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
