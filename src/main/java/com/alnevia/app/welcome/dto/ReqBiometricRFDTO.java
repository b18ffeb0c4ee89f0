/*
 * Plain request bean holding attestation, credentialId, pubKey and sessionId as strings, each
 * stored and read through its setter and getter with no checks, so unset fields stay null.
 */
package com.alnevia.app.welcome.dto;

import com.alnevia.base.BaseBean;

public class ReqBiometricRFDTO extends BaseBean{

    private String attestation;
    private String credentialId;
    private String pubKey;
    private String sessionId;
    public String getAttestation() {
        return attestation;
    }
    public String getCredentialId() {
        return credentialId;
    }
    public String getPubKey() {
        return pubKey;
    }
    public String getSessionId() {
        return sessionId;
    }
    public void setAttestation(String attestation) {
        this.attestation = attestation;
    }
    public void setCredentialId(String credentialId) {
        this.credentialId = credentialId;
    }
    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
