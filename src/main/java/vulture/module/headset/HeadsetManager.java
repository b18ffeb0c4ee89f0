/*
 * Tracks wired headset, Bluetooth SCO audio and A2DP connection state from system broadcasts and
 * reports changes to one listener; it also switches Bluetooth SCO audio routing through
 * AudioManager. A single lazily created instance holds the flags. register must run before any
 * broadcast is seen, and unregister stops them. setBluetoothOn records the target routing, which
 * every later SCO broadcast re-applies. Bluetooth profile queries return false when no adapter is
 * available.
 */
package vulture.module.headset;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.log.L;
import android.media.AudioManager;

public class HeadsetManager {
    private AudioManager audioManager;
    /**
     * Null when the device has no adapter or getDefaultAdapter threw.
     */
    private BluetoothAdapter bluetoothAdapter;
    private boolean wiredHeadsetConnected = false;
    private boolean scoConnected = false;
    private boolean a2dpConnected = false;
    /**
     * Last value passed to setBluetoothOn; re-applied to AudioManager on every SCO state
     * broadcast.
     */
    private boolean targetBluetoothOn = false;

    private HeadsetStateListener listener;

    private Context context;
    private static HeadsetManager instance;

    public interface HeadsetStateListener {
        void onStateChanged(int type, int state);
    }

    /**
     * Asks the adapter live instead of using scoConnected, so it reflects the headset profile
     * connection rather than the SCO audio link.
     */
    public boolean isHeadsetConnected() {
        if (bluetoothAdapter == null) {
            return false;
        }
        return (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothAdapter.STATE_CONNECTED);
    }

    public boolean isA2dpConnected() {
        if (bluetoothAdapter == null)
            return false;
        return bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
                == BluetoothA2dp.STATE_CONNECTED;
    }

    private HeadsetManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (bluetoothAdapter == null) {
            try {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            } catch (RuntimeException e) {
                L.w("HeadsetManager", "BluetoothManager.getInstance: get default bluetooth adapter faild, message is " + e.getMessage());
            }
        }
    }

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            L.i("HeadsetManager", "Headset action:" + action);
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // A missing extra defaults to 0; any value other than 1 counts as disconnected,
                // and the listener gets the raw value.
                int state = intent.getIntExtra("state", 0);
                L.i("HeadsetManager", "wired headset state:" + state + ", name:" + intent.getStringExtra("name"));
                if (state == 1) {
                    wiredHeadsetConnected = true;
                } else {
                    wiredHeadsetConnected = false;
                }
                if (listener != null) {
                    // type 0: wired headset
                    listener.onStateChanged(0, state);
                }

            } else if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {

                // The extra defaults to -1. SCO routing is re-applied on every update, including
                // intermediate states, but the flag changes only on connected or disconnected.
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                L.i("HeadsetManager", "bluetooth state: " + state + ", mTargetBluetoothOn: " + targetBluetoothOn);

                audioManager.setBluetoothScoOn(targetBluetoothOn);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    scoConnected = true;
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    scoConnected = false;
                }
                if (listener != null && !a2dpConnected &&
                        (state == AudioManager.SCO_AUDIO_STATE_CONNECTED ||
                                state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED)) { // only reported while a2dp is not connected
                    // type 1: bluetooth
                    listener.onStateChanged(1, state);
                }
            } else if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                // Reported to the listener only while SCO is off, mirroring the SCO branch, so the
                // listener gets type 1 events from one Bluetooth path at a time.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                L.i("HeadsetManager", "bluetooth a2dp state: " + state);
                if (state == BluetoothA2dp.STATE_CONNECTED) {
                    a2dpConnected = true;
                } else if (state == BluetoothA2dp.STATE_DISCONNECTED) {
                    a2dpConnected = false;
                }
                if (listener != null && !scoConnected &&
                        (state == BluetoothA2dp.STATE_CONNECTED ||
                                state == BluetoothA2dp.STATE_DISCONNECTED)) { // only reported while sco is not connected
                    // type 1: bluetooth
                    listener.onStateChanged(1, state);
                }
            }
        }
    };

    /**
     * The first caller's context is kept; later calls ignore their argument and return the same
     * instance.
     */
    public static HeadsetManager getInstance(Context context) {
        if (instance == null) {
            instance = new HeadsetManager(context);
        }
        return instance;
    }

    public void unregister() {
        try {
            // Android throws when the receiver is not registered; that is caught and logged so
            // repeated calls are harmless.
            context.unregisterReceiver(headsetReceiver);
        } catch (Exception e) {
            L.w("HeadsetManager", "BluetoothManager.unregister: unregister receiver faild, message is " + e.getMessage());
        }
    }

    public boolean isWiredHeadsetConnected() {
        return wiredHeadsetConnected;
    }

    public void setListener(HeadsetStateListener stateListener) {
        this.listener = stateListener;
    }

    /**
     * When the request differs from the SCO link state, the SCO link is started, or routing is
     * turned off and the link stopped. When they already match, only the routing flag is
     * corrected. Example: on=true, SCO connected, routing off, so startBluetoothSco runs, then
     * routing is set on. With on=false, SCO down and routing on, only setBluetoothScoOn(false)
     * runs.
     */
    public void setBluetoothOn(boolean on) {
        L.i("HeadsetManager", "setBluetoothOn on: " + on + ", mIsBluetoothConnected: " + scoConnected + ", isBluetoothScoOn = " + audioManager.isBluetoothScoOn());
        targetBluetoothOn = on;

        if (on != scoConnected) {
            if (on)
                audioManager.startBluetoothSco();
            else {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
        } else {
            if (on != audioManager.isBluetoothScoOn()) {
                if (audioManager.isBluetoothScoOn() == false) {
                    // startBluetoothSco needed
                    audioManager.startBluetoothSco();
                }
                audioManager.setBluetoothScoOn(on);
            }
        }

    }

    /**
     * The headset plug broadcast is sticky, so registering delivers the current wired state at
     * once; the listener must be set beforehand to see it.
     */
    public void register() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);

        context.registerReceiver(headsetReceiver, filter);
    }
}
