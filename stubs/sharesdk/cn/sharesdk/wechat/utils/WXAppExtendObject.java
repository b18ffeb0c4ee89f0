// Stand-in for ShareSDK's WeChat plugin (cn.sharesdk.wechat.utils, Mob vendor jar, not served): only the members this app calls.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
