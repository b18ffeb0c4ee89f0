/*
 * Wires up the chat input bar inflated from its layout. The send button clears the box and hands
 * the typed text to a ChatInputListener, and the more button toggles the extension menu. Items
 * must be added through addExtendMenuItem before init(), because init() checks the menu's item
 * count once to decide whether the more button appears at all. A back press first closes an open
 * extension menu.
 */
package com.alnevia.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnevia.app.R;

/**
 * 聊天输入栏：文字输入、发送按钮、扩展菜单
 */
public class EaseChatInputMenu extends LinearLayout {
    private EditText editText;
    private View sendButton;
    private View moreButton;
    private EaseChatExtendMenu extendMenu;
    private EaseVoiceRecorderView voiceRecorderView;
    private ChatInputListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.btn_send);
        moreButton = findViewById(R.id.btn_more);
        extendMenu = (EaseChatExtendMenu) findViewById(R.id.extend_menu);
    }

    public void init() {
        // The handlers read listener only when tapped, so setChatInputMenuListener may be called
        // before or after init.
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // 没有输入内容时不发送
                if (content.length() == 0) {
                    return;
                }
                // The box is cleared before the callback, so the listener gets the typed text
                // while the field is already empty. Only zero length is blocked, so text made only
                // of spaces is still sent.
                editText.setText("");
                if (listener != null) {
                    listener.onSendText(content);
                }
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between VISIBLE and GONE; a menu set INVISIBLE elsewhere counts as
                // hidden and becomes VISIBLE.
                extendMenu.setVisibility(extendMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // 没有扩展项时不显示“更多”按钮
        moreButton.setVisibility(extendMenu.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public void addExtendMenuItem(int itemId, int nameRes, int iconRes, EaseChatExtendMenu.ExtendMenuItemListener listener) {
        extendMenu.registerMenuItem(itemId, nameRes, iconRes, listener);
    }

    public void setPressToSpeakRecorderView(EaseVoiceRecorderView voiceRecorderView) {
        this.voiceRecorderView = voiceRecorderView;
    }

    public void setChatInputMenuListener(ChatInputListener listener) {
        this.listener = listener;
    }

    public void hideExtendMenu() {
        extendMenu.setVisibility(View.GONE);
    }

    /**
     * 扩展菜单打开时先收起它，返回 false；否则返回 true 由界面退出
     */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == View.VISIBLE) {
            hideExtendMenu();
            return false;
        }
        return true;
    }

    public interface ChatInputListener {
        void onSendVoice(String voicePath, String voiceName, int voiceTime);

        void onSendText(String content);
    }
}
