/*
 * Drives a one-to-one or group chat screen: onActivityCreated reads the chat type, peer id and
 * peer name from the arguments, initViews and initTitleBar wire the message list, input menu,
 * voice recorder and title bar, and pull-to-refresh pages older history into the top of the list.
 * Each outgoing kind builds a multipart form plus a local DMessage and ends in postMessage.
 * postMessage adds sender fields, appends the message to the adapter as in progress and posts the
 * form. Camera, gallery and map results return through onActivityResult by request code. An
 * optional ChatPanelListener can take over clicks and menu items.
 */
package com.alnevia.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.chat.body.DMessage;
import com.alnevia.chat.body.EMMessage;
import com.alnevia.chat.body.ImageMessageBody;
import com.alnevia.chat.body.TextMessageBody;
import com.alnevia.chat.support.ActivityStack;
import com.alnevia.chat.support.ChatHistoryRequest;
import com.alnevia.chat.utils.ChatFileManager;
import com.alnevia.chat.utils.ImageUtils;
import com.alnevia.chat.utils.StorageUtils;
import com.alnevia.chat.utils.UriPathUtils;
import com.alnevia.chat.widget.ConfirmDialog;
import com.alnevia.chat.widget.EaseChatExtendMenu;
import com.alnevia.chat.widget.EaseChatInputMenu;
import com.alnevia.chat.widget.EaseVoiceRecorderView;
import com.alnevia.chat.widget.chatrow.ChatRowProvider;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.BitmapUtils;
import com.alnevia.common.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 聊天界面主要代码
 * 
 */
public class ChatPanel extends BaseChatFragment {
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Same ListView as messageList.getListView(); the refresh handler reads its first visible
     * position.
     */
    protected ListView listView;
    protected EaseChatInputMenu inputMenu;

    protected EaseVoiceRecorderView voiceRecorderView;
    protected EaseChatMessageList messageList;
    /**
     * Fetched in initViews and used only by hideKeyboard.
     */
    protected InputMethodManager inputMethodManager;
    /**
     * Peer user id in a one-to-one chat and group id otherwise: postMessage sends it as to_userid
     * or group_id, and history requests pass it as the other party.
     */
    protected String toChatUserId;
    /**
     * Shown as the title, and sent as from_username in chats that are not one-to-one.
     */
    protected String toChatUserName;
    protected ClipboardManager clipboardManager;

    public ChatPanel() {
        new Handler();
    }

    /**
     * Copy of getArguments() taken in onActivityCreated.
     */
    protected Bundle arguments;
    /**
     * Target of the latest camera capture; takePhoto sets it before launching the camera and the
     * request-code 2 result reads it back, so it has to stay set until that result arrives.
     */
    protected File photoFile;

    /**
     * Chat kind from the "chatType" argument, default 1: 1 is one-to-one, 2 is a group with a
     * details helper, 3 skips list binding, and any value other than 1 loads group history and
     * shows sender nicknames.
     */
    protected int chatType;
    /**
     * Last bubble that was long-pressed; stored before the listener is told.
     */
    protected EMMessage selectedMessage;
    /**
     * Optional; every call site checks it for null first.
     */
    protected ChatPanelListener listener;
    /**
     * Cleared when page passes totalPages, or when the adapter holds exactly totalCount messages
     * after a history response.
     */
    protected boolean hasMore = true;

    protected ExtendMenuListener extendMenuListener;
    /**
     * Index-aligned arrays of extend-menu ids, name resources and icon resources; setupExtendMenu
     * walks menuIds, so the other two must be at least as long. They are empty here, so no items
     * are added unless they are filled before initViews.
     */
    protected int[] menuIds = new int[]{};
    protected int[] menuNames = new int[]{};
    protected int[] menuIcons = new int[]{};

    /**
     * Acts only for chatType 2 with a listener set; the title bar's right button reaches here for
     * every chat type except 1.
     */
    protected void openChatDetails() {
        if (chatType == 2) {
            if (listener != null) {
                listener.onEnterToChatDetails();
            }
        }
    }

    /**
     * Hook run just before bindChatList in initTitleBar, for any chat type except 3.
     */
    protected void onListInit() {
    }

    /**
     * A pull waits 600 ms, then loads one more history page only when the list is scrolled to its
     * top, no load is running and hasMore is set; otherwise it shows the no-more-messages toast.
     */
    protected void initRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.getFirstVisiblePosition() == 0 && !loadingMore && hasMore) {
                            // totalPages stays 0 until the first response, so the first pull
                            // always requests. Example: 45 messages give 3 pages; after pages 1 to
                            // 3 arrive page is 4, and the next pull stops here.
                            if (totalPages != 0 && page > totalPages) {
                                hasMore = false;
                                Toast.makeText(getActivity(),
                                        ChatPanel.this.getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
                            } else {
                                final List<EMMessage> messages1 = new ArrayList<>();
                                try {
                                    // loadingMore is set before the request so another pull cannot
                                    // start a second one; requestCallback clears it on success or
                                    // failure.
                                    UserVo user = UserVo.getLoginUserInfo(getActivity());
                                    loadingMore = true;
                                    // chatType 1 loads one-to-one history and every other type
                                    // loads group history, both for the current page.
                                    if (chatType == 1) {
                                        ChatHistoryRequest.loadPrivateMessages(page, user.getUserId(), toChatUserId, requestCallback);
                                    } else {
                                        ChatHistoryRequest.loadGroupMessages(page, user.getUserId(), toChatUserId, requestCallback);
                                    }
                                }catch (Exception e){
                                    loadingMore = false;
                                    refreshLayout.setRefreshing(false);
                                    return;
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    ChatPanel.this.getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
                        }
                        // The spinner stops as soon as the request is started, not when the page
                        // arrives.
                        refreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }

    /**
     * Hook for chat types other than 1 and 2, called from initTitleBar.
     */
    protected void onDetailsInit() {
    }

    /**
     * Receives one history page: it recomputes the page count from the reported total, prepends
     * the converted messages to the adapter and decides whether more history remains.
     */
    private JsonCallback requestCallback = new JsonCallback<DMessage.DMessageHttp>
            (DMessage.DMessageHttp.class) {
        @Override
        public void onFailure(Request request) {
            // page is not advanced on failure, so the next pull asks for the same page again.
            loadingMore = false;
        }

        @Override
        public void onSuccess(Response response, DMessage.DMessageHttp bean) {
            List<DMessage> historyMessages = bean.getResponse();

            totalCount = bean.getTotalProperty();
            // Ceiling division by a page size of 20: a total of 40 gives 2 pages, 41 gives 3.
            totalPages = totalCount % 20 == 0 ? totalCount / 20 : totalCount / 20 + 1;
            List<EMMessage> messages = new ArrayList<>();

            ChatMessageAdapter adapter = (ChatMessageAdapter) messageList.getListView().
                    getAdapter();
            // A null or empty batch leaves page and the list unchanged.
            if (historyMessages != null && historyMessages.size() > 0) {
                page++;
                for (DMessage one : historyMessages) {
                    EMMessage message = DMessage.covert2EMMessage(one);
                    messages.add(message);
                }
                // Inserted at index 0 because history is older than the rows already shown.
                adapter.messages.addAll(0, messages);
                ((ChatMessageAdapter) messageList.getListView().getAdapter()).notifyDataSetChanged();
                // Selects the last row of the inserted batch, so the rows seen before the load sit
                // just below it.
                messageList.getListView().setSelection(messages.size() - 1);
            }

            // Messages appended by postMessage also count toward the adapter size compared with
            // the reported total.
            if (adapter.messages.size() != totalCount) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            loadingMore = false;
        }
    };

    /**
     * Page count from the last history response; 0 until one arrives.
     */
    protected int totalPages;
    private int totalCount = 0;
    /**
     * Next history page to request, starting at 1 and advanced only by a non-empty response.
     */
    protected int page = 1;
    /**
     * True while a history request is outstanding; guards pull-to-refresh against overlapping
     * loads.
     */
    protected boolean loadingMore;
    /**
     * Only created for chatType 2, in initTitleBar.
     */
    protected ChatDetailsHelper detailsHelper;

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);

        // 消息列表
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        if (chatType != 1) {
            // 非单聊，显示发送方昵称
            messageList.setShowUserNick(true);
        }
        listView = messageList.getListView();

        // Must exist before setupExtendMenu runs, since each menu item is given this listener.
        extendMenuListener = new ExtendMenuListener();
        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        setupExtendMenu();
        inputMenu.init();
        inputMenu.setPressToSpeakRecorderView(voiceRecorderView);
        // 监听语音和文字发送
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputListener() {

            @Override
            public void onSendVoice(String voice_path, String m, int voice_time) {
                sendVoiceMessage(voice_path, voice_time);
            }

            @Override
            public void onSendText(String content) {
                sendTextMessage(content);
            }
        });

        // initRefresh, called from initTitleBar, dereferences this field, so initViews has to have
        // set it first.
        refreshLayout = messageList.getSwipeRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The keyboard starts hidden when the chat opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void initTitleBar() {
        // Title is the peer or group name from the arguments.
        titleBar.setTitle(toChatUserName);
        switch (chatType) {
            case 1: // 单聊
                break;
            default:
                // In the default branch, chatType 2 gets the details icon, kept hidden, and a
                // details helper; any other type runs the onDetailsInit hook.
                if (chatType == 2) {
                    titleBar.setRightImageResource(R.drawable.ease_to_group_details_normal);
                    titleBar.getRightImage().setVisibility(View.GONE);
                    detailsHelper = new ChatDetailsHelper();
                } else {
                    onDetailsInit();
                }
                break;
        }

        // chatType 3 gets no adapter, click handlers or touch listener on the list.
        if (chatType != 3) {
            onListInit();
            bindChatList();
        }

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // One-to-one chats offer clearing the chat; others go to openChatDetails, which acts only
        // for chatType 2.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatType == 1) {//chatType=1 单聊
                    showClearChatDialog();
                } else {
                    openChatDetails();
                }
            }
        });

        initRefresh();

        // 如果是转发的消息，则转发消息给对方
        String forward_msg_id = getArguments().getString("forward_msg_id");
        if (forward_msg_id != null) {
            // 发送消息
            forwardMessage(forward_msg_id);
        }
    }

    /**
     * Only a confirmed answer reaches messageList.pause(); cancelling does nothing.
     */
    protected void showClearChatDialog() {
        String message = getResources().getString(R.string.Whether_to_empty_all_chats);
        new ConfirmDialog(getActivity(), null, message, null, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(boolean isConfirmed, Bundle bundle) {
                if (isConfirmed) {
                    messageList.pause();
                }
            }
        }, true).show();
    }

    /**
     * 转发消息*
     */
    protected void forwardMessage(String forward_msg_id) {
        EMMessage forward_msg = null;
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
            case TXT:
                // 获取消息内容，发送消息
                String content = ((TextMessageBody) forward_msg.getBody()).getContent();
                sendTextMessage(content);
                break;
            case IMAGE:
                // 发送图片
                String filePath = ((ImageMessageBody) forward_msg.getBody()).getLocalUrl();
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        filePath = ImageUtils.compressImage(filePath);
                    }
                    sendImage(filePath);
                }
                break;
            default:
                break;
        }

        forward_msg.send();
        EMMessage.ChatType cType = EMMessage.ChatType.ChatRoom;
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        // Skips the call when the window's soft-input mode equals the hidden state, and when no
        // view has focus, because the window token comes from the focused view.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 返回
     */
    public void handleBack() {
        // Finishes the host activity only when the input menu's onBackPressed returns true; on
        // false the screen stays.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Arguments are read before the base call, so chatType and the peer fields are filled by
        // the time it runs.
        arguments = getArguments();
        // A missing chatType means a one-to-one chat.
        chatType = arguments.getInt("chatType", 1);
        toChatUserId = arguments.getString("toChatUserId");
        toChatUserName = arguments.getString("toChatUserName");

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == 2) { // 发送照片
                // Camera result: the captured file is decoded with the arguments 600 and 600,
                // written back over the same path, and that path is sent.
                if (photoFile != null && photoFile.exists()) {
                    Bitmap bitmap = BitmapUtils.decodeBitmap(photoFile.getAbsolutePath(), 600, 600);
                    BitmapUtils.saveBitmap(photoFile.getAbsolutePath(), bitmap, "");
                    sendImage(photoFile.getAbsolutePath());
                }

            } else if (requestCode == 3) { // 发送本地图片
                // Gallery result: a missing intent or Uri sends nothing.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendImageFromUri(uri);
                    }
                }

            } else if (requestCode == 1) { // 地图
                // Map result: coordinates default to 0, and only a non-empty address sends a
                // location; otherwise a toast says the location could not be found.
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                if (null != locationAddress && !locationAddress.equals("")) {
                    sendLocation(latitude, longitude, locationAddress);
                } else {
                    Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeActivity in onStop.
        ActivityStack.getInstance().addActivity(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityStack.getInstance().removeActivity(getActivity());
    }

    protected void bindChatList() {
        // The listener, if set, supplies a custom row provider; otherwise null is passed.
        messageList.initAdapter(toChatUserId, chatType,
                listener == null ? null : listener.onSetCustomChatRowProvider());
        bindMessageClicks();
        // Touching the list hides the keyboard and extend menu; returning false leaves the touch
        // unconsumed, so scrolling and item clicks still work.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenu();
                return false;
            }
        });
    }

    protected void bindMessageClicks() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageItemListener() {
            @Override
            public void onBubbleLongClick(EMMessage message) {
                selectedMessage = message;
                if (listener != null)
                    listener.onMessageBubbleLongClick(message);
            }

            @Override
            public void onResendClick(final EMMessage message) {
                // Resend runs only after the user confirms in the dialog.
                new ConfirmDialog(getActivity(), R.string.resend, R.string.confirm_resend, null
                        , new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(boolean isConfirmed, Bundle bundle) {
                        if (!isConfirmed) {
                            return;
                        }
                        resendMessage(message);
                    }
                }, true).show();

            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // 消息框点击事件，如需覆盖，return true
                if (listener != null)
                    return listener.onMessageBubbleClick(message);
                return false;
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (listener != null)
                    listener.onAvatarClick(username);
            }
        });
    }

    /**
     * set chat listener
     */
    public void setChatListener(ChatPanelListener chatListener) {
        listener = chatListener;
    }

    protected void setupExtendMenu() {
        // Adds one item per id, pairing it with the name and icon at the same index.
        for (int i = 0; i < menuIds.length; i++) {
            inputMenu.addExtendMenuItem(menuIds[i], menuNames[i], menuIcons[i], extendMenuListener);
        }
    }

    /**
     * Gives the listener first refusal: if it returns true the click stops there. Otherwise id 3
     * opens the map under request 1, id 1 the camera, id 2 the gallery, and other ids do nothing.
     */
    class ExtendMenuListener implements EaseChatExtendMenu.ExtendMenuItemListener {

        @Override
        public void onMenuItemClick(int itemId, View view) {
            if (listener != null) {
                if (listener.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
            }
            switch (itemId) {
                case 3: // 位置
                    startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class),
                            1);
                    break;
                case 1: // 拍照
                    takePhoto();
                    break;
                case 2: // 相册图片
                    pickImage();
                    break;
            }
        }
    }

    /**
     * 重新发送消息
     */
    public void resendMessage(EMMessage message) {
        // 将状态重新置为创建
        message.status = EMMessage.Status.CREATE;
        messageList.pause();
    }

    /**
     * 无论在哪个需要调用拍照的调用此方法
     */
    protected void takePhoto() {
        // Without external storage no file is created and the camera is not opened.
        if (!StorageUtils.isSdCardAvailable()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_LONG).show();
            return;
        }
        // The timestamped name gives each capture a new file; mkdirs makes sure the image
        // directory exists before the camera writes to it.
        photoFile = new File(ChatFileManager.getInstance().getImageDirectory(),
                "photo" + System.currentTimeMillis() + ".jpg");
        photoFile.getParentFile().mkdirs();
        // EXTRA_OUTPUT makes the camera write the full image to photoFile; request code 2 routes
        // the result back to onActivityResult.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile)), 2);
    }

    /**
     * 从图库获取图片
     */
    protected void pickImage() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 3);
    }

    /**
     * 发送文件
     *
     * @param uri
     */
    protected void sendFileFromUri(Uri uri) {
        // Resolves the Uri to a file path, then refuses missing files and files over 10 MiB (10 ×
        // 1024 × 1024 = 10,485,760 bytes) with a toast before sending.
        String filePath = UriPathUtils.getPathFromUri(getActivity(), uri);
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(getActivity(), R.string.File_does_not_exist, Toast.LENGTH_LONG).show();
            return;
        }
        if (file.length() > 10 * 1024 * 1024) {
            Toast.makeText(getActivity(), R.string.The_file_is_not_greater_than_10_m, Toast.LENGTH_LONG).show();
            return;
        }

        sendFile(filePath);
    }

    /**
     * 发送文件
     *
     * @param filePath
     */
    protected void sendFile(String filePath) {
        Log.e("chat", "filePath-----------------" + filePath);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ActivityUtils.getFileExtension(filePath));
        if (type == null || type.length() == 0) {
            type = "*/*";
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody requestBody = RequestBody.create(MediaType.parse(type),
                new File(filePath));

        // The form carries the file under "file" plus its type, local path and byte size; the
        // local DMessage points at the local path, so the row added by postMessage refers to the
        // file on disk.
        builder.addFormDataPart("file", CommonUtils.getFileName(filePath),
                requestBody);
        builder.addFormDataPart("chat_type", "" + EMMessage.Type.FILE.getType());
        builder.addFormDataPart("local_file_address", filePath);
        builder.addFormDataPart("local_file_size", "" + new File(filePath).length());

        DMessage messageBean = new DMessage();
        messageBean.setChat_type(EMMessage.Type.FILE.getType());
        messageBean.setAttach_url(filePath);

        postMessage(builder, messageBean);
    }

    /**
     * 根据图库图片uri发送图片
     *
     * @param selectedImage
     */
    protected void sendImageFromUri(Uri selectedImage) {
        // With a cursor, reads the DATA column of the first row as the picture path; without one,
        // treats the Uri's own path as a file.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            cursor = null;

            // Rejects both a null path and the literal text "null".
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // The picture is decoded with the arguments 600 and 600 and saved under a new jpg path
            // named by a fresh id, so the copy, not the original, is uploaded.
            String attach_url = CommonUtils.getPicturePath(ActivityUtils.getUuid(), "jpg");
            Bitmap bitmap = BitmapUtils.decodeBitmap(picturePath, 600, 600);
            BitmapUtils.saveBitmap(attach_url, bitmap, "");
            sendImage(attach_url);
        } else {
            // No cursor: the Uri path is used as a file path, with the same missing-file toast and
            // re-save as above.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            String attach_url = CommonUtils.getPicturePath(ActivityUtils.getUuid(), "jpg");
            Bitmap bitmap = BitmapUtils.decodeBitmap(file.getAbsolutePath(), 600, 600);
            BitmapUtils.saveBitmap(attach_url, bitmap, "");
            sendImage(attach_url);
        }
    }

    /**
     * 发送图片
     *
     * @param filePath
     */
    protected void sendImage(String filePath) {
        // Sent as image/jpeg; the form field name and the file name are both the file's name,
        // unlike sendFile's fixed "file" field.
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"),
                new File(filePath));

        String id = UUID.randomUUID().toString();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart(CommonUtils.getFileName(filePath), CommonUtils.getFileName(filePath),
                imageBody);
        builder.addFormDataPart("chat_type", "" + EMMessage.Type.IMAGE.getType());
        builder.addFormDataPart("local_file_address", filePath);

        DMessage messageBean = new DMessage();
        messageBean.setChat_type(EMMessage.Type.IMAGE.getType());
        messageBean.setAttach_url(filePath);

        postMessage(builder, messageBean);
    }

    /**
     * 发送位置消息
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param address   地址
     */
    protected void sendLocation(double latitude, double longitude, String address) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Coordinates are sent as their decimal string forms, with the address as its own field.
        builder.addFormDataPart("chat_type", "" + EMMessage.Type.LOCATION.getType());
        builder.addFormDataPart("chat_lat", "" + latitude);
        builder.addFormDataPart("chat_lng", "" + longitude);
        builder.addFormDataPart("address", address);

        DMessage messageBean = new DMessage();
        messageBean.setChat_type(EMMessage.Type.LOCATION.getType());
        messageBean.setChat_lat(latitude);
        messageBean.setChat_lng(longitude);

        postMessage(builder, messageBean);
    }

    protected void sendTextMessage(String content) {
        DMessage message = new DMessage();
        message.setChat_content(content);
        message.setChat_type(EMMessage.Type.TXT.getType());

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Text goes in chat_content; a text message has no file part.
        builder.addFormDataPart("chat_content", content);
        builder.addFormDataPart("chat_type", "" + EMMessage.Type.TXT.getType());
        postMessage(builder, message);
    }

    protected void sendVoiceMessage(String voice_path, int voice_time) {
        // The recording goes up as audio/amr under a field named after its file, with its duration
        // as voice_time.
        RequestBody voiceBody = RequestBody.create(MediaType.parse("audio/amr"),
                new File(voice_path));

        String id = UUID.randomUUID().toString();

        DMessage messageBean = new DMessage();
        messageBean.setChat_type(EMMessage.Type.VOICE.getType());
        messageBean.setVoice_time(voice_time);
        messageBean.setAttach_url(voice_path);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart(CommonUtils.getFileName(voice_path), CommonUtils.getFileName(voice_path),
                voiceBody);
        builder.addFormDataPart("local_file_address", voice_path);
        builder.addFormDataPart("voice_time", "" + voice_time);
        builder.addFormDataPart("chat_type", "" + EMMessage.Type.VOICE.getType());
        postMessage(builder, messageBean);
    }

    protected void sendVideoMessage(String videoFile, String thumbFile, int videoLength) {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        RequestBody videoBody = RequestBody.create(MediaType.parse("audio/mp4"),
                new File(videoFile));
        RequestBody thumbBody = RequestBody.create(MediaType.parse("image/jpeg"),
                new File(thumbFile));

        // The video and its thumbnail go up as separate "file" and "thumb" parts. The length is
        // carried in the voice_time field, and the thumbnail path is stored as press_url on the
        // local message.
        builder.addFormDataPart("file", CommonUtils.getFileName(videoFile), videoBody);
        builder.addFormDataPart("thumb", CommonUtils.getFileName(thumbFile), thumbBody);
        builder.addFormDataPart("chat_type", "" + EMMessage.Type.VIDEO.getType());
        builder.addFormDataPart("voice_time", "" + videoLength);
        builder.addFormDataPart("local_file_address", videoFile);

        DMessage message = new DMessage();
        message.setChat_type(EMMessage.Type.VIDEO.getType());
        message.setAttach_url(videoFile);
        message.setPress_url(thumbFile);
        message.setVoice_time(videoLength);

        postMessage(builder, message);
    }

    /**
     * 提交消息到服务器
     *
     * @param builder
     * @param messageBean
     */
    protected void postMessage(MultipartBody.Builder builder, final DMessage messageBean) {
        // Completes and sends every outgoing message. Sender fields from the logged-in user and
        // the current time go on the local copy, and the target goes in the form. The local copy
        // is shown at once as in progress, and the HTTP result updates it.
        UserVo user = UserVo.getLoginUserInfo(getActivity());
        messageBean.setChat_time(DateUtils.format(new Date(), DateUtils.DEFAULT_FORMAT));
        messageBean.setComMess(false);
        messageBean.setName(user.getUsername());
        messageBean.setLogo(user.getHeadPhoto());

        // One-to-one: the target is to_userid and from_username is the user's own name. Otherwise
        // the target is group_id and from_username carries toChatUserName. Both set the local
        // user_id to toChatUserId.
        if (this.chatType == 1) {
            messageBean.setUser_id(toChatUserId);
            builder.addFormDataPart("to_userid", toChatUserId);
            builder.addFormDataPart("from_username", user.getUsername());
        } else {
            messageBean.setUser_id(toChatUserId);
            builder.addFormDataPart("group_id", toChatUserId);
            builder.addFormDataPart("from_username", toChatUserName);
        }

        // from_userid is always the logged-in user.
        builder.addFormDataPart("from_userid", user.getUserId());

        final MultipartBody body = builder.build();

        // Added before the request is sent, with status INPROGRESS, at the end of the adapter
        // list, and the list scrolls to it.
        final EMMessage message = DMessage.covert2EMMessage(messageBean);
        message.status = EMMessage.Status.INPROGRESS;
        ChatMessageAdapter adapter = (ChatMessageAdapter) messageList.getListView().
                getAdapter();
        List<EMMessage> lists = adapter.messages;
        lists.add(lists.size(), message);
        ((ChatMessageAdapter) messageList.getListView().getAdapter()).notifyDataSetChanged();
        messageList.getListView().setSelection(adapter.messages.size() - 1);

        Request.Builder requestBuilder = new Request.Builder();
        // All message kinds post to the same send endpoint.
        requestBuilder.url("https://api.chat-service.example/chat_v2/chat/sendmes.do");

        requestBuilder.post(body);
        HttpClient.enqueue(requestBuilder.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            // On failure the same message object that was added to the list turns FAIL, and the
            // list redraws.
            @Override
            public void onFailure(Request request) {
                //发送失败
                message.status = EMMessage.Status.FAIL;
                ((ChatMessageAdapter) messageList.getListView().
                        getAdapter()).notifyDataSetChanged();
            }

            // On success the status is not changed here; messageList.refresh() redraws the list.
            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                //发送成功
                messageList.refresh();
            }
        });
    }


    /**
     * chat panel listener
     */
    public interface ChatPanelListener {

        /**
         * Receives the username from a tapped avatar. Of the callbacks below,
         * onExtendMenuItemClick returning true stops the panel's own menu handling, and
         * onMessageBubbleClick's result is passed back to the message list.
         */
        void onAvatarClick(String username);


        /**
         * handle the click event for extend menu item
         *
         * @param itemId
         * @param view
         * @return
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * on message bubble clicked
         */
        boolean onMessageBubbleClick(EMMessage message);

        /**
         * on message bubble long pressed
         */
        void onMessageBubbleLongClick(EMMessage message);

        /**
         * on chat details button clicked
         */
        void onEnterToChatDetails();

        /**
         * set custom chat row provider
         *
         * @return
         */
        ChatRowProvider onSetCustomChatRowProvider();

    }

    /**
     * Created for chatType 2 in initTitleBar; adds nothing to its base.
     */
    class ChatDetailsHelper extends ChatHelperBase {
    }
}
