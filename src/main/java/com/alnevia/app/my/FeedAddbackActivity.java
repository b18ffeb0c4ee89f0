/*
 * Feedback entry screen: the user types up to 100 characters and taps report, which shows the
 * loading dialog and posts the text as "content" to the feedback endpoint. postCallback always
 * closes the dialog. On failure it shows an error toast; on result 1 it shows a success toast and
 * finishes.
 */
package com.alnevia.app.my;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class FeedAddbackActivity extends BaseActionBarActivity {

    @Bind(R.id.tv_feedback)
    MaterialEditText tvFeedback;
    @Bind(R.id.report)
    Button report;

    private LoadingDialog loadingDialog;
    private JsonCallback<HttpBaseBean> postCallback = new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
        @Override
        public void onFailure(Request request) {
            loadingDialog.dismiss();
            ToastUtils.show(mContext, R.string.title_cz_error);
        }

        @Override
        public void onSuccess(Response response, HttpBaseBean httpBaseBean) {
            loadingDialog.dismiss();
            // Any result other than 1 only closes the dialog, with no message, and the screen
            // stays open for another attempt.
            if (httpBaseBean != null && httpBaseBean.getResult() == 1) {
                ToastUtils.show(mContext, R.string.title_cz_success);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_main);
        ButterKnife.bind(this);
        loadingDialog = LoadingDialog.create(this);
        // The 100-character limit is enforced in the view itself, so postContent never sends
        // longer text.
        tvFeedback.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    @OnClick(R.id.report)
    public void onClick() {
        // The dialog is shown before the request starts; both callback paths dismiss it.
        loadingDialog.show();
        postContent();
    }

    public Call postContent() {
        String url = "https://www.server.example/cbsxf_v2/feedBack/add.do";
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("content", tvFeedback.getText() + "");
        FormBody formBody = formBuilder.build();
        Log.e("www", "content" + tvFeedback.getText().toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(formBody);
        return HttpClient.enqueue(requestBuilder.build(), postCallback);
    }
}
