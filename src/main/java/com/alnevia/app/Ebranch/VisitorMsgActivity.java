/*
 * Screen where the user writes a visitor message for one organization. onCreate inflates the
 * layout, binds views and reads the organization id from the intent. reportMsg checks the text,
 * sends it through EhomeApi.addNewsMes and, when the server returns result 1, closes the screen
 * and posts VisitorMsgChangedEvent.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeApi;
import com.alnevia.app.view.VEditLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

/**
 * 来客留言
 */

public class VisitorMsgActivity extends BaseActionBarActivity {
    @Bind(R.id.meeting_content)
    VEditLineItem mMeetingContent;

    private LoadingDialog loadingDialog;
    private String orgId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_visitor_msg);
        ButterKnife.bind(this);
        // orgId stays null when the intent has no org_id extra, and is sent as is.
        orgId = ActivityUtils.getObjectFromIntentBundle("org_id", String.class, getIntent());
        loadingDialog = LoadingDialog.create(this);
    }

    @Bind(R.id.register)
    Button mRegister;

    @OnClick(R.id.register)
    public void reportMsg() {
        // The dialog is shown before validation, so the empty-text branch must dismiss it again.
        loadingDialog.show();
        String message = mMeetingContent.getContent();
        if (TextUtils.isEmpty(message)) {
            loadingDialog.dismiss();
            ToastUtils.showToast(this, "留言内容不能为空");
            return;

        }

        EhomeApi.addNewsMes(orgId, message, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean httpBaseBean, boolean isSuccess) {
                loadingDialog.dismiss();
                // A failed call, a null body or any result other than 1 all end at the failure
                // toast below.
                if (isSuccess && (httpBaseBean != null)) {
                    if (httpBaseBean.getResult() == 1) {
                        // The toast uses the activity as context and is shown after finish.
                        finish();
                        ToastUtils.showToast(VisitorMsgActivity.this, "留言成功");
                        // Tells any event bus subscriber that the messages have changed.
                        EventBusHelper.getInstance().post(new VisitorMsgChangedEvent());
                        return;
                    }
                }

                ToastUtils.showToast(VisitorMsgActivity.this, "留言失败");


            }
        });
    }

    /**
     * Marker event with no fields; only its type carries meaning.
     */
    public static class VisitorMsgChangedEvent {

    }
}
