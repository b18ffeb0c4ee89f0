// Stand-in for the video-call SDK's login callback.
package com.valvirex.sdk.otf;

public interface ConnectNemoCallback {
    void onFailed(int errorCode);

    void onSuccess(String number);
}
