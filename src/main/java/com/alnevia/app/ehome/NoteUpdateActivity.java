/*
 * Edits an existing memo and saves it back to the server. onCreate reads the NoteBean passed in
 * the intent under the key bean, then fills the time label and editor from it. saveNote posts the
 * edited text together with the memo's id through EhomeApi.post and closes the screen once the
 * server confirms. The note field is read in both onCreate and saveNote, so the intent must carry
 * the bean.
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
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class NoteUpdateActivity extends BaseActionBarActivity {

    @Bind(R.id.edit_content)
    LinedEditText mEditContent;
    @Bind(R.id.system_time)
    TextView mSystemTime;
    private NoteBean note;
    private LoadingDialog loadingDialog;

    private void saveNote() {
        // The dialog is shown before the empty check, so clearing the text and saving only
        // dismisses it again, with no request and no message.
        loadingDialog.show();
        String noteText = mEditContent.getText().toString();
        if (TextUtils.isEmpty(noteText)) {
            loadingDialog.dismiss();
            return;
        }
        // The title is the first 15 characters at most: a 40-character memo gives 15, and a
        // 6-character memo is used whole.
        int max = noteText.length() < 15 ? noteText.length() : 15;
        String noteTitle = noteText.substring(0, max);
        Map<String, String> params = new HashMap<>();
        params.put("title", noteTitle);
        params.put("content", noteText);
        // The loaded note's id is sent along with the add.do fields.
        params.put("id", note.getId());
        params.put("top", "1");
        EhomeApi.post("https://server.example/app_v2/memorandum/add.do", params, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean httpResult, boolean success) {
                loadingDialog.dismiss();
                // Only a delivered reply with result code 1 closes the screen; any other outcome
                // shows the retry toast and keeps the edits.
                if (success && httpResult != null && httpResult.getResult() == 1) {//上传成功
                    ToastUtils.showToast(NoteUpdateActivity.this, "保存成功");
                    finish();
                } else {
                    ToastUtils.showToast(NoteUpdateActivity.this, "保存失败,请重试");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = LoadingDialog.create(this);
        setContentView(R.layout.activity_create_note);
        ButterKnife.bind(this);
        // The bean is read after binding so its date and content can go straight into the bound
        // views.
        note = ActivityUtils.getObjectFromIntentBundle("bean", NoteBean.class, getIntent());
        mSystemTime.setText("备忘时间:" + note.getSystem_date());
        mEditContent.setText(note.getContent());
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
                // Resetting to 0 and 1 first makes the restore differ from the current values, so
                // the spacing is applied again; below Jelly Bean both restored values stay 0.
                mEditContent.setLineSpacing(0, 1);
                mEditContent.setLineSpacing(spacingExtra, spacingMultiplier);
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
