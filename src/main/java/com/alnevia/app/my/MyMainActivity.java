/*
 * Personal center screen. onCreate wires each entry view to open its activity, mostly through
 * entry(). The notice entry instead passes a bundle with index 0. onResume refreshes the shown
 * nickname from the logged-in user. Every entry id must exist in activity_my_center, because each
 * view is looked up and used directly.
 */
package com.alnevia.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.my_message.MyMessageActivity;
import com.alnevia.app.notice.NoticeTzggMainActivity;
import com.alnevia.app.user.UpdateUserInfoActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * 我的：个人信息与个人页面的入口
 */
public class MyMainActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center);
        setCustomTitle(R.string.title_my);
        // entry looks each view up immediately, so an id missing from the layout throws a
        // NullPointerException during onCreate.
        entry(R.id.my_user_info, UpdateUserInfoActivity.class);
        entry(R.id.my_head_photo, UpdateHeadPhotoMainActivity.class);
        entry(R.id.my_setting, SystemSettingMainActivity.class);
        entry(R.id.my_message, MyMessageActivity.class);
        entry(R.id.my_note, MyNoteListActivity.class);
        entry(R.id.my_contacts, ContactsListActivity.class);
        findViewById(R.id.my_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知公告从“全部”页开始
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                ActivityUtils.startActivity(MyMainActivity.this, NoticeTzggMainActivity.class, bundle);
            }
        });
        entry(R.id.my_feedback, FeedbackListActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a name changed in UpdateUserInfoActivity shows after
        // returning; with no logged-in user the name is shown empty rather than failing.
        UserVo userVo = UserVo.getLoginUserInfo(this);
        ((TextView) findViewById(R.id.my_name)).setText(userVo == null ? "" : userVo.getNickName());
    }

    /**
     * cls is final so the anonymous listener can capture it; each click starts the target with no
     * extras.
     */
    private void entry(int id, final Class<?> cls) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(MyMainActivity.this, cls);
            }
        });
    }
}
