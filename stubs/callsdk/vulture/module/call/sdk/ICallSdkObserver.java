// Stand-in for the video-call SDK's callback interface (vulture.module.call.sdk.ICallSdkObserver): the callbacks the call module implements.
package vulture.module.call.sdk;

import com.valvirex.module.call.data.CallInfo;
import com.valvirex.module.call.data.CdrEvent;
import com.valvirex.module.call.data.ContentStateInfo;
import com.valvirex.module.call.data.SDKLayoutInfo;
import com.valvirex.module.call.model.CallReplaceEvent;

import java.util.ArrayList;

public interface ICallSdkObserver {
    void onCDRReport(CdrEvent cdrEvent);

    void onEventReport(String s);

    void onCallStateChanged(int callIndex, String state, String reason, String meetingId, String remoteUri, String vcNumber);

    void onCallException(int callIndex, String[] strings, String s);

    void onRecordStatusNotification(int callIndex, boolean fromRemover, String from);

    void onConfMgmtStateChanged(int callIndex, String reason, boolean isChairman, boolean hasMuted, boolean hasFEcc, boolean hasContent);

    void onVideoStatusChange(int inputStatus);

    void onContentStateChanged(ContentStateInfo contentStateInfo);

    void onIncommingCall(int callIndex, CallInfo callInfo);

    void onAudioStreamReceived(String s, int i);

    void onVideoStreamReleased(String s);

    void switchSpeakerOnMode(boolean onOff);

    void onAudioStreamRemoved(String s, int i);

    void onAudioStreamRequested(String s);

    void onAudioStreamReleased(String s);

    void onVideoStreamRequested(String streamInfo, int width, int height, float fps);

    void onLayoutChanged(boolean voiceTrigger, boolean manualOperation, boolean isLocalLayout, int activeSpeaker, ArrayList<SDKLayoutInfo> layoutInfos);

    void onRosterChanged(CallSdkJniListener.PostRosterInfo rosterInfo);

    void onCallEventReport(int callIndex, String s, String s1);

    void onConfCall(int callIndex, CallInfo callInfo);

    void onConfereeStateChanged(String s, boolean b, String s1);

    void onCallReplace(CallReplaceEvent callReplaceEvent);
}
