// Stand-in for the Dahua DPSDK demo application object: the SDK handle and the login state.
package com.dh.application;

public class AppApplication {
    private static final AppApplication INSTANCE = new AppApplication();
    private int loginHandler;

    public static AppApplication get() {
        return INSTANCE;
    }

    public int getDpsdkCreatHandle() {
        return 0;
    }

    public void setLoginHandler(int loginHandler) {
        this.loginHandler = loginHandler;
    }
}
