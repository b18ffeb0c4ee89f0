// Stand-in for ShareSDK's WeChat plugin (cn.sharesdk.wechat.utils, Mob vendor jar, not served): only the members this app calls.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/** WeChat starts this activity with a request; the handler passes its message on and closes. */
public class WechatHandlerActivity extends Activity {
    public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int command = extras.getInt("_wxapi_command_type");
            if (command == COMMAND_GETMESSAGE_FROM_WX) {
                onGetMessageFromWXReq(WXMediaMessage.fromBundle(extras));
            } else if (command == COMMAND_SHOWMESSAGE_FROM_WX) {
                onShowMessageFromWXReq(WXMediaMessage.fromBundle(extras));
            }
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
