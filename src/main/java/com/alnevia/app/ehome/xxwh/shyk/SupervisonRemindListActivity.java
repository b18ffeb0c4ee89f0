/*
 * Shows a message board: a list of messages, each with its own nested list of replies, fetched
 * from the server in initData. dataList is the one backing list shared by the outer adapter and
 * every nested ReplyAdapter; a ReplyAdapter finds its replies through its parent's index into
 * dataList, so the list is refilled in place and never reassigned. Each row shows a delete control
 * only to the user who wrote that message or reply, plus a reply control that opens a dialog.
 * Sending a reply posts it as JSON and then reloads the whole board, and a successful delete
 * reloads it as well.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.SupervisionRemindDTO;
import com.alnevia.app.news.BaseRecyclerAdapter;
import com.alnevia.app.user.UserVo;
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

public class SupervisonRemindListActivity extends BaseActionBarActivity {
    /**
     * Set by ButterKnife.bind in onCreate and cleared by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.rv_level_list)
    RecyclerView rvLevelList;

    /**
     * Shared by MessageAdapter and each ReplyAdapter; initData clears and refills this same
     * instance so the adapters keep a valid reference.
     */
    List<SupervisionRemindDTO> dataList = new ArrayList<>();

    /**
     * Created when the field is initialized, before onCreate runs, over the shared dataList;
     * initView attaches it to the RecyclerView.
     */
    BaseRecyclerAdapter<SupervisionRemindDTO> adapter = new MessageAdapter(mContext,dataList);
    /**
     * Loaded in onCreate; while it is null, no row shows a delete control.
     */
    UserVo loginUser;

    /**
     * Fetches the whole board, with the replies of each message in getChild(); it runs from
     * onCreate and again after a reply is sent or a delete succeeds.
     */
    final void initData() {
        NetUtil.doGetLevelBroadList(SupervisonRemindListActivity.this, "https://www.portal.example/btx/messageboard/querylist", new HttpCallback<List<SupervisionRemindDTO>>() {
            @Override
            public void call(List<SupervisionRemindDTO> messages, boolean success) {
                // A null result leaves the old rows on screen; an empty result clears the board.
                if (messages != null) {
                    dataList.clear();
                    // The list is refilled before notifyDataSetChanged, so the adapter redraws
                    // from the new contents.
                    dataList.addAll(messages);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initView() {
        rvLevelList.setAdapter(adapter);
        // Overrides canScrollVertically() to return false on this layout manager, for both the outer list and each
        // nested reply list.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvLevelList.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervision_remind_list_layout);
        setCustomTitle("留言板");
        // Must follow setContentView so rv_level_list exists, and precede initView, which uses
        // rvLevelList.
        ButterKnife.bind(this);
        loginUser = UserVo.getLoginUserInfo(SupervisonRemindListActivity.this);
        // initData starts before initView; its callback touches only dataList and the adapter
        // field, not the RecyclerView.
        initData();
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Binds each top-level message row; covert reads the message from the outer dataList, the same
     * list given to super.
     */
    class MessageAdapter extends BaseRecyclerAdapter<SupervisionRemindDTO>{
        public MessageAdapter(Context context, List<SupervisionRemindDTO> datas) {
            super(context, datas);
        }

        @Override
        public void covert(View convertView, final int position) {
            // Rows whose list slot is null are left unbound.
            if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                /*
                 *请求者
                 */
                TextView tv_leaving_title = (TextView) convertView.findViewById(R.id.tv_leaving_title);
                tv_leaving_title.setText(dataList.get(position).getUserName());
                TextView tv_leaving_orgname = (TextView) convertView.findViewById(R.id.tv_leaving_orgname);
                tv_leaving_orgname.setText(dataList.get(position).getWorkPosition());
                TextView leaving_time = (TextView) convertView.findViewById(R.id.leaving_time);
                leaving_time.setText(dataList.get(position).getSubdate());
                TextView tv_leaving_message = (TextView) convertView.findViewById(R.id.tv_leaving_message);
                tv_leaving_message.setText(dataList.get(position).getContent());
/*
 *回应者
 */

                TextView tv_resive_orgname = (TextView) convertView.findViewById(R.id.tv_resive_orgname);
                tv_resive_orgname.setText("接收"+dataList.get(position).getReplyOrgName());
                /*
                 *留言放弃
                 */
                View tv_leave_give_up = convertView.findViewById(R.id.tv_leave_give_up);
                // The delete control shows only when the logged-in user's id equals the message
                // author's id; otherwise it is set to GONE, so a recycled row does not keep it
                // visible.
                if (loginUser != null && loginUser.getUserId().equals(dataList.get(position).getUserId())){
                    tv_leave_give_up.setVisibility(View.VISIBLE);
                }else {
                    tv_leave_give_up.setVisibility(View.GONE);
                }
                // Both listeners take this row's position, and they are replaced each time the row
                // is bound.
                tv_leave_give_up.setOnClickListener(new DeleteClickListener(position));
                convertView.findViewById(R.id.tv_reply).setOnClickListener(new ReplyClickListener(position));
                /*
                *回复列表
                */
                RecyclerView rv_replay_list = (RecyclerView) convertView.findViewById(R.id.rv_replay_list);
                // A new ReplyAdapter and layout manager are made on every bind, over this
                // message's child list; the parent position is passed so the nested adapter can
                // look its replies up in dataList.
                BaseRecyclerAdapter<SupervisionRemindDTO> adapter = new ReplyAdapter(SupervisonRemindListActivity.this,dataList.get(position).getChild(),position);
                rv_replay_list.setAdapter(adapter);
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(SupervisonRemindListActivity.this){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                rv_replay_list.setLayoutManager(linearLayoutManager);
            }
        }

        @Override
        public int layoutId() {
            return R.layout.leavl_blord_item;
        }
        /**
         * Captures the position and the message object when the row is bound; only the message is
         * used when the reply is sent.
         */
        class ReplyClickListener implements View.OnClickListener{
            int position;
            final SupervisionRemindDTO message;
            public ReplyClickListener(int position) {
                this.position = position;
                this.message = dataList.get(position);
            }
            @Override
            public void onClick(View v) {
                DialogUtilTools<Dialog> dialogUtilTools = new DialogUtilTools<Dialog>();
                dialogUtilTools.setActivity(SupervisonRemindListActivity.this);
                // The dialog's content and buttons come from ReplyDialogLayout; this listener is
                // passed along so the send step can reach the captured message.
                Dialog dialog = dialogUtilTools.createDialog(new ReplyDialogLayout(this));

                // The dialog is not shown while the activity is finishing.
                if (!isFinishing()){
                    dialog.show();
                }
            }
            /**
             * Supplies the reply dialog's layout and wires its send and cancel buttons to the
             * given dialog.
             */
            class ReplyDialogLayout implements DialogUtilTools.LayoutInf{
                ReplyClickListener replyClickListener;
                public ReplyDialogLayout(ReplyClickListener replyClickListener) {
                    this.replyClickListener = replyClickListener;
                }

                @Override
                public int initLayoutRes() {
                    return R.layout.dialog_supervisionremind_layout;
                }

                @Override
                public void initView(View view, final Dialog layoutDialog) {
                    final EditText et_content = (EditText) view.findViewById(R.id.et_content);
                    View tv_sure = view.findViewById(R.id.tv_sure);
                    // The send listener keeps the input field and the dialog, so it can read the
                    // text and dismiss the dialog after posting.
                    tv_sure.setOnClickListener(new SendReplyClickListener(et_content,layoutDialog));
                    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (layoutDialog != null){
                                layoutDialog.dismiss();
                            }
                        }
                    });
                }
                /**
                 * Checks the reply text, posts it against the captured parent message and closes
                 * the dialog.
                 */
                class SendReplyClickListener implements View.OnClickListener{
                    Dialog layoutDialog;
                    EditText et_content;
                    public SendReplyClickListener(EditText et_content, Dialog layoutDialog) {
                        this.et_content = et_content;
                        this.layoutDialog = layoutDialog;
                    }
                    @Override
                    public void onClick(View v) {
                        String contentStr = et_content.getText().toString();
                        // Empty input shows a toast and returns before the dismiss step, so the
                        // dialog stays open for the user to type.
                        if (TextUtils.isEmpty(contentStr)){
                            ToastUtils.show(SupervisonRemindListActivity.this.mContext,"请填写回复内容");
                            return;
                        }
                        // The reply's parent id comes from the message captured when the row was
                        // bound, so a reload meanwhile does not change the target.
                        if (replyClickListener.message != null){
                            SupervisionRemindDTO supervisionRemindDTO = new SupervisionRemindDTO();
                            // The new reply points at its parent through setReply with the
                            // parent's id; the DTO is then sent to the server as a JSON string.
                            supervisionRemindDTO.setReply(replyClickListener.message.getId());
                            supervisionRemindDTO.setContent(contentStr);
                            supervisionRemindDTO.setSource("0");
                            Gson gson = new GsonBuilder().create();
                            String jsonString = gson.toJson(supervisionRemindDTO);
                            NetUtil.doPostscanQRCode(SupervisonRemindListActivity.this.mContext, "https://www.portal.example/btx/messageboard/insertreturn", jsonString, new SendReplyCallback(this) );
                        }
                        // Reached whether or not a message was captured, and without waiting for
                        // the server's answer.
                        if (layoutDialog != null){
                            layoutDialog.dismiss();
                        }
                    }
                    class SendReplyCallback implements HttpCallback<HttpBaseBean> {
                        SendReplyClickListener sendReplyClickListener;
                        public SendReplyCallback(SendReplyClickListener sendReplyClickListener) {
                            this.sendReplyClickListener = sendReplyClickListener;
                        }
                        @Override
                        public void call(HttpBaseBean httpBaseBean, boolean b) {
                            // Reloads the board whether or not the post succeeded; the response
                            // and the flag are not read.
                            initData();
                        }
                    }
                }
            };
        }

        /**
         * Holds only the row position; the message id is read from dataList when the click
         * happens.
         */
        class DeleteClickListener implements View.OnClickListener{
            int position;
            public DeleteClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Delete goes out as a GET with the id in the path; the list is reloaded once
                // the delete succeeds.
                NetUtil.doGetRespsone(SupervisonRemindListActivity.this.mContext, "https://www.portal.example/btx/messageboard/deleteInfoById/" + dataList.get(position).getId(), new DeleteCallback(this) );
            }
            class DeleteCallback implements HttpCallback<HttpBaseBean> {
                DeleteClickListener deleteClickListener ;
                public DeleteCallback(DeleteClickListener deleteClickListener) {
                    this.deleteClickListener = deleteClickListener;

                }
                @Override
                public void call(HttpBaseBean result, boolean success) {
                    // The server's message is shown when a response body exists.
                    if (result != null)
                        ToastUtils.show(SupervisonRemindListActivity.this.mContext, result.getMessage());
                    // A failed delete leaves the board as it is, with only the server's message
                    // shown if one came back.
                    if (success) {
                        initData();
                    }
                }
            }

        }

        /**
         * The field position holds the parent message's index in dataList, while covert's
         * parameter of the same name is the index of the reply; for parent 2 and reply 0, the
         * reply is dataList.get(2).getChild().get(0).
         */
        class ReplyAdapter extends BaseRecyclerAdapter<SupervisionRemindDTO>{
            int position;
            public ReplyAdapter(Context context, List<SupervisionRemindDTO> datas,int position) {
                super(context, datas);
                this.position = position;
            }
            @Override
            public void covert(View convertView, final int position) {
                // Skips binding when the parent has no replies or the reply slot is null.
                if (dataList.get(this.position).getChild() != null && dataList.get(this.position).getChild().size() > 0 && dataList.get(this.position).getChild().get(position) != null) {
                    TextView tv_leaving_title = (TextView) convertView.findViewById(R.id.tv_reply_title);
                    tv_leaving_title.setText(dataList.get(this.position).getChild().get(position).getUserName());
                    TextView tv_leaving_orgname = (TextView) convertView.findViewById(R.id.tv_reply_orgname);
                    tv_leaving_orgname.setText(dataList.get(this.position).getChild().get(position).getWorkPosition());
                    TextView leaving_time = (TextView) convertView.findViewById(R.id.reply_time);
                    leaving_time.setText(dataList.get(this.position).getChild().get(position).getSubdate());
                    TextView tv_leaving_message = (TextView) convertView.findViewById(R.id.tv_reply_content);
                    tv_leaving_message.setText(dataList.get(this.position).getChild().get(position).getContent());

                    /*
                     *留言放弃
                     */
                    TextView tv_leave_give_up = (TextView) convertView.findViewById(R.id.tv_reply_give_up);
                    // The same author check as for messages, made against the reply's user id.
                    if (loginUser != null && loginUser.getUserId().equals(dataList.get(this.position).getChild().get(position).getUserId())){
                        tv_leave_give_up.setVisibility(View.VISIBLE);
                    }else {
                        tv_leave_give_up.setVisibility(View.GONE);
                    }

                    // The listener keeps the reply index; the parent index comes from the
                    // enclosing ReplyAdapter's field.
                    tv_leave_give_up.setOnClickListener(new ReplyDeleteClickListener(position));
                }
            }

            @Override
            public int layoutId() {
                return R.layout.leavel_blord_reply_item;
            }

            class ReplyDeleteClickListener implements View.OnClickListener{
                int childPosition;

                public ReplyDeleteClickListener(int childPosition) {
                    this.childPosition = childPosition;
                }

                @Override
                public void onClick(View v) {
                    // position here is the enclosing ReplyAdapter's parent index, so the id is
                    // that of reply childPosition under that message, read when the click happens.
                    NetUtil.doGetRespsone(SupervisonRemindListActivity.this.mContext, "https://www.portal.example/btx/messageboard/deleteInfoById/" + dataList.get(position).getChild().get(childPosition).getId(), new ReplyDeleteCallback(this) );
                }
                class ReplyDeleteCallback implements HttpCallback<HttpBaseBean> {
                    ReplyDeleteClickListener replyDeleteClickListener ;
                    public ReplyDeleteCallback(ReplyDeleteClickListener replyDeleteClickListener) {
                        this.replyDeleteClickListener = replyDeleteClickListener;
                    }
                    @Override
                    public void call(HttpBaseBean result, boolean success) {
                        if (result != null)
                            ToastUtils.show(SupervisonRemindListActivity.this.mContext, result.getMessage());
                        // As with message deletes, the board is reloaded only when the delete
                        // succeeded.
                        if (success) {
                            initData();
                        }
                    }
                }

            }

        }

    }
}
