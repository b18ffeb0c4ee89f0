// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, vendor Msc.jar, not served): only the members this app calls.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
