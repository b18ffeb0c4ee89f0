/*
 * Lets the logged-in user edit their nickname, signature, birthday, sex and party type, then
 * submit them. onCreate binds the views, applies defaults and then overrides them from the stored
 * UserVo. The click handlers keep the sex and partyType fields in step with the option views.
 * doRegister posts these fields as a form; on success it copies them into the stored user and
 * returns to MyMainActivity. Selection is shown inverted: the chosen option gets
 * setSelected(false) and the other options get true.
 */
package com.alnevia.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.alnevia.app.R;
import com.alnevia.app.jf_new.TimePickerHelper;
import com.alnevia.app.my.MyMainActivity;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.datetimepicker.DatePickerDialogFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoActivity extends BaseActionBarActivity {

    @Bind(R.id.username)
    EditText mUsernameEditText;
    @Bind(R.id.party_member)
    TextView mPartyMember;
    @Bind(R.id.qunzhong)
    TextView mQunzhong;
    @Bind(R.id.minzhu_dangpai)
    TextView mMinzhuDangpai;
    @Bind(R.id.check_im)
    CheckBox mCheckIm;
    @Bind(R.id.disclaimer)
    TextView mDisclaimer;
    @Bind(R.id.birthday)
    TextView birthday;
    @Bind(R.id.ly_birthday)
    LinearLayout lyBirthday;
    @Bind(R.id.sex_man)
    TextView sexMan;
    @Bind(R.id.sex_woman)
    TextView sexWoman;
    @Bind(R.id.personalized_signature)
    EditText mPersonalizedSignature;
    @Bind(R.id.submit)
    Button mSubmit;

    // party type code sent to the server: 197, 200 or 201
    private int partyType = 197;

    //1 是男， 2是女
    private int sex = 1;

    //是否同意免责声明
    private boolean agreed = true;

    /**
     * Loaded in onCreate and used for the account name and id in the submitted form; the success
     * path reloads a new copy before saving.
     */
    private UserVo userVo;

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_user_message);
        ButterKnife.bind(this);

        // Sets the default party type 197 and its option look before the stored user is read; a
        // stored type further down replaces both.
        partyMember();
        userVo = UserVo.getLoginUserInfo(this);
        mSubmit.setText(getString(R.string.label_update_personal_message));
        // The shown state matches the default sex 1: the male option is unselected, which means it
        // is chosen.
        sexMan.setSelected(false);
        sexWoman.setSelected(true);
        mSubmit.setEnabled(agreed);

        progressDialog = LoadingDialog.create(this);
        if (!TextUtils.isEmpty(userVo.getNickName())) {
            mUsernameEditText.setText(userVo.getNickName());
        }
        if (!TextUtils.isEmpty(userVo.getSignature())){
            mPersonalizedSignature.setText(userVo.getSignature());
        }
        if (!TextUtils.isEmpty(userVo.getBirthday())){
            birthday.setText(userVo.getBirthday());
        }
        if (!TextUtils.isEmpty(userVo.getSex())){
            // The stored sex must be a numeric string, because parseInt throws otherwise. Any
            // value other than "1" is shown as female, while sex keeps the parsed number.
            sex=Integer.parseInt(userVo.getSex());
            if (userVo.getSex().equals("1")){
                sexMan.setSelected(false);
                sexWoman.setSelected(true);
            }else {
                sexMan.setSelected(true);
                sexWoman.setSelected(false);
            }
        }
        if (!TextUtils.isEmpty(userVo.getPartyType())){
            // A stored code other than 200, 197 or 201 is kept in partyType but matches no branch,
            // so the views keep the 197 look set by partyMember().
            partyType=Integer.parseInt(userVo.getPartyType());
            if (userVo.getPartyType().equals("200")){
                mPartyMember.setSelected(true);
                mQunzhong.setSelected(false);
                mMinzhuDangpai.setSelected(true);
            }else if (userVo.getPartyType().equals("197")){
                mPartyMember.setSelected(false);
                mQunzhong.setSelected(true);
                mMinzhuDangpai.setSelected(true);
            }else if (userVo.getPartyType().equals("201")){
                //民主党派
                mPartyMember.setSelected(true);
                mQunzhong.setSelected(true);
                mMinzhuDangpai.setSelected(false);
            }
        }

    }

    /*#######################################################################################
     *  Button Click Listener
     *######################################################################################*/
    @OnClick(R.id.party_member)
    public void partyMember() {
        // Each party option sets its code and marks only itself unselected. This one maps to 197,
        // qunZhong to 200 and minzhuDangpai to 201.
        partyType = 197;
        mPartyMember.setSelected(false);
        mQunzhong.setSelected(true);
        mMinzhuDangpai.setSelected(true);
    }

    @OnClick(R.id.qunzhong)
    public void qunZhong() {
        partyType = 200;
        mPartyMember.setSelected(true);
        mQunzhong.setSelected(false);
        mMinzhuDangpai.setSelected(true);
    }

    @OnClick(R.id.minzhu_dangpai)
    public void minzhuDangpai() {
        partyType = 201;
        mPartyMember.setSelected(true);
        mQunzhong.setSelected(true);
        mMinzhuDangpai.setSelected(false);
    }

    @OnClick(R.id.ly_birthday)
    public void birthday() {
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from the fixed start to the current moment, so a future birthday
        // cannot be picked.
        startDate.set(1940, Calendar.JULY, 1);
        Calendar endDate = Calendar.getInstance();
        TimePickerHelper.showRangePicker(UpdateUserInfoActivity.this, startDate, endDate,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Formats the date as a four-digit year, two-digit month and two-digit day
                        // joined by hyphens. This is the same text sent to the server and stored
                        // in UserVo.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        birthday.setText(df.format(date) + "");

                    }
                });

    }
    public DatePickerDialogFactory.OnDateSelectedListener fxrqlistener = new DatePickerDialogFactory.OnDateSelectedListener() {
        @Override
        public void onDateSelected(Date date) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            birthday.setText(format.format(date) + "");
        }
    };
    @OnClick(R.id.check_im)
    public void agreeProtocal() {
        // Flips the flag on each checkbox click. Starting from true, the first click disables
        // submit and the next one enables it again.
        agreed = !agreed;
        mSubmit.setEnabled(agreed);
    }

    @OnClick(R.id.sex_man)
    public void sex_man() {
        sex = 1;
        sexMan.setSelected(false);
        sexWoman.setSelected(true);
    }

    @OnClick(R.id.sex_woman)
    public void sex_woman() {
        sex = 2;
        sexMan.setSelected(true);
        sexWoman.setSelected(false);
    }

    @OnClick(R.id.submit)
    public void doRegister() {
        // Only the nickname is required; an empty birthday is sent as an empty string.
        if (TextUtils.isEmpty(mUsernameEditText.getText().toString())) {
            ToastUtils.showToast(this, "姓名不能为空!");
            return;
        }
        // Declared final so the callback can store the same value after the request.
        final String signature = mPersonalizedSignature.getText().toString();
        String urlStr = "https://www.partystudy.example/cbsxf_v2/provincialAccount/registUpdate.do";
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_name", userVo.getUsername());
        map.put("user_id", userVo.getUserId());
        // Prefixing "" turns the view's CharSequence into a String; the same pattern builds sex
        // and partytype.
        map.put("birthday", "" + birthday.getText());
        map.put("sex", sex+"");
        map.put("nickname", mUsernameEditText.getText().toString());
        map.put("partytype", partyType + "");
        // An empty signature is left out of the form, yet on success the empty value is still
        // written into the stored user.
        if (!TextUtils.isEmpty(signature)){
            map.put("signature",signature);
        }
        // The callback dismisses the dialog before anything else, so every response, null or not,
        // hides it.
        progressDialog.show();
        UserRoleApi.postForm(urlStr, map, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean httpBaseBean, boolean success) {
                progressDialog.dismiss();
                // With a null response the user stays on the screen and can submit again.
                if (httpBaseBean == null) {
                    ToastUtils.showToast(UpdateUserInfoActivity.this, getString(R.string.server_exception));
                    return;
                }
                if (success && httpBaseBean != null && httpBaseBean.getResult() == 1) {
                    ToastUtils.showToast(UpdateUserInfoActivity.this, getString(R.string.label_update_success));
                    // Reloads the stored user, overwrites only the edited fields, and saves it
                    // back.
                    UserVo userVo = UserVo.getLoginUserInfo(UpdateUserInfoActivity.this);
                    userVo.setPartyType("" + partyType);
                    userVo.setBirthday(""+birthday.getText());
                    userVo.setNickName(""+mUsernameEditText.getText());
                    userVo.setSex(""+sex);
                    userVo.setSignature(signature);
                    UserVo.saveLoginUserInfo(UpdateUserInfoActivity.this, userVo);
                    Intent intent = new Intent(UpdateUserInfoActivity.this, MyMainActivity.class);
                    // CLEAR_TOP brings an existing MyMainActivity in the task forward and finishes
                    // the activities above it; NEW_TASK is added alongside it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    finish();
                } else {
                    ToastUtils.showToast(UpdateUserInfoActivity.this, httpBaseBean.getMessage());
                }
            }
        });


    }

}
