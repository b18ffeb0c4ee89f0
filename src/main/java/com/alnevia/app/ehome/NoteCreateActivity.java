/*
 * Lets the user write a new memo and save it to the server. onCreate sets up the loading dialog,
 * the layout, the bound views and the current-time label. The save menu item then calls saveNote,
 * which posts the text through EhomeApi.post and closes the screen once the server confirms.
 */
package com.alnevia.app.ehome;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class NoteCreateActivity extends BaseActionBarActivity {

    @Bind(R.id.edit_content)
    LinedEditText mEditContent;
    @Bind(R.id.system_time)
    TextView mSystemTime;
    private LoadingDialog loadingDialog;

    private void saveNote() {
        // The dialog is shown before the empty check, so the empty branch must dismiss it again;
        // blank text is dropped without any message.
        loadingDialog.show();
        String noteText = mEditContent.getText().toString();
        if (TextUtils.isEmpty(noteText)) {
            loadingDialog.dismiss();
            return;
        }
        // The title is at most the first 15 characters: a 40-character memo gives a 15-character
        // title, and an 8-character memo is used whole.
        int max = noteText.length() < 15 ? noteText.length() : 15;
        String noteTitle = noteText.substring(0, max);
        Map<String, String> params = new HashMap<>();
        params.put("title", noteTitle);
        params.put("content", noteText);
        params.put("top", "1");
        EhomeApi.post("https://server.example/app_v2/memorandum/add.do", params, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean httpResult, boolean success) {
                loadingDialog.dismiss();
                // Only a delivered reply whose result code is 1 counts as saved; a failed request,
                // a null body or any other code shows the retry toast and keeps the screen open.
                if (success && httpResult != null && httpResult.getResult() == 1) {//上传成功
                    ToastUtils.showToast(NoteCreateActivity.this, "保存成功");
                    finish();
                } else {
                    ToastUtils.showToast(NoteCreateActivity.this, "保存失败,请重试");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the dialog exists before the save item can be chosen.
        loadingDialog = LoadingDialog.create(this);
        setContentView(R.layout.activity_create_note);
        ButterKnife.bind(this);
        mSystemTime.setText("当前时间:" + DateUtils.getCurrentTime());
        mEditContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                float spacingExtra = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    spacingExtra = mEditContent.getLineSpacingExtra();
                }
                float spacingMultiplier = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    spacingMultiplier = mEditContent.getLineSpacingMultiplier();
                }
                // Setting 0 and 1 first makes the next call differ from the current values, so the
                // view applies the spacing again; below Jelly Bean the getters are skipped and
                // both restored values stay 0.
                mEditContent.setLineSpacing(0, 1);
                mEditContent.setLineSpacing(spacingExtra, spacingMultiplier);
                // Returning false leaves the editor action to its default handling.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            saveNote();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
