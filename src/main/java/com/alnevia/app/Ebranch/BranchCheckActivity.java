/*
 * Screen where a reviewer approves or rejects the organization whose id comes in the launching
 * intent, with a typed opinion. Both buttons lead to submitCheck, which shows a loading dialog and
 * sends the result code and opinion text through EhomeApi.updateOrgCompletion. When the server
 * returns result 1, the screen closes and brings BranchApplyListActivity to the front. On any
 * other outcome it shows a failure toast and closes.
 */
package com.alnevia.app.Ebranch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.ehome.BranchApplyListActivity;
import com.alnevia.app.ehome.EhomeApi;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

public class BranchCheckActivity extends BaseActionBarActivity {

    @Bind(R.id.tv_feedback)
    MaterialEditText mTvFeedback;
    @Bind(R.id.agree)
    Button mAgree;
    @Bind(R.id.reject)
    Button mReject;

    private LoadingDialog progressDialog;
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_apply_check);
        // Binding must follow setContentView so the three views exist, and it must precede any use
        // of mTvFeedback.
        ButterKnife.bind(this);
        // orgId is read once here and reused by every submitCheck call.
        orgId = ActivityUtils.getObjectFromIntentBundle("orgId", String.class, getIntent());
        progressDialog = LoadingDialog.create(this);
    }

    @OnClick(R.id.agree)
    public void agree() {
        // 1 marks approval, and approval is sent even when the opinion text is empty.
        submitCheck(1);
    }

    @OnClick(R.id.reject)
    public void reject() {
        // Rejection needs an opinion: with empty text only a toast appears and no request is sent.
        if (TextUtils.isEmpty(mTvFeedback.getText().toString())) {
            ToastUtils.showToastRes(this, R.string.hint_input_check_opinion);
        } else {
            submitCheck(0);
        }
    }

    private void submitCheck(int result) {
        progressDialog.show();
        String comment = mTvFeedback.getText().toString();
        // The result code is sent as text, so 1 becomes "1" and 0 becomes "0".
        EhomeApi.updateOrgCompletion(orgId, result + "", comment, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean response, boolean isSuccess) {

                // The dialog is dismissed before branching, so it closes on success and on failure
                // alike.
                progressDialog.dismiss();
                if (isSuccess && response != null && response.getResult() == 1) {
                    //success
                    ToastUtils.showMessage(BranchCheckActivity.this, "操作成功");

                    finish();
                    Intent intent = new Intent(BranchCheckActivity.this, BranchApplyListActivity.class);
                    // With CLEAR_TOP, if BranchApplyListActivity is already in the back stack, the
                    // activities above it are removed instead of a second copy being stacked on
                    // top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    ToastUtils.showMessage(BranchCheckActivity.this, "操作失败");
                    // The screen also closes on failure, so the typed opinion is not kept for a
                    // retry.
                    finish();
                }
            }
        });
    }


}
