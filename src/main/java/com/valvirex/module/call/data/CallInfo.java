/*
 * Immutable record of a call's remote URI, peer type and call mode, set once in the constructor
 * and listed by toString.
 */
package com.valvirex.module.call.data;

/** 一路呼叫的对端信息 */
public class CallInfo {
    private final String remoteURI;
    private final String peerType;
    private final String callMode;

    public CallInfo(String remoteURI, String peerType, String callMode) {
        this.remoteURI = remoteURI;
        this.peerType = peerType;
        this.callMode = callMode;
    }

    public String getRemoteURI() {
        return remoteURI;
    }

    public String getPeerType() {
        return peerType;
    }

    public String getCallMode() {
        return callMode;
    }

    @Override
    public String toString() {
        return "CallInfo{remoteURI=" + remoteURI + ", peerType=" + peerType + ", callMode=" + callMode + "}";
    }
}
