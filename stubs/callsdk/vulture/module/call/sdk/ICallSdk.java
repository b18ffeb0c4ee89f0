// Stand-in for the video-call SDK's call engine interface (vulture.module.call.sdk.ICallSdk): only the members the call module calls.
package vulture.module.call.sdk;

import com.valvirex.sdk.module.NetworkState;

public interface ICallSdk {
    int generateCallIndex();

    void startCall(int callIndex, String remoteURI, String password, String peerType, String callMode, String voiceCode, String source);

    void acceptCall(int callIndex, String remoteURI, String peerType, String callMode, boolean audioOnly);

    void endCall(int callIndex, String endInfo);

    void changeCallMode(int callIndex, String callMode);

    void mute(int callIndex, String mediaType, boolean mute);

    void setAudioFeature(int mode, int feature, int mask);

    void setAudioConfig(String key, int value);

    void setAudioEvent(String event);

    void setAudioPeakMeterEnabled(boolean enabled);

    void setLayoutConfig(String config);

    void setLayoutForceTarget(int participantId);

    void setConfig(String json);

    void setContentSupport(boolean support);

    void notifyCallMsgReceived(String msg);

    void notifyCDRResult(boolean success, int reason);

    void notifyNetworkChanged(NetworkState state);

    String getStatisticsInfo();
}
