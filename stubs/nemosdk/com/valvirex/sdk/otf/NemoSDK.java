// Stand-in for the video-call SDK's entry point (NemoSDK): only the members the app calls; login answers at once.
package com.valvirex.sdk.otf;

public class NemoSDK {
    private static final NemoSDK INSTANCE = new NemoSDK();

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    /** 以外部账号登录：本替身直接以账号生成号码回调成功 */
    public void loginExternalAccount(String displayName, String externalUserId, ConnectNemoCallback callback) {
        if (externalUserId == null || externalUserId.length() == 0) {
            callback.onFailed(-1);
        } else {
            callback.onSuccess("9" + externalUserId);
        }
    }
}
