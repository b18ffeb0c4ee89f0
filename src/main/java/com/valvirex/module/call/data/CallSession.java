/*
 * Mutable state of one call. The index, direction and remote URI are fixed at creation; the mode,
 * state, reason, meeting id, connection flag and mute flags are updated through setters. Only the
 * URI, mode and state have getters, so the other values are read only through toString.
 */
package com.valvirex.module.call.data;

/** 一路呼叫的会话状态，type 0 呼出、1 呼入 */
public class CallSession {
    public final int callIndex;
    public final int type;
    private final String remoteURI;
    private String callMode;
    private String state;
    private String reason;
    private String meetingId;
    /**
     * The connection and mute flags start false until set.
     */
    private boolean connected;
    private boolean audioMuted;
    private boolean videoMuted;

    /**
     * The argument order puts remoteURI before type, which differs from the field order.
     */
    public CallSession(int callIndex, String remoteURI, int type, String callMode) {
        this.callIndex = callIndex;
        this.remoteURI = remoteURI;
        this.type = type;
        this.callMode = callMode;
    }

    public String getRemoteURI() {
        return remoteURI;
    }

    public String getCallMode() {
        return callMode;
    }

    public void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    @Override
    public String toString() {
        return "CallSession{callIndex=" + callIndex + ", type=" + type + ", remoteURI=" + remoteURI
                + ", callMode=" + callMode + ", state=" + state + ", reason=" + reason + ", meetingId=" + meetingId
                + ", connected=" + connected + ", audioMuted=" + audioMuted + ", videoMuted=" + videoMuted + "}";
    }
}
