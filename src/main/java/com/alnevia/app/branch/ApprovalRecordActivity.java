/*
 * Shows one pending application (applicant, organisation and reason) passed in as an
 * InsertRecordBean, and lets the user answer it with one of two buttons. onCreate binds the views
 * and reads the record. A click stores the chosen flag in action and calls report, which sends the
 * record id, user id and flag to the server. Only a reply whose result is 1 shows success,
 * refreshes notices through NoticeHelper and closes the screen.
 */
package com.alnevia.app.branch;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.notice.NoticeHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;

import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.Request;

public class ApprovalRecordActivity extends BaseActionBarActivity {

	@Bind(R.id.username)
	TextView username;
	@Bind(R.id.orgname)
	TextView orgname;
	@Bind(R.id.des)
	TextView des;
	@Bind(R.id.button_f)
	Button buttonF;
	@Bind(R.id.button_t)
	Button buttonT;

	/**
	 * Read from the "bean" extra in onCreate; report reads its id and user id when a button is
	 * clicked.
	 */
	private InsertRecordBean record;

	/**
	 * Flag sent with the request: "1" after button_f and "2" after button_t. report reads whatever
	 * the last click stored.
	 */
	String action = "";


	private void report() {
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("id", record.getId());
		// Appending "" turns the user id into a string, whatever its type.
		builder.add("user_id", record.getUser_id() + "");
		builder.add("flag", action);

		FormBody body = builder.build();
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.post(body);
		requestBuilder.url("https://www.branch-server.example/cbsxf_v2/updateApplyManager/update.do");

		HttpClient.enqueue(requestBuilder.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				ToastUtils.show(ApprovalRecordActivity.this, getString(R.string.title_cz_error));
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean result) {
				// Any other result value falls through with no message, leaving the screen open so
				// the user can press again.
				if (result != null && result.getResult() == 1) {
					ToastUtils.show(ApprovalRecordActivity.this, getString(R.string.title_cz_success));
					NoticeHelper.refresh(ApprovalRecordActivity.this, null, false);
					ApprovalRecordActivity.this.finish();
				}
			}
		});
	}

	@OnClick({ R.id.button_f, R.id.button_t })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_f:
				action = "1";
				report();
				break;
			case R.id.button_t:
				action = "2";
				report();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle saveBundle) {
		super.onCreate(saveBundle);
		setContentView(R.layout.activity_approval_record);
		ButterKnife.bind(this);
		// Read before the labels are filled, since each label appends a value from it to a string
		// resource prefix.
		record = ActivityUtils.getObjectFromIntentBundle("bean", InsertRecordBean.class, getIntent());
		username.setText(getString(R.string.title_sqr_branch) + record.getNickname());
		orgname.setText(getString(R.string.title_sqjg_branch) + record.getOrgname());
		des.setText(getString(R.string.title_sqly_branch) + record.getDes());
	}
}
