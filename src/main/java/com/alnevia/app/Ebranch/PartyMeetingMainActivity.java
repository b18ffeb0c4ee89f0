/*
 * Hub screen for an organisation's meetings, offering a text chat with the org, a live stream to
 * watch and a video meeting to join. onCreate reads org_id from the intent, loads the org's
 * current live meeting into livingInfo and fills both items' subtitles from it. The watch and join
 * clicks only show a toast until that load has stored a meeting. Joining logs in anonymously
 * through the video SDK; on the UI thread this records the assigned number and login state and
 * then opens the call screen. loginState is also updated by event-bus messages, so the activity
 * stays registered from onCreate until onDestroy.
 */
package com.alnevia.app.Ebranch;

import android.content.Context;
import android.content.Intent;
import android.log.L;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.valvirex.sdk.otf.ConnectNemoCallback;
import com.valvirex.sdk.otf.NemoSDK;
import com.alnevia.app.R;
import com.alnevia.app.fbt.LivingBean;
import com.alnevia.app.notice.NoticeHelper;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.chat.ChatActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.xylink.sdk.sample.CallActivity;
import com.xylink.sdk.sample.XyMessageBean;

public class PartyMeetingMainActivity extends BaseActionBarActivity {
    @Bind(R.id.pt_text_chat)
    PartyMeetingViewItem mPtTextChat;
    @Bind(R.id.pt_meeting_online)
    PartyMeetingViewItem mPtMeetingOnline;
    @Bind(R.id.pt_attent_meeting)
    PartyMeetingViewItem mPtAttentMeeting;
    private UserVo loginUser;
    private NemoSDK nemoSdk = NemoSDK.getInstance();
    private String myNumber = "";
    private String orgId;
    /**
     * 0 means not logged in, while 1 and 3 have the meanings given in enterMeeting. It is written
     * by the login callbacks and by bus messages.
     */
    private int loginState =0;
    private LivingBean livingInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // orgId is the key for both the live-meeting lookup and the chat membership check.
        orgId = ActivityUtils.getObjectFromIntentBundle("org_id", String.class, getIntent());
        loginUser = UserVo.getLoginUserInfo(this);
        setContentView(R.layout.activity_layout_party_meeting);
        ButterKnife.bind(this);
        EventBusHelper.getInstance().register(this);
        loadLiveInfo();
    }

    /**
     * Passes the anonymous number and the meeting's room number and password to the call screen.
     * Concatenating each value with "" turns it into a String extra.
     */
    private void enterMeeting() {
        // 1: logged in to the live hall, 3: account logged in elsewhere
        if(loginState == 1) {
            Intent intent = new Intent(PartyMeetingMainActivity.this, CallActivity.class);
            intent.putExtra("MY_NUMBER", ""+myNumber);
            intent.putExtra("Meeting_number", ""+livingInfo.getMeeting_number());
            intent.putExtra("Meeting_password", ""+livingInfo.getPassword());
            startActivity(intent);
        }else if(loginState == 3) {
            Toast.makeText(PartyMeetingMainActivity.this, "您的账号在其他地方登录,如需使用请退出应用重新登录", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(PartyMeetingMainActivity.this, "直播厅登录未成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_create,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The create item opens the creation form. The result still goes to super, so default menu
        // handling applies to every item.
        if (item.getItemId() == R.id.create) {
            ActivityUtils.startActivity(this, PartyMeetingCreateActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces loginState with whatever code the message carries. Registering in onCreate and
     * unregistering in onDestroy limit delivery to this activity's lifetime.
     */
    @Subscribe
    public void onZbtMessage(XyMessageBean msg) {
        loginState = msg.getMessage();
    }

    /**
     * Fills both meeting items' subtitles from the org's live meeting. The live name is shown in
     * single quotes, so Weekly study becomes 'Weekly study'. A no-meeting text is shown when the
     * name is empty or the request fails. livingInfo is set whenever a non-null bean arrives, even
     * one with an empty name, so the click handlers then go ahead.
     */
    private void loadLiveInfo(){
        NoticeHelper.loadLivingByOrg(orgId, new HttpCallback<LivingBean>() {
            @Override
            public void call(LivingBean livingBean, boolean isSucess) {
                if(isSucess && livingBean != null){
                    livingInfo = livingBean;
                    String text = livingInfo.getLive_name();
                    if(TextUtils.isEmpty(text)){
                        mPtMeetingOnline.getSubtitle().setText("暂无会议直播");
                        mPtAttentMeeting.getSubtitle().setText("暂无会议直播");
                    }else {
                        mPtMeetingOnline.getSubtitle().setText("'"+text+"'");
                        mPtAttentMeeting.getSubtitle().setText("'"+text+"'");
                    }
                }else {
                    mPtMeetingOnline.getSubtitle().setText("暂无会议直播");
                    mPtAttentMeeting.getSubtitle().setText("暂无会议直播");
                }
            }
        });
    }

    @OnClick(R.id.pt_text_chat)
    public void pt_text_chat() {
        // Reads the login user again instead of using the field. Only members of the org get a
        // chat, opened with chatType 2, the org id as its target and the user's org name as its
        // title; everyone else gets a toast.
        UserVo loginUser = UserVo.getLoginUserInfo(mContext);
        if(UserRoleApi.isInOrg(loginUser, orgId)) {
            Bundle bundle = new Bundle();
            bundle.putString("toChatUserId", orgId);
            bundle.putString("toChatUserName", loginUser.getOrgName());
            bundle.putInt("chatType", 2);
            ActivityUtils.startActivity(mContext, ChatActivity.class, bundle);
        } else {
            ToastUtils.showToast(mContext, R.string.toast_can_not_in_if_not_branch_member);
        }
    }

    @OnClick(R.id.pt_meeting_online)
    public void pt_meeting_online(){
        if(livingInfo !=null){
            CommonUtils.openUrlWithZbt(this,livingInfo.getLive_name(),livingInfo.getLive_url());
        }else {
            ToastUtils.showToast(this,"当前暂无会议");
        }
    }

    @OnClick(R.id.pt_attent_meeting)
    public void pt_attent_meeting(){
        if(livingInfo !=null){
            loginAnonymously(this);
        }else {
            ToastUtils.showToast(this,"当前暂无会议");
        }

    }

    /**
     * Logs in to the video SDK as an external account, using the user's nickname and username.
     * Each callback posts its state changes and toasts with runOnUiThread, so loginState and
     * myNumber are written only on the UI thread.
     */
    private void loginAnonymously(final Context context) {
        nemoSdk.loginExternalAccount(loginUser.getNickName(), loginUser.getUsername(), new ConnectNemoCallback() {
            @Override
            public void onFailed(int errorCode) {
                L.e("cbsxf--dev--", "匿名登录失败，错误码：" + errorCode);
                try{
                    // On failure, loginState goes back to 0 and the user is told the login did not
                    // succeed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginState = 0;
                            Toast.makeText(context, "直播厅登录失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){

                }
            }

            @Override
            public void onSuccess(final String number) {
                L.i("cbsxf--dev--", "匿名登录成功，号码为：" + number);
                try{
                    // myNumber must be stored before loginState is set to 1 and enterMeeting is
                    // called, because the call screen's MY_NUMBER extra is read from it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myNumber = number;
                            loginState = 1;
                            Toast.makeText(context, "直播厅登录成功", Toast.LENGTH_SHORT).show();
                            enterMeeting();
                        }
                    });
                }catch (Exception e){
                }
            }

        });
    }
}
