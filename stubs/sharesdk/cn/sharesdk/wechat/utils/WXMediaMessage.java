// Stand-in for ShareSDK's WeChat plugin (cn.sharesdk.wechat.utils, Mob vendor jar, not served): only the members this app calls.
package cn.sharesdk.wechat.utils;

import android.os.Bundle;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }

    /** The message in WeChat's request bundle; an app-extend object when the bundle carries one. */
    static WXMediaMessage fromBundle(Bundle bundle) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = bundle.getString("_wxobject_title");
        msg.description = bundle.getString("_wxobject_description");
        if (WXAppExtendObject.class.getSimpleName().equals(bundle.getString("_wxobject_identifier_"))) {
            WXAppExtendObject obj = new WXAppExtendObject();
            obj.extInfo = bundle.getString("_wxappextendobject_extInfo");
            msg.mediaObject = obj;
        }
        return msg;
    }
}
