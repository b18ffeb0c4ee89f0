// Stand-in for the video-call SDK's audio engine control (vulture.module.headset.AudioStreamController): keeps its state in memory, plays nothing.
package vulture.module.headset;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AudioStreamController {
    private final Map<String, Integer> streams = new HashMap<>();
    private boolean muted;
    private boolean speakerOn;
    private String callState;

    public AudioStreamController(Context context, DeviceStateProvider provider) {
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setSpeakerMode(boolean on) {
        speakerOn = on;
    }

    public void updateCallState(String state) {
        callState = state;
    }

    public void addStream(String stream, int id) {
        streams.put(stream, id);
    }

    public void removeStream(String stream, int id) {
        streams.remove(stream);
    }

    public void requestStream(String stream) {
        if (!streams.containsKey(stream)) streams.put(stream, -1);
    }

    public void releaseStream(String stream) {
        streams.remove(stream);
    }
}
