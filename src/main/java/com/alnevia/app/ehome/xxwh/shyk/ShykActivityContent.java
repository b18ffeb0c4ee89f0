/*
 * Builds a four-field form in code, fills it from the server for the given activity, and posts the
 * edited values back as JSON. onCreate must read both intent extras before building the form,
 * because addField reads readOnly to disable each input and the submit button is added only when
 * editing is allowed. The content field starts as a blank ActivityContentDTO and is replaced by
 * the loaded object. A submit therefore sends the server's own record, with the four edited
 * strings and the activity id written over it. A successful upload closes the screen; a failure
 * shows the server's message when there is one.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.ehome.xxwh.dto.ActivityContentDTO;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.Gson;

/**
 * Content of one activity (bundle key ACTIVITY_ID): main agenda, host, recorder and the content
 * itself, loaded from the server and uploaded back. With SUBMIT_FLAG "1" the content is only
 * shown.
 */
public class ShykActivityContent extends BaseActionBarActivity {
    /**
     * Intent key for the activity id; when the id is missing or empty, loading stops with a toast
     * and the form stays blank.
     */
    public static String ACTIVITY_ID = "ACTIVITY_ID";
    /**
     * Intent key whose value is compared with "1" as a string; any other value, or no value,
     * leaves the form editable.
     */
    public static String SUBMIT_FLAG = "SUBMIT_FLAG";

    private String activityId;
    private boolean readOnly;
    /**
     * Starts as a fresh object so that submit has something to fill even when the load failed or
     * has not returned; a successful load replaces it.
     */
    private ActivityContentDTO content = new ActivityContentDTO();
    private EditText mainAgendaInput;
    private EditText compereInput;
    private EditText recordPersonnelInput;
    private EditText contentInput;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityId = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_ID, String.class, getIntent());
        readOnly = "1".equals(ActivityUtils.<String>getObjectFromIntentBundle(SUBMIT_FLAG, String.class, getIntent()));

        // Converts 12 dp to pixels and truncates with the int cast: a density of 2.0 gives 24 px,
        // and a density of 1.5 gives 18 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding, padding, padding);
        mainAgendaInput = addField(form, "主要议题", false);
        compereInput = addField(form, "主持人", false);
        recordPersonnelInput = addField(form, "记录人", false);
        contentInput = addField(form, "活动内容", true);
        if (!readOnly) {
            Button submit = new Button(this);
            submit.setText("提交");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
            form.addView(submit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(form);
        setContentView(scrollView);
        setCustomTitle("活动内容");

        loadingDialog = LoadingDialog.create(this);
        loadContent();
    }

    /**
     * Adds a label and then an input to the form and returns the input. It reads readOnly, so it
     * must run after that field is set. The multi-line field only gets a minimum of five lines and
     * still grows with its text.
     */
    private EditText addField(LinearLayout form, String label, boolean multiLine) {
        TextView labelView = new TextView(this);
        labelView.setText(label);
        form.addView(labelView);
        EditText input = new EditText(this);
        input.setEnabled(!readOnly);
        if (multiLine) {
            input.setMinLines(5);
        }
        form.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return input;
    }

    private void loadContent() {
        if (TextUtils.isEmpty(activityId)) {
            ToastUtils.showToast(this, "活动不存在");
            return;
        }
        // The id is appended to the request path. The callback runs later, possibly after the user
        // has left the screen, which is why it checks isFinishing.
        NetUtil.doGetMeettingContent(this, "https://www.party-meeting.example/btx/activity/getActivityContentByActivityId/" + activityId,
                new HttpCallback<ActivityContentDTO>() {
                    @Override
                    public void call(ActivityContentDTO data, boolean success) {
                        // A failed or empty answer, or a closing screen, leaves the inputs as they
                        // were and content as the blank object.
                        if (isFinishing() || !success || data == null) {
                            return;
                        }
                        content = data;
                        mainAgendaInput.setText(data.getMainAgenda());
                        compereInput.setText(data.getCompere());
                        recordPersonnelInput.setText(data.getRecordPersonnel());
                        contentInput.setText(data.getContent());
                    }
                });
    }

    /**
     * Only the content text is required; the other three fields may be empty strings. All values
     * are copied into the shared content object before serialising, so after a failed upload they
     * remain there, and a retry sends them again.
     */
    private void submit() {
        String text = contentInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this, "请填写活动内容");
            return;
        }
        content.setActivityId(activityId);
        content.setMainAgenda(mainAgendaInput.getText().toString());
        content.setCompere(compereInput.getText().toString());
        content.setRecordPersonnel(recordPersonnelInput.getText().toString());
        content.setContent(text);
        // The callback dismisses the dialog first in both its branches.
        loadingDialog.show();
        NetUtil.doPostRespsoneResult(this, "https://www.party-meeting.example/btx/activity/uploadActivityContent",
                new Gson().toJson(content), new HttpCallback<HttpBaseDTO>() {
                    @Override
                    public void call(HttpBaseDTO result, boolean success) {
                        loadingDialog.dismiss();
                        if (success) {
                            ToastUtils.showToast(ShykActivityContent.this, "提交成功");
                            finish();
                        } else {
                            // Falls back to a fixed message when the result is null or its message
                            // is empty.
                            ToastUtils.showToast(ShykActivityContent.this,
                                    result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "提交失败");
                        }
                    }
                });
    }
}
