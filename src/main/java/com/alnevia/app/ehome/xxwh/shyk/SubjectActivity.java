package com.alnevia.app.ehome.xxwh.shyk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.alnevia.app.R;
import com.alnevia.app.my.FeedbackListActivity;
import com.alnevia.app.user.UserVo;

/**
 * 专题: the user's feedback notes, as the feedback list shows them; its create item writes one in
 * the leave form's "subject" mode (反馈意见).
 */
public class SubjectActivity extends FeedbackListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle(getString(R.string.title_subject));
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/btx/feedback/getFeedbackListByUserId/" + UserVo.getLoginUserInfo(this).getUserId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.create_note) {
            startActivity(new Intent(this, SendLeaderLeaveActivity.class).putExtra("goFlag", "subject"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
