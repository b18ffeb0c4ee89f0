/*
 * Exercises the call module and its processor over a MessageBus, where TestObserver subscriptions
 * on message ids record what gets posted. The first test drives CallModule through bus posts for
 * an incoming call and a dial-out, then a mic mute. The other tests call CallModuleProcessor's SDK
 * callbacks for call state and layout directly and check the messages those produce. JUnit makes a
 * new instance for each test, so the context and bus fields start fresh every time.
 */
package com.alnevia.app.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;

import com.alnevia.app.AppTestBase;
import com.valvirex.message.Message2;
import com.valvirex.message.MessageBus;
import com.valvirex.module.call.data.CallInfo;
import com.valvirex.module.call.data.CallSession;
import com.valvirex.module.call.data.SDKLayoutInfo;
import com.valvirex.sdk.module.CallModule;
import com.valvirex.sdk.module.config.CallConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.observers.TestObserver;
import vulture.module.call.CallModuleProcessor;

/** S1 video-conference call control: the call module on its message bus, and the SDK's state reports. */
public class CallModuleTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MessageBus bus = new MessageBus();

    private CallModuleProcessor processor() {
        // The processor is given the shared bus, so its posts reach the observers the tests
        // subscribe.
        return new CallModuleProcessor(context, bus, null, new CallConfig(), () -> { });
    }

    @SuppressWarnings("unchecked")
    private static CallSession session(Message2 msg, int callIndex) {
        // Session messages carry a SparseArray of sessions keyed by call index. The object is
        // untyped, which is why the cast is unchecked.
        return ((SparseArray<CallSession>) msg.getObj()).get(callIndex);
    }

    @Test
    public void answersAnIncomingCallDialsOutAndKeepsTheLineBusy() {
        CallConfig config = new CallConfig();
        config.setCallNumber("nemo-10001");
        CallModule module = new CallModule(context, bus, config);
        // Observers subscribe before anything is posted, so no reply or session update is missed.
        TestObserver<Message2> replies = bus.observe(3104).test();
        TestObserver<Message2> sessions = bus.observe(3080).test();

        // 空闲时来电：模块回复界面 3104（arg1 为是否接听，arg2 为呼叫号）
        CallInfo first = new CallInfo("920001", "PeerType_Peer", "CallMode_AudioVideo");
        // An incoming call on call index 5 while idle. The reply is checked for arg1 1 (answered),
        // arg2 5 and the same CallInfo object.
        bus.post(Message2.obtain(3003, 5, 1, first));
        replies.awaitCount(1);
        assertEquals(1, replies.values().size());
        assertEquals(1, replies.values().get(0).getArg1());
        assertEquals(5, replies.values().get(0).getArg2());
        assertEquals(first, replies.values().get(0).getObj());

        // 通话中再来电不回复（占线），随后呼出一路
        bus.post(Message2.obtain(3003, 6, 1, new CallInfo("920002", "PeerType_Peer", "CallMode_AudioVideo")));
        bus.post(Message2.obtain(3000, "910086"));
        sessions.awaitCount(1);
        // Still one reply, so the second incoming call on index 6 got no answer while the first
        // was active.
        assertEquals(1, replies.values().size());
        SparseArray<?> all = (SparseArray<?>) sessions.values().get(0).getObj();
        CallSession out = null;
        // The dialled session's index is chosen by the module, so it is found by type 0. The
        // answered call stays at key 5 with type 1.
        for (int i = 0; i < all.size(); i++) {
            CallSession s = (CallSession) all.valueAt(i);
            if (s.type == 0) out = s;
        }
        assertEquals("910086", out.getRemoteURI());
        assertEquals("CallMode_AudioVideo", out.getCallMode());
        assertEquals("920001", session(sessions.values().get(0), 5).getRemoteURI());
        assertEquals(1, session(sessions.values().get(0), 5).type);

        // muting the microphone mutes the call's audio
        TestObserver<Message2> mutes = bus.observe(3084).test();
        // Muting posts on 3084 with arg1 1 and the audio media type as its object.
        module.setMicMuted(true);
        mutes.awaitCount(1);
        assertEquals(1, mutes.values().get(0).getArg1());
        assertEquals("MeidaType_Audio", mutes.values().get(0).getObj());
    }

    @Test
    public void sdkStateReportsGoOutOnTheBusAndDisconnectEndsTheSession() {
        CallModuleProcessor processor = processor();
        TestObserver<Message2> states = bus.observe(3004).test();
        // dialCall returns the call index that the later state callbacks must use.
        int callIndex = processor.dialCall("910086", "{}");

        processor.onCallStateChanged(callIndex, "CALL_STATE_CONNECTED", "", "m1", "910086", "910086");
        // The report is read without waiting, so it is expected on the bus by the time
        // onCallStateChanged returns.
        CallSession s = (CallSession) states.values().get(0).getObj();
        assertEquals("CALL_STATE_CONNECTED", s.getState());
        assertTrue(processor.hasSessions());

        processor.onCallStateChanged(callIndex, "CALL_STATE_DISCONNECTED", "PEER_HANGUP", "m1", "910086", "910086");
        assertEquals("CALL_STATE_DISCONNECTED", ((CallSession) states.values().get(1).getObj()).getState());
        // A disconnect removes the session, leaving the processor with none.
        assertFalse(processor.hasSessions());

        // 未知呼叫号的挂断仍通知一个 -1 的占位会话，其它状态丢弃
        processor.onCallStateChanged(42, "CALL_STATE_CONNECTED", "", "", "", "");
        processor.onCallStateChanged(42, "CALL_STATE_DISCONNECTED", "CANCEL", "", "", "");
        assertEquals(3, states.values().size());
        assertEquals(-1, ((CallSession) states.values().get(2).getObj()).callIndex);
    }

    @Test
    public void observedCallReturnsToAudioVideoWhenTheLayoutStopsObserving() {
        CallModuleProcessor processor = processor();
        TestObserver<Message2> show = bus.observe(3083).test();
        processor.addIncomingCall(3, new CallInfo("930000", "PeerType_Peer", "CallMode_Observed"));
        // An incoming call in observed mode on index 3 is connected before any layout arrives.
        processor.onCallStateChanged(3, "CALL_STATE_CONNECTED", "", "m3", "930000", "930000");

        SDKLayoutInfo observing = new SDKLayoutInfo("kLayoutStateObserving");
        processor.onLayoutChanged(false, false, false, 0, new ArrayList<>(Arrays.asList(observing)));
        // A layout holding only an observing entry posts nothing on 3083.
        show.assertNoValues();

        processor.onLayoutChanged(false, false, false, 0, new ArrayList<>(Arrays.asList(observing, new SDKLayoutInfo("kLayoutStateReceived"))));
        // Once a received entry appears beside it, exactly one message is posted, with the call
        // index 3 in arg1.
        show.assertValueCount(1);
        assertEquals(3, show.values().get(0).getArg1());
    }
}
