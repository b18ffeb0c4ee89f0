// Stand-in for the video-call SDK's native callback bridge (vulture.module.call.sdk.CallSdkJniListener): with no native side nothing calls back through it.
package vulture.module.call.sdk;

import android.os.HandlerThread;

import com.valvirex.message.MessageBus;

import java.util.ArrayList;
import java.util.List;

import vulture.module.call.CallModuleProcessor;

public class CallSdkJniListener {
    /** 与会者名单 */
    public static class PostRosterInfo {
        private final List<Object> rosterList = new ArrayList<>();

        public List<Object> getRosterList() {
            return rosterList;
        }
    }

    private final HandlerThread thread;
    private final CallModuleProcessor observer;
    private final MessageBus messageBus;

    public CallSdkJniListener(HandlerThread thread, CallModuleProcessor observer, MessageBus messageBus) {
        this.thread = thread;
        this.observer = observer;
        this.messageBus = messageBus;
    }
}
