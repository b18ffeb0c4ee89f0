/*
 * Mutable bean of account and media settings for the call module: number, key, password, an
 * availTill timestamp, the XMPP port, device type, separate send and receive limits for frame rate
 * and resolution, and three feature switches for ICE, Opus and multi-720P. Each setter stores its
 * argument as given with no range or null checks, and nothing is synchronized, so a caller that
 * fills one instance and hands it to other threads must publish it safely. Fields left unset keep
 * Java defaults: null strings, zero numbers and false flags, so an unconfigured instance reports
 * every feature switched off and zero limits.
 */
package com.valvirex.sdk.module.config;

import vulture.module.headset.DeviceStateProvider;

/** 呼叫模块的账号与媒体配置 */
public class CallConfig implements DeviceStateProvider {
    private String callNumber;
    private String callKey;
    private String password;
    /**
     * Stored as a long with no unit conversion; the value read back is exactly what was set.
     */
    private long availTill;
    /**
     * Held as a long although port numbers fit in an int; no bounds are checked here.
     */
    private long xmppPort;
    private String deviceType;
    /**
     * Send-side limits; the Tx pair is independent of the Rx pair below, so changing one direction
     * leaves the other untouched.
     */
    private int maxFrameRateTx;
    /**
     * Resolution is kept as free text, not parsed or validated.
     */
    private String maxResolutionTx;
    /**
     * Receive-side limits, set and read separately from the send side.
     */
    private int maxFrameRateRx;
    private String maxResolutionRx;
    private boolean enableIce;
    private boolean enableOpus;
    private boolean enableMulti720P;

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getCallKey() {
        return callKey;
    }

    public void setCallKey(String callKey) {
        this.callKey = callKey;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getAvailTill() {
        return availTill;
    }

    public void setAvailTill(long availTill) {
        this.availTill = availTill;
    }

    public long getXmppPort() {
        return xmppPort;
    }

    public void setXmppPort(long xmppPort) {
        this.xmppPort = xmppPort;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getMaxFrameRateTx() {
        return maxFrameRateTx;
    }

    public void setMaxFrameRateTx(int maxFrameRateTx) {
        this.maxFrameRateTx = maxFrameRateTx;
    }

    public String getMaxResolutionTx() {
        return maxResolutionTx;
    }

    public void setMaxResolutionTx(String maxResolutionTx) {
        this.maxResolutionTx = maxResolutionTx;
    }

    public int getMaxFrameRateRx() {
        return maxFrameRateRx;
    }

    public void setMaxFrameRateRx(int maxFrameRateRx) {
        this.maxFrameRateRx = maxFrameRateRx;
    }

    public String getMaxResolutionRx() {
        return maxResolutionRx;
    }

    public void setMaxResolutionRx(String maxResolutionRx) {
        this.maxResolutionRx = maxResolutionRx;
    }

    public boolean isEnableIce() {
        return enableIce;
    }

    public void setEnableIce(boolean enableIce) {
        this.enableIce = enableIce;
    }

    public boolean isEnableOpus() {
        return enableOpus;
    }

    public void setEnableOpus(boolean enableOpus) {
        this.enableOpus = enableOpus;
    }

    public boolean isEnableMulti720P() {
        return enableMulti720P;
    }

    public void setEnableMulti720P(boolean enableMulti720P) {
        this.enableMulti720P = enableMulti720P;
    }
}
