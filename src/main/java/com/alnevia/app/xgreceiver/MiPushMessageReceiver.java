package com.alnevia.app.xgreceiver;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送数据接收器类
 */
public class MiPushMessageReceiver extends PushMessageReceiver {
}
