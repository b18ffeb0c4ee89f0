/*
 * Shows a paged list of conversations on top of TBasePageListActivity. It supplies the list URL, a
 * Gson TypeToken for List<ConversionBean> and the row layout, and binds each item in doConvert. A
 * messagetype of 2 marks a group conversation and any other value a one-to-one chat. That choice
 * picks the title, avatar and placeholder in doConvert and the id and chatType passed to
 * ChatActivity in doOnItemClick. Long presses on the inner ListView go through the context menu
 * hooks.
 */
package com.alnevia.chat;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import com.bumptech.glide.Glide;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.chat.body.EMMessage;
import com.alnevia.common.util.ActivityUtils;
import com.dh.Demo.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class ConversionListActivity extends TBasePageListActivity<ConversionBean> {

    @Override
    protected String getRequestUrl() {
        return "https://api.example/cbsxf_v2/phone/chatList.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the generic List<ConversionBean> type at runtime so Gson
        // can build the list elements.
        return new TypeToken<List<ConversionBean>>() {
        };
    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, ConversionBean item) {

        holder.setText(R.id.time, item.getNeartime());
        //根据messageType判断该对话是群组还是单聊
        if (item.getMessagetype() == 2) {
            holder.setText(com.alnevia.app.R.id.name, item.getGroup_name());
            // The unread badge is hidden on every row, in both branches.
            holder.setVisible(com.alnevia.app.R.id.unread_msg_number, false);
            // The preview starts as "[文件]" (file) and is replaced for location, image, video and
            // voice. Any type other than FILE shows chat_content as it is. For example, a
            // chat_type equal to IMAGE's type shows "[图片]", FILE's keeps "[文件]", and any other
            // value shows the text.
            String message = "[文件]";
            if (item.getChat_type() == EMMessage.Type.LOCATION.getType()) message = "[位置]";
            else if (item.getChat_type() == EMMessage.Type.IMAGE.getType()) message = "[图片]";
            else if (item.getChat_type() == EMMessage.Type.VIDEO.getType()) message = "[视频]";
            else if (item.getChat_type() == EMMessage.Type.VOICE.getType()) message = "[语音]";
            else if (item.getChat_type() != EMMessage.Type.FILE.getType())
                message = item.getChat_content();
            holder.setText(com.alnevia.app.R.id.message, message);
            ImageView avatar = (ImageView) holder.getView(com.alnevia.app.R.id.avatar);
            // Glide shows the placeholder until the photo loads and ties the request to this
            // activity's lifecycle.
            Glide.with(this).load(item.getGroup_photo())
                .placeholder(com.alnevia.app.R.drawable.icon_group)
                .into(avatar);
        } else {
            // One-to-one row: the sender's name and head photo, with the person header as
            // placeholder.
            holder.setText(com.alnevia.app.R.id.name, item.getFrom_name());
            holder.setVisible(com.alnevia.app.R.id.unread_msg_number, false);
            String message = "[文件]";
            if (item.getChat_type() == EMMessage.Type.LOCATION.getType()) message = "[位置]";
            else if (item.getChat_type() == EMMessage.Type.IMAGE.getType()) message = "[图片]";
            else if (item.getChat_type() == EMMessage.Type.VIDEO.getType()) message = "[视频]";
            else if (item.getChat_type() == EMMessage.Type.VOICE.getType()) message = "[语音]";
            else if (item.getChat_type() != EMMessage.Type.FILE.getType())
                message = item.getChat_content();

            holder.setText(com.alnevia.app.R.id.message, message);
            ImageView avatar = (ImageView) holder.getView(com.alnevia.app.R.id.avatar);
            Glide.with(this).load(item.getFrom_headphoto())
                .placeholder(com.alnevia.app.R.drawable.main_person_header)
                .into(avatar);
        }

    }

    @Override
    protected int getAdapterItemId() {
        return com.alnevia.app.R.layout.ease_row_chat_history;
    }

    @Override
    protected void doOnItemClick(int pos, ConversionBean item) {
        // Group rows open ChatActivity with the group id and chatType 2, and other rows with the
        // sender's id and chatType 1. These are the keys ChatActivity reads in onCreate.
        if (item.getMessagetype() == 2) {
            Bundle b = new Bundle();
            b.putString("toChatUserId", item.getGroup_id());
            b.putString("toChatUserName", item.getGroup_name());
            b.putInt("chatType", 2);
            ActivityUtils.startActivity(this, ChatActivity.class, b);

        } else {

            Bundle b = new Bundle();
            b.putString("toChatUserId", item.getFrom_userid());
            b.putString("toChatUserName", item.getFrom_name());
            b.putInt("chatType", 1);
            ActivityUtils.startActivity(this, ChatActivity.class, b);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final QuickAdapter adapter = (QuickAdapter) this.mAdapter;
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // info.position counts list rows, so one is subtracted to index the adapter, which treats
        // the first adapter item as row 1.
        final ConversionBean tobeDeleteUser = (ConversionBean) mAdapter.getItem(info.position - 1);
        mDialog.show();
        // The id is chosen the same way as in doOnItemClick: the group id for messagetype 2,
        // otherwise the sender's user id.
        boolean isGroup = tobeDeleteUser.getMessagetype() == 2;

        String username = null;
        if (isGroup) {
            username = tobeDeleteUser.getGroup_id();
        } else {
            username = tobeDeleteUser.getFrom_userid();
        }
        return super.onContextItemSelected(item);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView lv = mListView.getRefreshableView();
        // Registering this activity on the inner ListView routes long presses to
        // onCreateContextMenu, and menu picks to onContextItemSelected.
        lv.setOnCreateContextMenuListener(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);

    }

    @Override
    protected void httpError(Throwable e) {

    }
}
