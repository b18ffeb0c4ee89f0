// Stand-in for the video-call SDK's native entry (vulture.module.call.sdk.CallSdkJni): no native library; keeps the last parameters per command in memory.
package vulture.module.call.sdk;

import java.util.HashMap;
import java.util.Map;

public class CallSdkJni {
    private static final Map<String, String> invoked = new HashMap<>();

    public static synchronized void invokeSdk(String method, String params) {
        invoked.put(method, params);
    }
}
