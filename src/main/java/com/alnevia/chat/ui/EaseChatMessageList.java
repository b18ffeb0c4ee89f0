/*
 * Compound view that inflates a swipe-refresh layout holding a ListView and feeds that list
 * through a ChatMessageAdapter. Display options come from XML attributes at construction and are
 * copied into the adapter when initAdapter runs. initAdapter also attaches the adapter to the list
 * and triggers the first refresh. It must be called before pause, refresh or any setter that
 * forwards to the adapter, since the adapter field stays null until then. MessageItemListener
 * carries bubble, resend and avatar callbacks to the adapter.
 */
package com.alnevia.chat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnevia.app.R;
import com.alnevia.chat.body.EMMessage;
import com.alnevia.chat.widget.chatrow.ChatRowProvider;

/**
 * 聊天消息列表的控件，把该控件添加到自己的layout文件
 */
public class EaseChatMessageList extends RelativeLayout {

	protected Context context;

	protected ListView listView;
	protected SwipeRefreshLayout swipeRefreshLayout;
	
	protected ChatMessageAdapter adapter;
	
	
	/**
	 * 是否允许显示用户头像
	 */
	protected boolean showAvatar;
	protected Drawable leftBackground;
	protected Drawable rightBackground;
	/**
	 * 是否允许显示用户昵称
	 */
	protected boolean showUserNick;

    public EaseChatMessageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        parseAttributes(context, attrs);
        initView(context);
    }

	public EaseChatMessageList(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(context, attrs);
		initView(context);
	}

    /**
     * Without attributes parseAttributes is skipped, so avatar and nickname display both stay
     * false and both bubble backgrounds stay null.
     */
    public EaseChatMessageList(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
		this.context = context;
		// Inflating with this view as root attaches the layout directly to it, so the lookups
		// below find its children.
		LayoutInflater.from(context).inflate(R.layout.ease_chat_message_list,
				this);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
		listView = (ListView) findViewById(R.id.list);
	}

	/**
	 * 初始化ChatMessageAdapter
	 */
	public void initAdapter(String toChatUsername, int chatType,
                            ChatRowProvider rowProvider) {
		// The adapter reads the flag and background values only here, so later changes to these
		// fields do not reach an adapter that already exists.
		adapter = new ChatMessageAdapter(context, toChatUsername, chatType,
				listView);
		// 显示头像
		adapter.setShowAvatar(showAvatar);
		adapter.setShowUserNick(showUserNick);
		adapter.setLeftBackground(leftBackground);
		adapter.setRightBackground(rightBackground);
		adapter.setCustomChatRowProvider(rowProvider);
		listView.setAdapter(adapter);
		
		refresh();
	}

	/**
	 * Avatars default to shown and nicknames to hidden when the attributes are absent; the array
	 * is recycled once every value has been read.
	 */
	protected void parseAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.EaseChatMessageList);

		showAvatar = ta.getBoolean(R.styleable.EaseChatMessageList_msgListShowUserAvatar, true);
		leftBackground = ta.getDrawable(R.styleable.EaseChatMessageList_msgListMyBubbleBackground);
		rightBackground = ta.getDrawable(R.styleable.EaseChatMessageList_msgListOtherBubbleBackground);
		showUserNick = ta.getBoolean(R.styleable.EaseChatMessageList_msgListShowUserNick, false);
		ta.recycle();
	}
	
	/**
	 * 暂停
	 */
	public void pause(){
		adapter.pause();
	}
	
	/**
	 * 刷新listview
	 */
	public void refresh(){
		adapter.refresh();
	}
	
	/**
	 * 获取listview
	 */
	public ListView getListView() {
		return listView;
	}
	
	public SwipeRefreshLayout getSwipeRefreshLayout() {
		return swipeRefreshLayout;
	}
	
	/**
	 * Replaces the provider given to initAdapter, so the adapter must already exist.
	 */
	public void setCustomChatRowProvider(ChatRowProvider rowProvider) {
		adapter.setCustomChatRowProvider(rowProvider);
	}

	public void setItemClickListener(MessageItemListener listener) {
		adapter.setItemClickListener(listener);
	}

	/**
	 * Only updates the field; the new value reaches the adapter on the next initAdapter call.
	 */
	public void setShowUserNick(boolean showUserNick) {
		this.showUserNick = showUserNick;
	}

	public interface MessageItemListener {

		/**
		 * 气泡点击事件，如果不处理return false, 否则return true.
		 */
		boolean onBubbleClick(EMMessage message);

		/**
		 * 气泡长按事件
		 */
		void onBubbleLongClick(EMMessage message);
		
		/**
		 * 重发按钮点击事件
		 */
		void onResendClick(EMMessage message);
		
		/**
		 * 用户头像点击事件
		 */
		void onUserAvatarClick(String username);
		
	}
}
