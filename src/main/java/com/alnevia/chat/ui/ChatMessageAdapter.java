/*
 * Adapts the public messages list to a ListView. For each message it inflates a received or sent
 * row and fills the timestamp, sender nickname, text summary, bubble background and failure
 * marker. Bubble clicks, long clicks and clicks on the status view go to an optional
 * MessageItemListener. Callers change messages directly and then call refresh so the list redraws.
 */
package com.alnevia.chat.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.chat.body.EMContact;
import com.alnevia.chat.body.EMMessage;
import com.alnevia.chat.body.LocationMessageBody;
import com.alnevia.chat.body.TextMessageBody;
import com.alnevia.chat.widget.chatrow.ChatRowProvider;
import com.alnevia.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表的适配器：收到的消息靠左，发出的靠右
 */
public class ChatMessageAdapter extends BaseAdapter {
    private Context context;
    private String toChatUsername;
    private int chatType;
    private ListView listView;
    /** 当前显示的消息，按时间从早到晚 */
    public List<EMMessage> messages = new ArrayList<>();

    private boolean showAvatar;
    private boolean showUserNick;
    private Drawable leftBackground;
    private Drawable rightBackground;
    private ChatRowProvider customChatRowProvider;
    private EaseChatMessageList.MessageItemListener itemClickListener;

    public ChatMessageAdapter(Context context, String toChatUsername, int chatType, ListView listView) {
        this.context = context;
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when messages are inserted before an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);
        boolean received = message.direct == EMMessage.Direct.RECEIVE;
        // The direction picks the layout: RECEIVE uses the received row, and any other direction
        // uses the sent row.
        View view = LayoutInflater.from(context).inflate(
                received ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, parent, false);
        ((TextView) view.findViewById(R.id.timestamp)).setText(DateUtils.formatDate(message.getMsgTime(), DateUtils.DATE_PATTERN));
        TextView nick = (TextView) view.findViewById(R.id.tv_userid);
        // For sent messages this is the recipient, but the nickname below is shown only for
        // received ones.
        EMContact contact = received ? message.from : message.to;
        // 群聊收到的消息显示发送人昵称
        if (showUserNick && received && contact != null) {
            // Shown only when setShowUserNick(true) was called, the message was received and it
            // has a sender.
            nick.setVisibility(View.VISIBLE);
            nick.setText(contact.getNickname());
        } else {
            nick.setVisibility(View.GONE);
        }
        TextView content = (TextView) view.findViewById(R.id.tv_chatcontent);
        content.setText(summary(message));
        Drawable background = received ? leftBackground : rightBackground;
        if (background != null) {
            // Builds a new drawable from the shared constant state, so rows do not share one
            // mutable drawable instance.
            content.setBackground(background.getConstantState().newDrawable());
        }
        View status = view.findViewById(R.id.msg_status);
        // Only FAIL shows the marker; CREATE, INPROGRESS and SUCCESS hide it.
        status.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        // The listener is read at click time, so one set after rows are drawn still receives
        // clicks.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onResendClick(message);
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onBubbleClick(message);
            }
        });
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) itemClickListener.onBubbleLongClick(message);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        return view;
    }

    /** 消息在气泡中显示的文字 */
    private String summary(EMMessage message) {
        // Picks the bubble text by type; for example, a LOCATION message with address Main St
        // gives [位置]Main St.
        switch (message.getType()) {
            case TXT:
                // The casts assume the body class matches the type; any other body class throws
                // ClassCastException here.
                return ((TextMessageBody) message.getBody()).getContent();
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case VOICE:
                return "[语音]";
            case LOCATION:
                return "[位置]" + ((LocationMessageBody) message.getBody()).getAddress();
            default:
                // Only FILE reaches this branch, because every other type is handled above.
                return "[文件]";
        }
    }

    /** 刷新显示 */
    public void refresh() {
        // Redraws rows from the current messages list, which callers must already have changed.
        notifyDataSetChanged();
    }

    /** 暂停刷新：没有进行中的刷新任务，无事可做 */
    public void pause() {
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void setLeftBackground(Drawable leftBackground) {
        this.leftBackground = leftBackground;
    }

    public void setRightBackground(Drawable rightBackground) {
        this.rightBackground = rightBackground;
    }

    public void setCustomChatRowProvider(ChatRowProvider rowProvider) {
        this.customChatRowProvider = rowProvider;
    }

    public void setItemClickListener(EaseChatMessageList.MessageItemListener listener) {
        this.itemClickListener = listener;
    }
}
