/*
 * A plain RelativeLayout subclass that can be declared in XML; it adds no behaviour of its own.
 */
package com.alnevia.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按住说话时显示的录音提示区域
 */
public class EaseVoiceRecorderView extends RelativeLayout {

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
