/*
 * Lets the user ask to join the branch passed in through the intent, giving a free-text reason.
 * onCreate binds the views, creates the loading dialog and reads the "bean" extra. A click on the
 * report button shows the dialog and calls submitApply. submitApply sends the reason, the branch's
 * orgid and its managerid as query parameters, then reacts to the numeric result in the response.
 * Both the failure and success callbacks dismiss the dialog before any toast is shown.
 */
package com.alnevia.app.branch;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class MyBranchInsertActivity extends BaseActionBarActivity {

    /**
     * Created in onCreate and shown on each click; both request callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;

    @Bind(R.id.tv_feedback)
    MaterialEditText tvFeedback;
    @Bind(R.id.report)
    Button report;

    /**
     * Read from the "bean" extra in onCreate; submitApply needs it non-null to read orgid and
     * managerid.
     */
    private BranchListBean branch;

    @OnClick(R.id.report)
    public void onClick() {
        loadingDialog.show();
        submitApply();
    }

    private void submitApply() {
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://www.app-server.example/cbsxf_v2/insertApplyManager/insert.do").newBuilder();
        urlBuilder.addQueryParameter("des", tvFeedback.getText().toString());
        // The empty-string prefix turns the id into a String whatever its type.
        urlBuilder.addQueryParameter("orgid", "" + branch.getOrgid());
        urlBuilder.addQueryParameter("managerid", "" + branch.getManagerid());
        HttpUrl url = urlBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        HttpClient.enqueue(builder.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onFailure(Request request) {
                loadingDialog.dismiss();
                ToastUtils.showToast(MyBranchInsertActivity.this,getString(R.string.net_error));
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                loadingDialog.dismiss();
                // Result 1 shows a toast, opens the list of the user's own requests and closes
                // this screen. Results 2 and -1 each show a toast and keep the screen open. Any
                // other value only dismisses the dialog.
                if(bean == null){
                    return;
                }
                if(bean.getResult() == 1){
                    ToastUtils.showToast(MyBranchInsertActivity.this,getString(R.string.title_sqtj_branch));
                    ActivityUtils.startActivity(MyBranchInsertActivity.this,MyBranchInsertRecordActivity.class);
                    finish();
                }else if(bean.getResult() == 2){
                    ToastUtils.showToast(MyBranchInsertActivity.this,getString(R.string.title_zbjr_branch));
                }else if(bean.getResult() == -1){
                    ToastUtils.showToast(MyBranchInsertActivity.this,getString(R.string.title_sqtj_branch));
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_insert_report_main);
        ButterKnife.bind(this);
        loadingDialog = LoadingDialog.create(this);
        this.branch = ActivityUtils.getObjectFromIntentBundle("bean", BranchListBean.class, getIntent());
    }
}
