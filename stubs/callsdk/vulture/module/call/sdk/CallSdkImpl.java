// Stand-in for the video-call SDK's call engine (vulture.module.call.sdk.CallSdkImpl): keeps calls and settings in memory, sends no media.
package vulture.module.call.sdk;

import com.valvirex.sdk.module.NetworkState;

import java.util.HashMap;
import java.util.Map;

public class CallSdkImpl implements ICallSdk {
    private final Map<Integer, String> calls = new HashMap<>();
    private final Map<String, Object> settings = new HashMap<>();
    private int nextIndex = 1;

    @Override
    public synchronized int generateCallIndex() {
        return nextIndex++;
    }

    @Override
    public synchronized void startCall(int callIndex, String remoteURI, String password, String peerType, String callMode, String voiceCode, String source) {
        calls.put(callIndex, remoteURI + " " + callMode);
    }

    @Override
    public synchronized void acceptCall(int callIndex, String remoteURI, String peerType, String callMode, boolean audioOnly) {
        calls.put(callIndex, remoteURI + " " + callMode);
    }

    @Override
    public synchronized void endCall(int callIndex, String endInfo) {
        calls.remove(callIndex);
    }

    @Override
    public synchronized void changeCallMode(int callIndex, String callMode) {
        String c = calls.get(callIndex);
        if (c != null) calls.put(callIndex, c.substring(0, c.indexOf(' ') + 1) + callMode);
    }

    @Override
    public synchronized void mute(int callIndex, String mediaType, boolean mute) {
        settings.put("mute." + callIndex + "." + mediaType, mute);
    }

    @Override
    public synchronized void setAudioFeature(int mode, int feature, int mask) {
        settings.put("audioFeature", mode + "," + feature + "," + mask);
    }

    @Override
    public synchronized void setAudioConfig(String key, int value) {
        settings.put(key, value);
    }

    @Override
    public synchronized void setAudioEvent(String event) {
        settings.put("audioEvent", event);
    }

    @Override
    public synchronized void setAudioPeakMeterEnabled(boolean enabled) {
        settings.put("peakMeter", enabled);
    }

    @Override
    public synchronized void setLayoutConfig(String config) {
        settings.put("layout", config);
    }

    @Override
    public synchronized void setLayoutForceTarget(int participantId) {
        settings.put("forceTarget", participantId);
    }

    @Override
    public synchronized void setConfig(String json) {
        settings.put("config", json);
    }

    @Override
    public synchronized void setContentSupport(boolean support) {
        settings.put("content", support);
    }

    @Override
    public synchronized void notifyCallMsgReceived(String msg) {
        settings.put("callMsg", msg);
    }

    @Override
    public synchronized void notifyCDRResult(boolean success, int reason) {
        settings.put("cdr", success + "," + reason);
    }

    @Override
    public synchronized void notifyNetworkChanged(NetworkState state) {
        settings.put("network", state);
    }

    @Override
    public synchronized String getStatisticsInfo() {
        return "calls=" + calls;
    }
}
