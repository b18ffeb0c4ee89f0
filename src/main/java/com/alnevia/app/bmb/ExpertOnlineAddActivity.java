/*
 * Lets the user send a question to the expert identified by the aUserId and aUserName intent
 * extras. A click on report first checks a three-minute cooldown stored in SharedPreferencesHelper
 * under "lastTime" plus that id, then shows a loading dialog and calls postContent. The callback
 * closes the loading dialog, records the send time only when the server returns result 1, and then
 * shows a confirmation dialog that closes the screen.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnevia.app.R;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

public class ExpertOnlineAddActivity extends BaseActionBarActivity {

    @Bind(R.id.tv_feedback)
    MaterialEditText tvFeedback;
    /**
     * The expert's id; it is sent as a_user_id and also keys the cooldown.
     */
    private String expertId;
    private String expertName;
    private LoadingDialog progressDialog;
    SharedPreferencesHelper prefs;
    @Bind(R.id.report)
    Button report;

    @OnClick(R.id.report)
    public void onClick() {
        long lastTime = prefs.getLongValue("lastTime" + expertId);
        long now = System.currentTimeMillis();
        // The window is 60 × 3 × 1000 = 180000 ms. Example: with the last successful send at
        // 10:00:00, a tap at 10:02:59 is 179000 ms later and gets only a toast, while a tap at
        // 10:03:01 sends.
        if (now - lastTime > 60 * 3 * 1000) {
            progressDialog.show();
            postContent();
        } else {
            ToastUtils.showMessage(mContext, "同一专家三分钟内不能重复留言");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_main);
        ButterKnife.bind(this);
        progressDialog = LoadingDialog.create(ExpertOnlineAddActivity.this);
        prefs = SharedPreferencesHelper.getDefaultHelper(mContext);
        tvFeedback.setHint("请输入提问问题");
        // Limits the question to 100 characters before it is sent.
        tvFeedback.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        expertId = getIntent().getStringExtra("aUserId");
        expertName = getIntent().getStringExtra("aUserName");
    }

    private JsonCallback<HttpBaseBean> callback = new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
        @Override
        public void onFailure(Request e ) {
            // On failure, no time is recorded, so the user can retry at once.
            progressDialog.dismiss();
            ToastUtils.showToast(mContext,R.string.title_cz_error);
        }

        @Override
        public void onSuccess(Response response, HttpBaseBean bean) {
            progressDialog.dismiss();
            if (bean != null && bean.getResult() == 1) {
                // The cooldown starts only after a send the server accepts, so failed or rejected
                // posts do not block a retry.
                prefs.putValue("lastTime"+expertId, System.currentTimeMillis());
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.title("提示");
                builder.content("您的留言已经成功提交给专家，" + "专家将在1-2天内回复您，请您关注！");
                builder.positiveText("确定");
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which ) {
                        // Confirming the dialog also finishes the activity, returning the user to
                        // the previous screen.
                        dialog.dismiss();
                        finish();
                    }
                });
                MaterialDialog dia = builder.show();
                TextView tv = dia.getContentView();
                tv.setTextSize(18);
            }
        }
    };

    /**
     * Posts the question text and the expert's id and name as form fields to the expertOnline add
     * endpoint, and returns the value from HttpClient.enqueue; the reply goes to callback.
     */
    public Call postContent() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("question", "" + tvFeedback.getText());
        formBuilder.add("a_user_id", expertId);
        formBuilder.add("a_user_name", expertName);

        FormBody formBody = formBuilder.build();
        Log.e("www", "content" + tvFeedback.getText().toString());
        Request.Builder builder = new Request.Builder();
        builder.url("https://www.app-backend.example/cbsxf_v2/expertOnline/add.do");
        builder.post(formBody);
        return HttpClient.enqueue(builder.build(), callback);
    }
}
