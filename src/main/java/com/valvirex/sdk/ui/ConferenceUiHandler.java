/*
 * Callback the SDK uses to bring up the conference screen for the call with the given id.
 */
package com.valvirex.sdk.ui;

/** 打开会议界面 */
public interface ConferenceUiHandler {
    void showConference(int callId);
}
