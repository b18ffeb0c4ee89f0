/*
 * Opens one conversation by reading the target id, display name and chat type from the launching
 * intent's bundle and repackaging them as arguments for a new ChatPanel fragment added to
 * R.id.container. The fragment runs the conversation, while this activity passes back presses to
 * it and answers its listener callbacks with defaults of false, null or nothing. A static field
 * holds the live instance between onCreate and onDestroy, and onNewIntent restarts the activity
 * when a different chat name arrives.
 */
package com.alnevia.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.chat.body.EMMessage;
import com.alnevia.chat.ui.ChatPanel;
import com.alnevia.chat.widget.chatrow.ChatRowProvider;
import com.alnevia.common.util.ActivityUtils;

/**
 * Hosts a single ChatPanel fragment for one conversation; the extras "toChatUserId",
 * "toChatUserName" and "chatType" are read in onCreate and handed on to the fragment unchanged.
 */
public class ChatActivity extends BaseActionBarActivity implements ChatPanel.ChatPanelListener {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this instance, so a
     * newer instance created before an older one is destroyed keeps its reference.
     */
    public static ChatActivity activityInstance;

    private ChatPanel chatPanel;
    private String toChatUserId;
    String toChatUserName;

    public String getToChatUsername() {
        return toChatUserName;
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the activity closes is left entirely to
        // ChatPanel.handleBack.
        chatPanel.handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        activityInstance = this;
        //get user id or group id
        toChatUserId = ActivityUtils.getObjectFromIntentBundle("toChatUserId", String.class, getIntent());
        toChatUserName = ActivityUtils.getObjectFromIntentBundle("toChatUserName", String.class, getIntent());
        // Unboxed to int, so the bundle must carry "chatType"; ConversionListActivity sends 1 for
        // a one-to-one chat and 2 for a group.
        int chatType  = ActivityUtils.getObjectFromIntentBundle("chatType", Integer.class, getIntent());
        chatPanel = new ChatPanel();
        //pass parameters to chat fragment
        Intent intent = new Intent();
        intent.putExtra("chatType", chatType);
        intent.putExtra("toChatUserId", toChatUserId);
        intent.putExtra("toChatUserName", toChatUserName);

        chatPanel.setArguments(intent.getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, chatPanel);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (activityInstance == this) activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String toChatUserName = ActivityUtils.getObjectFromIntentBundle("toChatUserName", String.class, intent);
        // The same name goes to the default handling and keeps this instance; a different name
        // finishes it and starts the new intent, so onCreate runs again with fresh extras. Names,
        // not ids, are compared.
        if (this.toChatUserName.equals(toChatUserName)) super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {

        return false;
    }

    @Override
    public ChatRowProvider onSetCustomChatRowProvider() {

        return null;
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {

        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }
}
