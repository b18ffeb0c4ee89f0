/*
 * Routes call-control messages from a message bus to a call processor, and does that work on one
 * dedicated handler thread. The constructor starts that thread and builds the processor, content
 * controller and native listener around it. It then subscribes handleMessage for the listed codes
 * on a scheduler bound to the thread's looper, so bus deliveries reach handleMessage on that
 * thread. handleMessage switches on the message code and either forwards the message arguments to
 * the processor or posts reply codes back on the bus. The callId field holds the id of the last
 * dialled or accepted call, and later drop, mute and audio-only requests use it.
 */
package com.valvirex.sdk.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.log.L;
import android.util.SparseArray;

import com.valvirex.message.Message2;
import com.valvirex.message.MessageBus;
import com.valvirex.module.call.data.CallInfo;
import com.valvirex.module.call.data.ContentReceiverInfo;
import com.valvirex.module.call.data.ContentStateInfo;
import com.valvirex.module.call.data.Provision;
import com.valvirex.sdk.ui.ConferenceUiHandler;
import com.valvirex.sdk.module.config.CallConfig;
import com.valvirex.sdk.module.content.ContentController;
import com.valvirex.sdk.module.content.ContentFrame;
import com.valvirex.sdk.module.content.ContentFrameProcessor;
import com.valvirex.util.Booleans;
import com.valvirex.util.JsonUtil;

import io.reactivex.Scheduler;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import vulture.module.call.CallModuleProcessor;
import vulture.module.call.ProcessThreadHandler;
import vulture.module.call.sdk.CallSdkJniListener;

/**
 * Receives processed content bitmaps from the content controller and call events from the
 * processor, since it is passed to both as their listener.
 */
public class CallModule implements ContentController.ContentListener, CallModuleProcessor.CallModuleListener{

    private final CallConfig callConfig;
    private MessageBus messageBus;
    private final Scheduler scheduler;
    /**
     * Built with the handler thread, processor and bus, so native callbacks reach the same thread
     * and processor that serve bus messages; it is protected, so subclasses can reach it.
     */
    protected CallSdkJniListener jniListener;
    private CallModuleProcessor callManager;
    private ContentFrameProcessor contentProcessor;

    private Context context;
    private android.os.HandlerThread handlerThread;
    private boolean started = false;

    /**
     * May be injected or replaced through the setter; it can be null, which showConferenceActivity
     * checks before use.
     */
    @Inject
    ConferenceUiHandler conferenceUiHandler;

    /**
     * Stays 0 until a dial or an accepted incoming call sets it; a new dial or accept overwrites
     * it without dropping the earlier call.
     */
    private int callId;
    private ContentController contentController;

    public void setCallStateListener(CallStateListener stateListener) {
        this.callStateListener = stateListener;
    }

    private CallStateListener callStateListener;

    /**
     * Called from onContentReceiverUpdate, which the 3080 case runs on an RxJava io thread, so
     * implementations must not assume they are on the call thread.
     */
    public interface CallStateListener {
        void onContentReceiverUpdate(SparseArray<ContentReceiverInfo> data);
    }

    /**
     * Returns what the processor reports as statistics info; no separate session id is read here.
     */
    public String getCallSessionId() {
        return callManager.getStatisticsInfo();
    }

    public void setConferenceUiHandler(ConferenceUiHandler handler) {
        conferenceUiHandler = handler;
    }

    /**
     * Only these codes are subscribed in the constructor, so a new case in handleMessage is not
     * reached from the bus unless its code is also added here. A new array is built on each call.
     */
    public static Integer[] getSupportedMessageTypes() {
        return new Integer[]{
                1000,
                2000,
                2005,
                3000,
                3003,
                3059,
                3067,
                3078,
                3080,
                3081,
                3082,
                3083,
                3085,
                3091,
                3095,
                3096,
                3100,
                4000,
                4005,
                4006,
                4125,
                4161,
                5000
        };
    }

    @Inject
    public CallModule(Context context, MessageBus messageBus, CallConfig config) {
        this.context = context;
        this.callConfig = config;
        this.messageBus = messageBus;
        // The thread is started at once because getLooper, used for the scheduler below, returns
        // null for a thread that has not started and otherwise waits until the looper is ready.
        handlerThread = new android.os.HandlerThread("CallModuleThread", 10);
        handlerThread.start();
        // The lambda reads threadCheckEnabled each time it runs, so a later setThreadCheckEnabled
        // takes effect; it answers true only when checking is on and the caller is off the call
        // thread.
        ProcessThreadHandler processThreadHandler =
                () -> threadCheckEnabled && isOffCallThread();
        callManager = new CallModuleProcessor(context, messageBus, processThreadHandler, config, this);
        contentController = new ContentController(this);
        jniListener = new CallSdkJniListener(handlerThread, callManager, messageBus);
        contentProcessor = new ContentFrameProcessor();
        scheduler = io.reactivex.android.schedulers.AndroidSchedulers.from(handlerThread.getLooper());
        // Subscribes last, after callManager and contentController exist, because handleMessage
        // uses both.
        messageBus.subscribe(getSupportedMessageTypes(), this::handleMessage, scheduler);
        // These two setup calls run on the constructing thread, not on the call thread.
        callManager.setLayoutMode();
        callManager.configureAudioFeature();
    }



    public void setThreadCheckEnabled(boolean threadCheckEnabled) {
        this.threadCheckEnabled = threadCheckEnabled;
    }

    /**
     * Defaults to false, so the thread check handler reports false until it is enabled.
     */
    private boolean threadCheckEnabled;

    @Override
    public void onContentBitmapReady(ContentFrame contentFrame, Bitmap[][] backup) {
        contentProcessor.update(contentFrame, backup);
        messageBus.post(Message2.obtain(3099, contentProcessor.getContentData()));
        L.i("CallModule", "on content bitmap ready, frame is  " + contentFrame.toString());
        // backup.length counts only the outer array of the bitmap matrix.
        L.i("CallModule", "bit map matrix size is " + backup.length);
    }

    public void updateContentTimeout(long interval) {
        contentController.setTimeout(interval);
    }

    // true when called from a thread other than the call module thread
    public boolean isOffCallThread() {
        return Thread.currentThread() != handlerThread.getLooper().getThread();
    }

    @Override
    public void onCallEvent() {
    }

    /**
     * Each listed code has a case here, so the default branch runs only when this public method is
     * called directly with some other code.
     */
    public void handleMessage(Message2 msg) {
        L.i("CallModule", "handleMessage msg.what=" + msg.getWhat());
        switch (msg.getWhat()) {
            // Codes 3003 and 3059 take the same incoming-call path.
            case 3003:
                handleIncomingCall(msg);
                break;
            case 3059:
                handleIncomingCall(msg);
                break;

            case 2000:
                // A null obj is passed on as a null address; an obj of any other type throws
                // ClassCastException.
                InetAddress address = msg.getObj() != null ? (InetAddress) msg.getObj() : null;
                callManager.onPushStateChanged(Booleans.i2b(msg.getArg1()), address);
                break;

            case 5000:
                // Uses the stored callId, which is 0 if no call has been dialled or accepted yet.
                callManager.requestMediaMute(this.callId, Booleans.i2b(msg.getArg1()), Booleans.i2b(msg.getArg2()), (String)msg.getObj());
                break;
            case 2005:
                // A null obj throws NullPointerException here, because toString is called on it.
                callManager.sendCallMessage(msg.getObj().toString());
                break;
            case 3078:
                callManager.setContentSupport(Booleans.i2b(msg.getArg1()));
                break;
            case 4000:
                applyProvision();
                break;
            case 3083:
                showConferenceActivity(msg.getArg1());
                break;
            case 3000:
                Map<String, String> map = new HashMap<>();
                String destination = (String) msg.getObj();
                String callerId = callConfig.getCallNumber();
                // Keeps the text after the first hyphen: "12-3456" gives indexOf 2, start 3 and
                // "3456"; with no hyphen indexOf is -1, start is 0 and the whole number is kept.
                int numberStart = callerId.indexOf("-") + 1;
                L.i("CallModule", "caller number is " + callConfig.getCallNumber());
                map.put("caller_number", callerId.substring(numberStart));
                // The JSON map of the caller number goes with the dial, and the returned id
                // replaces the stored callId.
                callId = callManager.dialCall(destination, JsonUtil.toJson(map));
                break;
            case 3095:
                // arg1 is the call id and arg2 is the accept flag, the reverse of how the incoming
                // call message uses them.
                acceptCall((CallInfo) msg.getObj(), msg.getArg1(), Booleans.i2b(msg.getArg2()));
                break;
            case 3082:
                callManager.dropCall(callId, (String) msg.getObj());
                break;
            case 3085:
                callManager.dropAllCalls((String) msg.getObj());
                break;
            case 3096:
                callManager.setForceLayoutTarget(msg.getArg1());
                break;
            case 3091:
                callManager.switchAudioOnlyMode(callId, Booleans.i2b(msg.getArg1()));
                break;
            case 3100:
                callManager.switchSpeakerOnMode(Booleans.i2b(msg.getArg1()));
                break;
            case 4006:
                applyProvision();
                break;
            case 1000:
                callManager.setLocalAddress((NetworkState) msg.getObj());
                break;
            case 3080:
                // Moves the receiver list to an RxJava io thread before the listener sees it, so
                // the call thread is not held by listener work.
                io.reactivex.Observable.just((SparseArray<ContentReceiverInfo>) msg.getObj()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(this::onContentReceiverUpdate);
                break;
            case 3067:
                handleContentState(msg);
                break;
            case 4161:
                applyBandwidthLimit(Booleans.i2b(msg.getArg1()));
                break;
            case 4005:
                callManager.clearConfig();
                break;
            // Subscribed, but deliberately does nothing.
            case 3081:
                break;
            case 4125:
                callManager.setNewFcEnabled(msg.getArg1());
                break;
            default:
                L.d("CallModule", "unHandle msg = " + msg.getWhat());
                break;
        }
    }

    /**
     * Builds a new Provision from the current config values on each 4000 or 4006 message, so
     * config changes between messages are picked up.
     */
    private void applyProvision() {
        String callKey = callConfig.getCallKey();
        String password = callConfig.getPassword();
        long availTill = callConfig.getAvailTill();
        long xmppPort = callConfig.getXmppPort();
        Provision config = new Provision(callKey, password, availTill, xmppPort);
        config.setDeviceType(callConfig.getDeviceType());
        config.setMaxFrameRateTx(callConfig.getMaxFrameRateTx());
        config.setMaxResolutionTx(callConfig.getMaxResolutionTx());
        config.setMaxFrameRateRx(callConfig.getMaxFrameRateRx());
        config.setMaxResolutionRx(callConfig.getMaxResolutionRx());
        config.setEnableIce(callConfig.isEnableIce());
        config.setEnableOpus(callConfig.isEnableOpus());
        config.setEnableMulti720P(callConfig.isEnableMulti720P());
        callManager.setProvisionConfig(config);
    }

    public boolean isCallActive() {
        return callManager.hasSessions();
    }

    private void handleContentState(Message2 msg) {
        ContentStateInfo info = (ContentStateInfo) msg.getObj();

        // Only the idle and receiving states post a bus message, 3098 and 3097 respectively; the
        // controller is told about every state afterwards, including ignored ones.
        if ("CONTENT_STATE_IDLE".equals(info.getState())) {
            L.i("CallModule", "on content share stop");
            messageBus.post(Message2.obtain(3098));
        } else if ("CONTENT_STATE_RECEIVING".equals(info.getState())) {
            L.i("CallModule", "on receiving content");
            messageBus.post(Message2.obtain(3097));
        } else {
            L.i("CallModule", "ignore other content state, state is " + info.getState());
        }
        contentController.onContentState(info);
    }

    public void onContentReceiverUpdate(SparseArray<ContentReceiverInfo> data) {
        // Reads the listener into a local once, so a concurrent setCallStateListener(null) cannot
        // cause a null call between the check and the call.
        CallStateListener listener = this.callStateListener;
        if (listener != null)
            listener.onContentReceiverUpdate(data);
    }

    /**
     * Unboxes the index from the Rx stream and drops that call with reason "BUSY".
     */
    private void autoDropBusyCall(Integer callIndex) throws Exception {
        callManager.autoDropCall(callIndex.intValue(), "BUSY");
    }


    private void handleIncomingCall(Message2 msg) {
        if (msg == null) return;
        int callId = msg.getArg1();
        boolean enabled = Booleans.i2b(msg.getArg2());
        CallInfo callInfo = (CallInfo) msg.getObj();
        // Because observeOn posts to the looper, addIncomingCall runs after this method returns,
        // so the hasSessions check below sees only calls that were already there.
        io.reactivex.Observable.just(msg).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(handlerThread.getLooper())).subscribe((Message2 message) -> onCallInfoMessage(message));
        L.i("CallModule", "handleIncomingCall, callInfo=" + callInfo);
        // a running session makes the new call busy
        if (callManager.hasSessions()) {
            // The busy drop is posted to the same looper after the add above, so the call is
            // registered before it is auto-dropped.
            io.reactivex.Observable.just(msg.getArg1()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(handlerThread.getLooper())).subscribe(this::autoDropBusyCall);
            L.i("CallModule", "handleIncomingCall, drop call because is inCall.");
        } else {
            // With no session running, the call is not accepted here; a 3104 message is posted and
            // the decision comes back later as 3095.
            replyIncomingCall(callId, callInfo, enabled);
        }
    }

    private void replyIncomingCall(int callId, CallInfo info, boolean pin) {
        // Posts code 3104 with the pin flag turned into an int, the call id, and the call info.
        messageBus.post(Message2.obtain(3104, Booleans.b2i(pin), callId, info));
    }

    private void acceptCall(CallInfo info, int callId, boolean accept) {
        // On accept, callId is stored before accepting so that later mute and drop requests target
        // this call; on reject the stored callId is left as it was.
        if (accept) {
            this.callId = callId;
            callManager.acceptIncomingCall(callId, info);
        } else {
            callManager.dropCall(callId, "busy");
        }
    }

    final void onCallInfoMessage(Message2 msg) throws Exception {
        // arg1 of the incoming-call message is used as the session id passed to the processor.
        int sessionId = msg.getArg1();
        CallInfo info = (CallInfo) msg.getObj();

        callManager.addIncomingCall(sessionId, info);
    }

    private void showConferenceActivity(int callId) {
        L.i("CallModule", "showConferenceActivity for " + callId);
        ConferenceUiHandler handler = conferenceUiHandler;
        if (handler != null) {
            handler.showConference(callId);
        }

    }

    /**
     * Runs on the caller's thread rather than the call thread, and targets the stored callId.
     */
    public void setAudioMode(boolean mute,boolean screenPlay ) {
        callManager.requestMediaMute(callId, mute, screenPlay , "MeidaType_Audio");


    }

    private void applyBandwidthLimit(boolean save) {
        L.i("CallModule", "save net=" + save);
        // lower link limits while saving network traffic
        Map<String, Long> limitMap = new HashMap(2);
        // save=true asks for 512000 in each direction and save=false asks for 10240000, sent as a
        // two-key JSON map.
        if (save) {
            limitMap.put("KEY_DBA_UP_LINK_LIMIT", 512000L);
            limitMap.put("KEY_DBA_DOWN_LINK_LIMIT", 512000L);
        } else {
            limitMap.put("KEY_DBA_UP_LINK_LIMIT", 10240000L);
            limitMap.put("KEY_DBA_DOWN_LINK_LIMIT", 10240000L);
        }
        callManager.setNetConfig(JsonUtil.toJson(limitMap));
    }

    public void setMicMuted(boolean state) {
        callManager.requestMediaMute(callId, state, false, "MeidaType_Audio");
        // The peak meter is switched with the same flag as the mute, so muting turns it on and
        // unmuting turns it off.
        callManager.setPeakMeterEnabled(state);
    }


}
