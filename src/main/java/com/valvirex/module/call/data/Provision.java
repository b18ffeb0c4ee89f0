/*
 * Account and media settings for the call SDK. The call key, password, validity end and XMPP port
 * are fixed in the constructor; the device type, frame rate and resolution limits for each
 * direction, and the ICE, Opus and multi-720P switches are set afterwards.
 */
package com.valvirex.module.call.data;

/** 下发给呼叫 SDK 的账号与媒体配置，按 JSON 传入 */
public class Provision {
    private final String callKey;
    private final String password;
    private final long availTill;
    private final long xmppPort;
    /**
     * Settings never set keep Java defaults: null strings, 0 frame rates and false switches.
     */
    private String deviceType;
    private int maxFrameRateTx;
    private String maxResolutionTx;
    private int maxFrameRateRx;
    private String maxResolutionRx;
    private boolean enableIce;
    private boolean enableOpus;
    /**
     * There are no getters, so these values are read only by code that accesses the fields
     * directly.
     */
    private boolean enableMulti720P;

    public Provision(String callKey, String password, long availTill, long xmppPort) {
        this.callKey = callKey;
        this.password = password;
        this.availTill = availTill;
        this.xmppPort = xmppPort;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMaxFrameRateTx(int maxFrameRateTx) {
        this.maxFrameRateTx = maxFrameRateTx;
    }

    public void setMaxResolutionTx(String maxResolutionTx) {
        this.maxResolutionTx = maxResolutionTx;
    }

    public void setMaxFrameRateRx(int maxFrameRateRx) {
        this.maxFrameRateRx = maxFrameRateRx;
    }

    public void setMaxResolutionRx(String maxResolutionRx) {
        this.maxResolutionRx = maxResolutionRx;
    }

    public void setEnableIce(boolean enableIce) {
        this.enableIce = enableIce;
    }

    public void setEnableOpus(boolean enableOpus) {
        this.enableOpus = enableOpus;
    }

    public void setEnableMulti720P(boolean enableMulti720P) {
        this.enableMulti720P = enableMulti720P;
    }
}
