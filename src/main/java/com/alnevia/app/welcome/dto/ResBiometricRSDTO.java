/*
 * Plain response bean with challenge and sessionId strings, filled through setters and read
 * through getters; either stays null if never set.
 */
package com.alnevia.app.welcome.dto;

import com.alnevia.base.BaseBean;

public class ResBiometricRSDTO extends BaseBean{

    private String challenge;
    private String sessionId;
    public String getChallenge() {
        return challenge;
    }
    public String getSessionId() {
        return sessionId;
    }
    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }



}
