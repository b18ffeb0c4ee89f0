/*
 * Shows a list of message-board entries fetched from one of two server lists, chosen by two radio
 * buttons, and lets the user reply to, delete, mark as read or open the readers of each entry.
 * Both loaders refill the shared leaveList in place and notify the adapter. Every row action sends
 * a request whose callback reloads the list of the checked tab. onCreate binds views and builds
 * the adapter, and onResume does the first load and each later reload. Nested adapters and
 * listeners keep integer positions into leaveList and its child lists and look the entries up
 * again at click or bind time.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.OrgDTO;
import com.alnevia.app.ehome.xxwh.dto.SupervisionRemindDTO;
import com.alnevia.app.news.BaseRecyclerAdapter;
import com.alnevia.app.news.ImageListAdapter;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtil;
import com.alnevia.app.utils.DialogUtilTools;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class EmainActivity extends BaseActionBarActivity {

    /**
     * Logged-in user, read once in onCreate. When it is null, delete buttons stay hidden and
     * marking as read only shows a login hint.
     */
    UserVo user;
    BaseRecyclerAdapter<SupervisionRemindDTO> adapter;
    /**
     * Single list shared by the outer adapter and every row listener. The loaders clear and refill
     * it in place, so the adapter built in initView keeps seeing current data.
     */
    List<SupervisionRemindDTO> leaveList=new ArrayList<>();
    @Bind(R.id.rv_level_list)
    RecyclerView rvLevelList;
    @Bind(R.id.rb_my)
    RadioButton rbMy;
    @Bind(R.id.rb_all)
    RadioButton rball;
    /**
     * Passed to each row's ImageListAdapter.
     */
    int screenWidth;
    /**
     * Counts list requests so that only the latest response refills leaveList.
     */
    int loadSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_leave_layout);
        setCustomTitle("领导点评");
        // Binding must come before initView and onResume, which use rvLevelList, rbMy and rball.
        ButterKnife.bind(this);
        user= UserVo.getLoginUserInfo(this);
        screenWidth= CommonUtil.getScreenWidth(this);
        // No request is sent here: onResume, which always follows onCreate, does the first load.
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * A tab click sets both radio buttons explicitly and then loads that tab's list, so clicking
     * the tab that is already checked reloads it.
     */
    @OnClick(R.id.rb_all)
    public void all(){
        rball.setChecked(true);
        rbMy.setChecked(false);
        initData();
    }

    /**
     * Opens ReceiveOrgActivity; when the user comes back, onResume reloads the checked tab.
     */
    @OnClick(R.id.tv_my_leave)
    public void goSendLeave(){
        Intent intent=new Intent(mContext, ReceiveOrgActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rb_my)
    public void my(){
        rbMy.setChecked(true);
        rball.setChecked(false);
        loadMyLeaveWords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The endpoint depends on the checked radio button, and if rbMy is not checked the leader
        // list is loaded.
        if(rbMy.isChecked()){
            loadMyLeaveWords();
        }else{
            initData();
        }

    }

    /**
     * Requests the leader list; the response fills leaveList only if no newer load has started in
     * the meantime.
     */
    final void initData(){
        String url = "https://www.portal.example/btx/messageboard/queryLeaderlist";
        final int seq=++loadSeq;
        NetUtil.doGetLevelBroadList(this, url, new HttpCallback<List<SupervisionRemindDTO>>() {
            @Override
            public void call(List<SupervisionRemindDTO> result, boolean success) {
                // Example: initData takes seq 1, the user taps rbMy and loadMyLeaveWords takes seq
                // 2; the late response for seq 1 sees loadSeq 2 and is dropped.
                if(seq!=loadSeq)
                    return;
                // A null or empty result still clears the list, so a failed request leaves the
                // screen empty instead of showing the old entries.
                leaveList.clear();
                if(result!=null&&result.size()>0)
                    leaveList.addAll(result);
                if(adapter!=null)
                    adapter.notifyDataSetChanged();
            }

        });
    }
    private void initView() {
        // The adapter gets the same leaveList instance that the loaders refill.
        adapter=new LeaveListAdapter(this,mContext,leaveList);
        rvLevelList.setAdapter(adapter);
        // This layout manager switches off vertical scrolling of the RecyclerView itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLevelList.setLayoutManager(layoutManager);
    }

    /**
     * Same as initData but with the user's own list endpoint. Both share loadSeq, so switching
     * tabs turns the other tab's pending response stale.
     */
    final void loadMyLeaveWords(){
        String url = "https://www.portal.example/btx/messageboard/queryMyLeaveWordList";
        final int seq=++loadSeq;
        NetUtil.doGetLevelBroadList(this, url, new HttpCallback<List<SupervisionRemindDTO>>() {
            @Override
            public void call(List<SupervisionRemindDTO> result, boolean success) {
                if(seq!=loadSeq)
                    return;
                leaveList.clear();
                if(result!=null&&result.size()>0)
                    leaveList.addAll(result);
                if(adapter!=null)
                    adapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Inner class: besides the data passed to super, it reads the enclosing activity's leaveList
     * directly, and initView passes that same activity as activity.
     */
    class  LeaveListAdapter extends BaseRecyclerAdapter<SupervisionRemindDTO>{

        EmainActivity activity;
        LeaveListAdapter(EmainActivity activity,Context context, List<SupervisionRemindDTO> data) {
            super(context, data);
            this.activity=activity;
        }

        @Override
        public int layoutId() {
            return R.layout.leavl_blord_item;
        }

        /**
         * Binds one message row. Views are recycled, so the message text and the receiver line are
         * cleared when the message has none.
         */
        @Override
        public void covert(View view, int position) {
            // Guards against binding while leaveList is empty.
            if(leaveList!=null&&leaveList.size()>0){
                if(leaveList.get(position)!=null){
                    // Horizontal list of the message's pictures, filled at the end of this method.
                    RecyclerView rv = view.findViewById(R.id.image_list);
                    ((TextView) view.findViewById(R.id.tv_leaving_title)).setText(leaveList.get(position).getUserName());// 联系人
                    ((TextView) view.findViewById(R.id.tv_leaving_orgname)).setText(leaveList.get(position).getWorkPosition()); // 单位
                    ((TextView) view.findViewById(R.id.leaving_time)).setText(leaveList.get(position).getSubdate()); // 时间
                    // The read count falls back to 0 when it is missing or empty; for example "3"
                    // is shown as "3人已读".
                    TextView tv_read = view.findViewById(R.id.tv_readcount);
                    // 已读人数
                    tv_read.setText((leaveList.get(position).getReadCount()!=null&&!"".equals(leaveList.get(position).getReadCount()))?leaveList.get(position).getReadCount()+"人已读":"0人已读");
                    // Each bind attaches new listeners that hold this position, and they look the
                    // entry up in leaveList again when clicked.
                    tv_read.setOnClickListener(new OpenLeaveClickListener(position)); // 查看阅读人员
                    if(!TextUtils.isEmpty(leaveList.get(position).getContent())) // 消息
                        ((TextView) view.findViewById(R.id.tv_leaving_message)).setText(leaveList.get(position).getContent()); // 内容
                    else
                        ((TextView) view.findViewById(R.id.tv_leaving_message)).setText("");
                    List<OrgDTO> replyList = leaveList.get(position).getReplyList();
                    // Receiver org names are joined with commas, with none after the last: orgs A,
                    // B and C give 接收:A,B,C.
                    if(replyList!=null&&replyList.size()>0){
                        StringBuilder builder = new StringBuilder();
                        for (int i=0;i<replyList.size();i++){
                            if(i!=(replyList.size()-1)){
                                builder.append(replyList.get(i).getOrgname()).append(",");
                            }else{
                                builder.append(replyList.get(i).getOrgname());
                            }
                        }
                        // 接收单位
                        ((TextView) view.findViewById(R.id.tv_resive_orgname)).setText("接收:"+builder.toString());
                    }else{
                        ((TextView) view.findViewById(R.id.tv_resive_orgname)).setText("");
                    }
                    // 放弃留言
                    TextView tv_leave_give_up = view.findViewById(R.id.tv_leave_give_up);
                    // The give-up button is visible only for messages whose userId equals the
                    // logged-in user's id. The listener is attached either way, but a GONE view
                    // receives no clicks.
                    if(activity.user!=null&&activity.user.getUserId().equals(leaveList.get(position).getUserId())){
                        tv_leave_give_up.setVisibility(View.VISIBLE);
                    }else{
                        tv_leave_give_up.setVisibility(View.GONE);
                    }
                    tv_leave_give_up.setOnClickListener(new DeleteLeaveClickListener(position));
                    //未读
                    TextView tv_unread = view.findViewById(R.id.tv_unread);
                    // Only an isRead of "1" hides the unread marker; null or any other value shows
                    // it.
                    if("1".equals(leaveList.get(position).getIsRead())){
                        tv_unread.setVisibility(View.GONE);
                    }else{
                        tv_unread.setVisibility(View.VISIBLE);
                    }
                    tv_unread.setOnClickListener(new MarkReadClickListener(position)); // 标记已读

                    // 回复
                    view.findViewById(R.id.tv_reply).setOnClickListener(new ReplyClickListener(position)); // 回复
                    RecyclerView rvReplayList = view.findViewById(R.id.rv_replay_list);
                    // Each bind creates a new reply adapter over the entry's child list and passes
                    // it the parent position.
                    rvReplayList.setAdapter(new ReplyListAdapter(activity,leaveList.get(position).getChild(),position));
                    // 创建layoutManager
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    //设置为垂直布局，这也是默认的
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    //设置布局管理器
                    rvReplayList.setLayoutManager(layoutManager);
                    // 图片
                    ImageListAdapter imageAdapter=new ImageListAdapter(activity.leaveList.get(position).getPictures(),activity.mContext, activity.screenWidth, 4,4);
                    rv.setAdapter(imageAdapter);
                    // Pictures are laid out in one horizontal row.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity.mContext, LinearLayoutManager.HORIZONTAL, false);
                    rv.setLayoutManager(linearLayoutManager);
                }
            }
        }

        // 回复
        class ReplyClickListener implements View.OnClickListener{
            /**
             * Index in leaveList of the message being replied to.
             */
            int position;
            ReplyClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                Dialog dialog;
                // The dialog layout receives this listener so the send action can reach the
                // message position.
                dialog = new DialogUtilTools<>().setActivity(activity).createDialog(new ReplyDialogLayout(this));
                // The dialog is shown only while the activity is not finishing.
                if(!activity.isFinishing()){
                    dialog.show();
                }
            }

            // 回复对话框布局
            class ReplyDialogLayout implements DialogUtilTools.LayoutInf{

                ReplyClickListener replyClickListener;
                ReplyDialogLayout(ReplyClickListener replyClickListener) {
                    this.replyClickListener = replyClickListener;
                }

                /**
                 * Sends the reply typed in the dialog's EditText and then closes the dialog.
                 */
                class SendReplyClickListener implements View.OnClickListener{
                    ReplyDialogLayout dialogLayout;
                    EditText editText;
                    Dialog dialog;

                    SendReplyClickListener(ReplyDialogLayout dialogLayout, EditText editText, Dialog dialog) {
                        this.dialogLayout = dialogLayout;
                        this.editText = editText;
                        this.dialog = dialog;
                    }

                    @Override
                    public void onClick(View v) {
                        String content = editText.getText().toString();
                        // Blank input shows a hint and returns before the dismiss below, so the
                        // dialog stays open for editing.
                        if(TextUtils.isEmpty(content)){
                            ToastUtils.show(activity.mContext,"请填写回复内容");
                            return;
                        }
                        // The request body puts the parent message id in reply, the text in
                        // content and "1" in source; Gson serializes it and the JSON is posted.
                        if(activity.leaveList.get(replyClickListener.position)!=null){
                            SupervisionRemindDTO dto = new SupervisionRemindDTO();
                            dto.setReply(activity.leaveList.get(replyClickListener.position).getId());
                            dto.setContent(content);
                            dto.setSource("1");
                            Gson gson = new GsonBuilder().create();
                            String jsonStr = gson.toJson(dto);
                            String url = "https://www.portal.example/btx/messageboard/insertreturn";
                            NetUtil.doPostscanQRCode(activity.mContext,url,jsonStr, new SendReplyCallback());
                        }
                        // The dialog closes right after the request is sent, without waiting for
                        // the response, and it also closes when the entry was null.
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                    }
                    class SendReplyCallback implements HttpCallback<HttpBaseBean>{

                        @Override
                        public void call(HttpBaseBean bean, boolean success) {
                            // After any reply response, successful or not, the list of the
                            // selected tab is reloaded.
                            if(activity.rbMy.isChecked()){
                                activity.loadMyLeaveWords();
                            }else{
                                activity.initData();
                            }
                        }
                    }
                }

                /**
                 * Wires the confirm and cancel buttons of the inflated dialog view; confirm gets
                 * the EditText to read and the dialog to dismiss.
                 */
                @Override
                public void initView(View view, Dialog dialog) {
                    EditText editText = view.findViewById(R.id.et_content);
                    view.findViewById(R.id.tv_sure).setOnClickListener(new SendReplyClickListener(this,editText,dialog));
                    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(dialog!=null)
                                dialog.dismiss();
                        }
                    });
                }

                @Override
                public int initLayoutRes() {
                    return R.layout.dialog_supervisionremind_layout;
                }
            }
        }

        // 标记已读
        class MarkReadClickListener implements View.OnClickListener{
            /**
             * Index in leaveList of the message to mark as read.
             */
            int position;
            MarkReadClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Requires a logged-in user; the message id is appended to the URL path.
                if(activity.user!=null){
                    String url="https://www.portal.example/btx/messageboard/addLeaveRead/"+activity.leaveList.get(position).getId();
                    NetUtil.doGetRespsone(activity.mContext, url, new MarkReadCallback());
                }else{
                    ToastUtils.show(activity.mContext,"请先登录~");
                }
            }

            class MarkReadCallback implements HttpCallback<HttpBaseBean>{

                @Override
                public void call(HttpBaseBean bean, boolean success) {
                    // Shows the server's message, or a fallback when no body came back. Only a
                    // successful call reloads the checked tab, whereas delete reloads every time.
                    if(bean!=null)
                        ToastUtils.show(activity.mContext,bean.getMessage());
                    else
                        ToastUtils.show(activity.mContext,"服务器未返回结果");
                    if(success){
                        if(activity.rbMy.isChecked()){
                            // Unqualified calls resolve to the enclosing EmainActivity, which is
                            // the same instance as activity.
                            loadMyLeaveWords();
                        }else{
                            initData();
                        }
                    }
                }
            }
        }

        // 删除留言
        class DeleteLeaveClickListener implements View.OnClickListener{
            int position;
            DeleteLeaveClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Deletes at once, with no confirmation, by appending the message id to the URL.
                String url = "https://www.portal.example/btx/messageboard/deleteInfoById/"+activity.leaveList.get(position).getId();
                NetUtil.doGetRespsone(activity.mContext, url, new DeleteLeaveCallback());
            }

            class DeleteLeaveCallback implements HttpCallback<HttpBaseBean>{

                @Override
                public void call(HttpBaseBean bean, boolean success) {
                    // The server's message is shown when a response body exists.
                    if(bean!=null)
                        ToastUtils.show(activity.mContext,bean.getMessage());
                    // The reload happens whether or not the delete succeeded.
                    if(activity.rbMy.isChecked()){
                        loadMyLeaveWords();
                    }else{
                        initData();
                    }
                }
            }
        }

        class OpenLeaveClickListener implements View.OnClickListener{
            int position;
            OpenLeaveClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.mContext, ReadLeaderInfoActivity.class);
                // The reader screen receives the message id as the leaveId extra.
                intent.putExtra("leaveId",activity.leaveList.get(position).getId());
                activity.startActivity(intent);
            }
        }

        /**
         * Lists the replies of one message. position is that message's index in leaveList, and
         * covert reads the child list from there rather than from the data passed to super.
         */
        class ReplyListAdapter extends BaseRecyclerAdapter<SupervisionRemindDTO>{
            int position;
            ReplyListAdapter(Context context, List<SupervisionRemindDTO> data,int position) {
                super(context, data);
                this.position = position;
            }

            @Override
            public int layoutId() {
                return R.layout.leavel_blord_reply_item;
            }

            @Override
            public void covert(View view, int index) {
                // Skips binding when the child list is missing or empty or the reply at index is
                // null.
                if(activity.leaveList.get(position).getChild()!=null&&activity.leaveList.get(position).getChild().size()>0
                        && activity.leaveList.get(position).getChild().get(index)!=null
                ){
                    ((TextView) view.findViewById(R.id.tv_reply_title)).setText(activity.leaveList.get(position).getChild().get(index).getUserName());
                    ((TextView) view.findViewById(R.id.tv_reply_orgname)).setText(activity.leaveList.get(position).getChild().get(index).getWorkPosition()); // 单位
                    ((TextView) view.findViewById(R.id.reply_time)).setText(activity.leaveList.get(position).getChild().get(index).getSubdate()); // 时间
                    ((TextView) view.findViewById(R.id.tv_reply_content)).setText(activity.leaveList.get(position).getChild().get(index).getContent());
                    TextView give_up = view.findViewById(R.id.tv_reply_give_up);
                    // Delete is offered only on the logged-in user's own replies.
                    if(activity.user!=null&&activity.user.getUserId().equals(activity.leaveList.get(position).getChild().get(index).getUserId())){
                        give_up.setVisibility(View.VISIBLE);
                    }else{
                        give_up.setVisibility(View.GONE);
                    }
                    give_up.setOnClickListener(new DeleteReplyClickListener(index));
                }
            }


            class DeleteReplyClickListener implements View.OnClickListener{
                /**
                 * Index of the reply within the parent message's child list.
                 */
                int replyPosition;
                DeleteReplyClickListener(int posiiton) {
                    this.replyPosition = posiiton;
                }

                @Override
                public void onClick(View v) {
                    // Replies are deleted through the same endpoint as messages, using the reply's
                    // own id.
                    String url = "https://www.portal.example/btx/messageboard/deleteInfoById/"+activity.leaveList.get(position).getChild().get(replyPosition).getId();
                    NetUtil.doGetRespsone(activity.mContext, url, new DeleteReplyCallback());
                }

                class  DeleteReplyCallback implements HttpCallback<HttpBaseBean>{

                    @Override
                    public void call(HttpBaseBean bean, boolean success) {
                        if(bean!=null)
                            ToastUtils.show(activity.mContext,bean.getMessage());
                        // Reloads the list of the selected tab.
                        if(activity.rbMy.isChecked()){
                            loadMyLeaveWords();
                        }else{
                            initData();
                        }
                    }
                }
            }

        }

    }

}
