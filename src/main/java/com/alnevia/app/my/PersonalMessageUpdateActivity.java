/*
 * Edit screen for the logged-in user's personal details. It inflates the form, binds its views and
 * fills the name field from the stored login info.
 */
package com.alnevia.app.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseActionBarActivity;

public class PersonalMessageUpdateActivity extends BaseActionBarActivity {

    /**
     * These fields are package-private because the binder in this package assigns them directly;
     * they must keep the types the binder casts to.
     */
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.birthday)
    TextView birthday;
    @Bind(R.id.ly_birthday)
    LinearLayout lyBirthday;
    @Bind(R.id.sex_man)
    TextView sexMan;
    @Bind(R.id.sex_woman)
    TextView sexWoman;
    @Bind(R.id.party_member)
    TextView partyMember;
    @Bind(R.id.qunzhong)
    TextView qunzhong;
    @Bind(R.id.minzhu_dangpai)
    TextView minzhuDangpai;
    @Bind(R.id.check_im)
    CheckBox checkIm;
    @Bind(R.id.disclaimer)
    TextView disclaimer;
    @Bind(R.id.submit)
    Button submit;

    private UserVo userVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_perfect_user_message);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        userVo = UserVo.getLoginUserInfo(this);
        // Only the username is filled in; the other fields keep their layout defaults.
        username.setText(userVo.getUsername());
    }

}
