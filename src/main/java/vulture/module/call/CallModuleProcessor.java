/*
 * Keeps a table of active call sessions keyed by call index, drives the call SDK for dialing,
 * accepting, muting, mode changes and hang-up, and receives the SDK's callbacks as its observer,
 * turning them into message-bus messages. Sessions are added by dialCall or addIncomingCall and
 * removed by dropCall, dropAllCalls, a disconnected state or most call exceptions; removing the
 * last one stops and releases video. Audio state goes through an AudioStreamController and video
 * through a VideoController, both built in the constructor. Several entry points run
 * checkProcessThread first. Layout and roster updates are re-dispatched from an RxJava
 * io-scheduler thread.
 */
package vulture.module.call;

import static com.valvirex.message.Message2.obtain;

import android.content.Context;
import android.log.L;
import android.os.Message;
import android.util.SparseArray;

import com.valvirex.message.Message2;
import com.valvirex.message.MessageBus;
import com.valvirex.module.call.video.VideoController;
import com.valvirex.module.call.data.CallInfo;
import com.valvirex.module.call.data.CallSession;
import com.valvirex.module.call.data.CdrEvent;
import com.valvirex.module.call.data.ContentStateInfo;
import com.valvirex.module.call.data.LayoutChangeInfo;
import com.valvirex.module.call.data.Provision;
import com.valvirex.module.call.data.SDKLayoutInfo;
import com.valvirex.module.call.model.CallReplaceEvent;
import com.valvirex.util.Booleans;
import com.valvirex.util.JsonUtil;
import com.valvirex.util.Optionals;

import com.valvirex.sdk.module.NetworkState;

import io.reactivex.Observable;

import java.net.InetAddress;
import java.util.ArrayList;

import vulture.module.call.sdk.CallSdkImpl;
import vulture.module.call.sdk.CallSdkJniListener;
import vulture.module.call.sdk.ICallSdk;
import vulture.module.call.sdk.ICallSdkObserver;
import vulture.module.headset.AudioStreamController;
import vulture.module.headset.DeviceStateProvider;

public class CallModuleProcessor implements ICallSdkObserver {
    public interface CallModuleListener {
        void onCallEvent();
    }

    /**
     * Sessions keyed by call index; SparseArray keeps keys sorted, so keyAt(0) is the lowest
     * index. This table is the shared state read by hasSessions and sent whole by notifySessions.
     */
    private final SparseArray<CallSession> sessions = new SparseArray<>();
    private MessageBus messageBus;
    private AudioStreamController audioStreamController;
    private DeviceStateProvider deviceStateProvider;
    private VideoController videoController;

    /**
     * Last list passed to onLayoutChanged, null until the first callback; used to detect a change
     * from an all-observing layout to one that is not.
     */
    private ArrayList<SDKLayoutInfo> layoutInfos = null;

    /**
     * Always a CallSdkImpl created here; it is not passed in through the constructor.
     */
    private ICallSdk callSdk = new CallSdkImpl();

    private ProcessThreadHandler processHandler;
    private CallModuleListener listener;
    private Context context;
    /**
     * Set by onPushStateChanged; together with localAddressInfo it decides which address
     * refreshLocalAddress sends.
     */
    private boolean pushConnected;
    /**
     * Null until setLocalAddress runs; onPushStateChanged may replace it with a copy that carries
     * the current local IP.
     */
    private NetworkState localAddressInfo;

    public boolean isAudioMuted() {
        return audioStreamController.isMuted();
    }


    public CallModuleProcessor(
            Context context,
            MessageBus messageBus,
            ProcessThreadHandler processThreadHandler,
            DeviceStateProvider deviceStateProvider,
            CallModuleListener listener
    ) {
        this.context = context;
        this.messageBus = messageBus;
        this.processHandler = processThreadHandler;
        this.deviceStateProvider = deviceStateProvider;
        this.audioStreamController = new AudioStreamController(context, deviceStateProvider);
        this.videoController = new VideoController(context);
        this.listener = listener;
        // Each subscription lasts as long as the bus and forwards the message's int arguments to
        // the SDK through the handlers below.
        messageBus.observe(3078).subscribe(m -> handleContentSupport(m));
        messageBus.observe(4120).subscribe(m -> handleCdrResult(m));
        messageBus.observe(4160).subscribe(m -> handleSwitchCamera(m));
    }


    private void handleSwitchCamera(Message2 message) throws Exception {
        L.e("CallModuleProcessor", "try to switch camera");
        videoController.switchCamera(message.getArg1());
    }

    private void handleCdrResult(Message2 message) throws Exception {
        // arg1 is turned into a boolean by Booleans.i2b and passed as the success flag; arg2 is
        // passed unchanged as the reason code.
        notifyCdrResult(Booleans.i2b(message.getArg1()), message.getArg2());
    }

    private void handleContentSupport(Message2 message) throws Exception {
        setContentSupport(Booleans.i2b(message.getArg1()));
    }

    private void notifySessions() {
        // Passes the sessions table object itself as the message payload.
        messageBus.dispatch(obtain(3080, sessions));
    }

    /**
     * CallModule hands in a handler that answers true off its call thread, so this throws when
     * called off that thread, as its message states.
     */
    private void checkProcessThread() {
        if (processHandler != null && processHandler.isOnHandlerThread()) {
            throw new IllegalArgumentException("Method must be called in process handler thread");
        }
    }

    public void clearConfig() {
        // Sends a Provision with null fields and -1 values, serialized to JSON by
        // setProvisionConfig.
        setProvisionConfig(new Provision(null, null, -1L, -1L));
    }

    public boolean hasSessions() {
        return sessions.size() != 0;
    }

    public void configureAudioFeature() {
        int mode = 1;
        int feature = 350;
        int mask = 0;
        // Passes fixed values straight to the SDK; nothing here reads or checks them.
        callSdk.setAudioFeature(mode, feature, mask);
    }

    public void setNewFcEnabled(int enable) {
        callSdk.setAudioConfig("enableNewFc", enable);
    }

    /**
     * Unknown call indexes are logged and ignored. For audio, the session flag, the local stream
     * controller and an SDK audio event are always updated, but the per-call SDK mute is sent only
     * when isHandUp is true. For people video, video is paused or resumed and the SDK mute is
     * always sent. Both branches post 3084 with mute as 1 or 0 and the media type. Any other type
     * is logged and ignored. The switch compares strings exactly, so callers must send these
     * literals as written; a null mediaType throws NullPointerException.
     */
    public void requestMediaMute(int callIndex, boolean mute, boolean isHandUp, String mediaType) {
        CallSession session = sessions.get(callIndex);
        if (session == null) {
            L.e("CallModuleProcessor", "ignore requestMediaMute: session is null, callIndex: " + callIndex);
            return;
        }

        switch (mediaType) {
            case "MeidaType_Audio":
                session.setAudioMuted(mute);
                audioStreamController.setMuted(mute);
                L.i("CallModuleProcessor", "request audio mute call, mute == " + mute);

                String audioEventName = "microphone mute";
                // The event name always reflects the requested state, so unmuting sends
                // "microphone unmute" even when the SDK per-call mute is skipped.
                if (!mute) {
                    audioEventName = "microphone unmute";
                }
                callSdk.setAudioEvent(audioEventName);
                if (isHandUp) {
                    callSdk.mute(callIndex, mediaType, mute);
                }
                messageBus.post(Message2.obtain(3084, Booleans.b2i(mute), mediaType));
                break;
            case "MeidaType_PeopleVideo":
                L.i("CallModuleProcessor", "request video mute call, mute == " + mute);
                if (mute) {
                    videoController.pauseVideo();
                } else {
                    videoController.resumeVideo();
                }
                session.setVideoMuted(mute);

                callSdk.mute(callIndex, mediaType, mute);
                messageBus.post(Message2.obtain(3084, Booleans.b2i(mute), mediaType));
                break;
            default:
                L.i("CallModuleProcessor", "requestMediaMute: unknown media type: " + mediaType);
        }
    }

    public void dropCall(int callIndex, String endInfo) {
        L.i("CallModuleProcessor", "user drop call index == " + callIndex);
        // The SDK ends the call first, then the session is removed right away, so a later
        // disconnected callback for this index no longer finds it and is reported with a -1
        // placeholder session.
        callSdk.endCall(callIndex, endInfo);
        removeSession(callIndex);
    }

    /**
     * Unlike dropCall, this keeps the session; it is removed only when onCallStateChanged later
     * reports a disconnected state for this index.
     */
    public void autoDropCall(int callIndex, String endInfo){
        L.i("CallModuleProcessor", "auto drop call index == " + callIndex);
        callSdk.endCall(callIndex, endInfo);
    }

    /**
     * Ends every session in ascending key order. The loop stops once the table is empty, and the
     * last removeSession also stops and releases video.
     */
    public void dropAllCalls(String endInfo) {
        int size = sessions.size();
        L.i("CallModuleProcessor", "sessions size == " + size);
        // removing a session shifts the remaining ones, so always take the first
        while (sessions.size() > 0) {
            int callIndex = sessions.keyAt(0);
            callSdk.endCall(callIndex, endInfo);
            removeSession(callIndex);
            L.e("CallModuleProcessor", "drop call at index:" + callIndex);
        }
    }

    /**
     * Creates no session; addIncomingCall must already have stored one under outerId, or later
     * state callbacks for this index are ignored until a disconnect. Video is started before the
     * SDK accepts.
     */
    public void acceptIncomingCall(int outerId, CallInfo callInfo) {
        videoController.startVideo();
        callSdk.acceptCall(
                outerId,
                callInfo.getRemoteURI(),
                callInfo.getPeerType(),
                callInfo.getCallMode(),
                false);
    }


    /**
     * A second call with the same outerId throws IllegalStateException. Unlike createSession, this
     * neither starts video nor calls notifySessions.
     */
    public void addIncomingCall(int outerId, CallInfo callInfo) {
        checkProcessThread();
        L.i("CallModuleProcessor", "add incoming call session");

        CallSession session = sessions.get(outerId);
        if (session != null) {
            throw new IllegalStateException("call index is duplicated: " + outerId);
        }
        String callMode = callInfo.getCallMode();
        String remoteURI = callInfo.getRemoteURI();

        // session type 1: incoming
        CallSession newSession = new CallSession(outerId, remoteURI, 1, callMode);
        sessions.put(outerId, newSession);
    }

    /**
     * The index comes from the SDK. The session is stored before startCall so that callbacks
     * triggered by the call already find it; the caller keeps the returned index for later mute,
     * mode or drop requests.
     */
    public int dialCall(String remoteURI, String voiceCode) {
        checkProcessThread();
        int callIndex = callSdk.generateCallIndex();
        String callMode = "CallMode_AudioVideo";
        String peerType = "PeerType_Peer";
        String callSdkSource = "app_contact";
        // session type 0: outgoing
        createSession(callIndex, 0, callMode, remoteURI);
        callSdk.startCall(callIndex, remoteURI, null, peerType, callMode, voiceCode, callSdkSource);
        notifySessions();
        return callIndex;
    }


    public void setLayoutMode() {
        checkProcessThread();
        callSdk.setLayoutConfig("kLayoutModeNemoApp");
    }


    @Override
    public void onCDRReport(CdrEvent cdrEvent) {
        messageBus.post(obtain(3008, cdrEvent));
    }

    @Override
    public void onEventReport(String event) {
        messageBus.post(obtain(3029, event));
    }

    @Override
    public void onCallStateChanged(int callIndex, String state, String reason, String meetingId, String remoteUri, String vcNumber) {
        checkProcessThread();

        L.i("CallModuleProcessor", "onCallStateChanged: callIndex: " + callIndex + ", state:" + state + ", reason:" + reason + ", , meetingId:" + meetingId + ", remoteURI:" + remoteUri + ", vcnumber:" + vcNumber);
        L.i("CallModuleProcessor", "current call state == " + state + " reason == " + reason);
        audioStreamController.updateCallState(state);
        CallSession session = sessions.get(callIndex);
        if (session != null) {
            // session type 1: incoming
            if (session.type == 1) {
                if ("CALL_STATE_OFFERING".equals(state)
                        || "CALL_STATE_CONNECTED".equals(state)) {
                    session.setConnected(true);
                }
            }

            session.setReason(reason);
            session.setMeetingId(meetingId);
            session.setState(state);

            if ("CALL_STATE_DISCONNECTED".equals(state)) {
                // Dispatched before removal, so receivers still get the session with its final
                // state and reason.
                messageBus.dispatch(obtain(3004, session));
                onCallDisconnect(callIndex, reason, session);
                L.i("CallModuleProcessor", "onCallStateChanged: session size " + sessions.size());
            } else {
                L.i("CallModuleProcessor", "not disconnected state" + session.toString());
                messageBus.dispatch(obtain(3004, session));
            }

            notifySessions();
        } else {
            if ("CALL_STATE_DISCONNECTED".equals(state)) {
                // Placeholder with index -1 and type 0, carrying only the reason and state.
                CallSession newSession = new CallSession(-1, "", 0, "");
                newSession.setReason(reason);
                newSession.setState(state);
                messageBus.dispatch(obtain(3004, newSession));
            } else {
                L.e("CallModuleProcessor", "onCallStateChanged: ignore since session is null and not disconnected state");
            }
        }
    }

    @Override
    public void onCallException(int callIndex, String[] strings, String exceptionType) {
        checkProcessThread();
        CallSession session = sessions.get(callIndex);
        if ("NO_MEDIA_EXCEPTION".equalsIgnoreCase(exceptionType)) {
            L.i("CallModuleProcessor", "CMP, handleCallException, NO_MEDIA_EXCEPTION");
        } else if ("EXCEPTION_CONFIG_ERROR".equals(exceptionType)) {
            L.i("CallModuleProcessor", "onCallException, EXCEPTION_CONFIG_ERROR");
            messageBus.dispatch(obtain(3024, exceptionType));
        } else {
            L.i("CallModuleProcessor", "onCallException, callIndex=" + callIndex);
            removeSession(callIndex);
            notifySessions();
        }
    }


    @Override
    public void onRecordStatusNotification(int callIndex, boolean fromRemover, String from) {
        // The Android Message works only as a Bundle carrier inside the Message2; fromRemover is
        // stored under the key "isStart".
        Message msg = Message.obtain();
        msg.what = 3005;
        msg.getData().putInt("callIndex", callIndex);
        msg.getData().putBoolean("isStart", fromRemover);
        msg.getData().putString("displayname", from);
        messageBus.dispatch(obtain(3005, msg));
    }

    @Override
    public void onConfMgmtStateChanged(int callIndex, String reason, boolean isChairman, boolean hasMuted, boolean hasFEcc, boolean hasContent) {
        // The mute state is read from the local audio controller at callback time, not from the
        // SDK arguments.
        boolean localMuted = audioStreamController.isMuted();
        Message msg = Message.obtain();
        msg.what = 3103;
        msg.getData().putInt("callIndex", callIndex);
        // Bundle keys are read by other handlers exactly as written here; a null reason is stored
        // as an empty string.
        msg.getData().putString("opeartion", java.util.Objects.toString(reason, ""));
        msg.getData().putBoolean("muteDisable", hasMuted);
        msg.getData().putBoolean("feccDisable", hasFEcc);
        msg.getData().putBoolean("contentDisable", hasContent);
        msg.getData().putBoolean("chairmanMode", isChairman);
        msg.getData().putBoolean("muteInput", localMuted);

        L.i("CallModuleProcessor", "isMuteDisable:" + hasMuted);

        messageBus.dispatch(obtain(3103, msg));
    }

    @Override
    public void onVideoStatusChange(int inputStatus) {
        throw new IllegalArgumentException("No implementation");
    }

    @Override
    public void onContentStateChanged(ContentStateInfo contentStateInfo) {
        L.e("CallModuleProcessor", "content info = " + contentStateInfo.toString());
        messageBus.post(obtain(3067, contentStateInfo));
    }

    @Override
    public void onIncommingCall(int i, CallInfo callInfo) {

    }

    @Override
    public void onAudioStreamReceived(String stream, int id) {
        // Receivers see 3105 before the stream is added to the audio controller.
        messageBus.dispatch(obtain(3105, id, stream));
        audioStreamController.addStream(stream, id);
    }

    @Override
    public void onVideoStreamReleased(String s) {

    }

    @Override
    public void switchSpeakerOnMode(boolean onOff) {
        L.e("CallModuleProcessor", "switchSpeakerOnMode flag = " + onOff);
        audioStreamController.setSpeakerMode(onOff);
    }

    @Override
    public void onAudioStreamRemoved(String s, int i) {
        audioStreamController.removeStream(s, i);
    }

    @Override
    public void onAudioStreamRequested(String s) {
        audioStreamController.requestStream(s);
    }

    public String getStatisticsInfo() {
        return callSdk.getStatisticsInfo();
    }

    @Override
    public void onAudioStreamReleased(String s) {
        audioStreamController.releaseStream(s);
    }

    @Override
    public void onVideoStreamRequested(String streamInfo, int video_width, int video_height, float fps) {
        videoController.requestVideoStream(streamInfo, video_width, video_height, fps);

    }


    /**
     * When both the stored and the new list are non-empty, and every entry of the old one is
     * observing while the new one has another state, the first connected session in observed mode
     * switches to audio-video, notifySessions runs, and 3083 carries its index. The new list then
     * replaces the stored one, and a LayoutChangeInfo is dispatched from the io scheduler.
     * Example: old [Observing, Observing], new [Observing, another state] gives true and false, so
     * one session switches.
     */
    @Override
    public void onLayoutChanged(boolean voiceTrigger,
                                boolean manualOperation,
                                boolean isLocalLayout,
                                int activeSpeaker,
                                final ArrayList<SDKLayoutInfo> layoutInfoArrayList
    ) {
        if (!Optionals.isEmtpy(layoutInfoArrayList)) {
            // False when there is no previous list, so the first layout callback never resets a
            // session's mode.
            boolean oldObserve = !Optionals.isEmtpy(layoutInfos) && isAllLayoutObserving(layoutInfos);
            boolean curObserve = isAllLayoutObserving(layoutInfoArrayList);
            if (oldObserve && !curObserve) {
                for (int i = 0; i < sessions.size(); i++) {
                    CallSession session = sessions.valueAt(i);
                    if ("CALL_STATE_CONNECTED".equals(session.getState())
                            && "CallMode_Observed".equals(session.getCallMode())) {
                        // reset to audioVideo mode and notify the other message bus handlers
                        session.setCallMode("CallMode_AudioVideo");
                        notifySessions();
                        messageBus.post(obtain(3083, session.callIndex));
                        // At most one session is reset per callback.
                        break;
                    }
                }
            }
        }
        // Stored even when empty, so the next comparison uses this list.
        layoutInfos = layoutInfoArrayList;
        L.i("CallModuleProcessor", "layout info is " + layoutInfoArrayList.toString());

        // The list is wrapped in a one-item stream and handed to an io-scheduler thread, so the
        // 3025 dispatch happens off the caller's thread.
        Observable.just(layoutInfos).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
                emittedLayoutInfos -> postLayoutChanged(voiceTrigger, manualOperation, isLocalLayout, activeSpeaker, layoutInfoArrayList, emittedLayoutInfos));
    }

    /**
     * Iterates a copy of the list. An empty list returns true, since no entry can fail the check.
     */
    public static boolean isAllLayoutObserving(ArrayList<SDKLayoutInfo> sdkLayoutInfos) {
        ArrayList<SDKLayoutInfo> tmp = new ArrayList<>(sdkLayoutInfos);
        for (SDKLayoutInfo info : tmp) {
            if (!"kLayoutStateObserving".equals(info.getLayoutVideoState())) {
                return false;
            }
        }

        return true;
    }

    final void postLayoutChanged(
            boolean voiceTrigger,
            boolean manualOperation,
            boolean isLocalLayout,
            int activeSpeaker,
            ArrayList<SDKLayoutInfo> layoutInfoArrayList,
            ArrayList<SDKLayoutInfo> emittedLayoutInfos) throws Exception {

        // Built from the callback's own arguments on the io-scheduler thread.
        LayoutChangeInfo info = new LayoutChangeInfo(voiceTrigger, manualOperation, isLocalLayout, activeSpeaker, layoutInfoArrayList);
        messageBus.dispatch(obtain(3025, info));
    }

    @Override
    public void onRosterChanged(CallSdkJniListener.PostRosterInfo rosterInfo) {
        L.i("CallModuleProcessor", "onRosterChanged called, rosterInfo.size=" + rosterInfo.getRosterList().size());
        // Like layout changes, the roster is dispatched as 3102 from an io-scheduler thread.
        Observable.just(rosterInfo).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(emittedRosterInfo -> postRosterChanged(rosterInfo, emittedRosterInfo));
    }

    final void postRosterChanged(CallSdkJniListener.PostRosterInfo rosterInfo, CallSdkJniListener.PostRosterInfo emittedRosterInfo) {
        messageBus.dispatch(obtain(3102, rosterInfo));
    }


    private void onCallDisconnect(int callIndex, String reason, CallSession session) {
        L.i("CallModuleProcessor", "onCallDisconnect called, callIndex=" + callIndex);

        removeSession(callIndex);
    }

    /**
     * Removing an absent key changes nothing, but if the table is then empty, video is still
     * stopped and released.
     */
    private void removeSession(int callIndex) {
        L.i("CallModuleProcessor", "onSessionRemove called, callIndex=" + callIndex);
        sessions.remove(callIndex);
        if (sessions.size() == 0) {
            videoController.stopAllVideo();
            videoController.release();
        }
    }

    /**
     * Used only by dialCall; each new session starts video, even when one is already running.
     */
    private void createSession(int callIndex, int type, String callMode, String remoteURI) {
        CallSession session = new CallSession(callIndex, remoteURI, type, callMode);
        sessions.put(callIndex, session);
        videoController.startVideo();
        L.i("CallModuleProcessor", "onSessionCreated: session size " + sessions.size());
    }


    @Override
    public void onCallEventReport(int i, final String s, final String s1) {
        throw new IllegalArgumentException("No implementation");
    }

    @Override
    public void onConfCall(int i, CallInfo callInfo) {
        throw new IllegalArgumentException("No implementation");
    }

    @Override
    public void onConfereeStateChanged(String s, boolean b, String s1) {
        throw new IllegalArgumentException("No implementation");
    }

    @Override
    public void onCallReplace(CallReplaceEvent callReplaceEvent) {
        throw new IllegalArgumentException("No implementation");
    }

    public void setPeakMeterEnabled(boolean enabled) {
        callSdk.setAudioPeakMeterEnabled(enabled);
    }

    public void sendCallMessage(String message) {
        callSdk.notifyCallMsgReceived(message);
    }

    /**
     * Unknown call indexes are ignored. A request matching the
     * current mode is ignored, so the SDK sees only real changes.
     */
    public void switchAudioOnlyMode(int callIndex, boolean isAudioOnly) {
        CallSession session = sessions.get(callIndex);
        if (session == null) {
            L.e("CallModuleProcessor", "ignore switchAudioOnlyMode: session is null, callIndex: " + callIndex);
            return;
        }
        String callMode = session.getCallMode();
        String newCallMode;
        if (isAudioOnly) {
            if ("CallMode_AudioOnly".equals(callMode)) {
                L.e("CallModuleProcessor", "ignore this request because is already in audioMode and callMode is " + callMode);
                return;
            }
            videoController.pauseVideo();
            newCallMode = "CallMode_AudioOnly";
        } else {
            if ("CallMode_AudioVideo".equals(callMode)) {
                L.e("CallModuleProcessor", "ignore this request because is already in videoMode and callMode is " + callMode);
                return;
            }
            videoController.resumeVideo();
            newCallMode = "CallMode_AudioVideo";
        }
        callSdk.changeCallMode(callIndex, newCallMode);
        session.setCallMode(newCallMode);

    }

    public void setForceLayoutTarget(int participantId) {
        L.i("CallModuleProcessor", "setLayoutForceTarget called, participantID=" + participantId);
        callSdk.setLayoutForceTarget(participantId);
    }

    /**
     * The stored address is sent only while the push channel is connected; otherwise the shared
     * default value NetworkState.NONE is sent.
     */
    public void refreshLocalAddress() {
        // If pushConnected is true before setLocalAddress has ever run, the field is still null
        // and null is sent.
        NetworkState address = NetworkState.NONE;
        if (pushConnected) {
            address = localAddressInfo;
        }
        callSdk.notifyNetworkChanged(address);
    }

    public void setLocalAddress(NetworkState addressInfo) {
        checkProcessThread();
        this.localAddressInfo = addressInfo;
        refreshLocalAddress();
    }

    /**
     * pushConnected is updated first. The stored address is replaced only when connected, both
     * addresses are non-null, and their host strings differ ignoring case; the type and name are
     * kept. Example: stored host A, callback host B, so a new NetworkState with B is stored and
     * sent. The SDK is notified in every case.
     */
    public void onPushStateChanged(boolean connected, InetAddress currLocalAddress) {
        checkProcessThread();

        pushConnected = connected;
        if (connected && currLocalAddress != null && localAddressInfo != null &&
                !currLocalAddress.getHostAddress().equalsIgnoreCase(
                        localAddressInfo.address.getHostAddress())) {
            // update the address with the connected local IP address
            L.i("CallModuleProcessor", "onPushStateChanged: reset localAddress according to " +
                    "websocket callback. original is " +
                    localAddressInfo.address.getHostAddress() + ", current is " + currLocalAddress.getHostAddress());
            localAddressInfo = new NetworkState(localAddressInfo.type,
                    currLocalAddress, localAddressInfo.name);
        }

        refreshLocalAddress();
    }

    public void setNetConfig(String config) {
        L.i("CallModuleProcessor", "set net config call, config: " + config);
        callSdk.setConfig(config);
    }

    public void setContentSupport(boolean support) {
        callSdk.setContentSupport(support);
    }

    public void notifyCdrResult(boolean success, int reason) {
        callSdk.notifyCDRResult(success, reason);
    }

    public void setProvisionConfig(Provision provision) {
        // Uses the same SDK setConfig entry point as setNetConfig, but with the Provision
        // serialized to JSON.
        callSdk.setConfig(JsonUtil.toJson(provision));
    }
}
