/*
 * Collects the second registration step and submits it. Sex and party type are held in two int
 * fields, changed by the option clicks and redrawn by showChoice. The submit button runs register,
 * which checks the name and the agreement box, then builds one form from this screen's values and
 * the "username", "password" and "sms" extras passed in the intent. The form is posted through
 * UserRoleApi.postForm while a loading dialog shows. Only a result of 1 clears the task and opens
 * LoginActivity; every other outcome stays here with a toast.
 */
package com.alnevia.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration step two: the new member's name, sex and party type. They are posted together with
 * the phone, SMS code and password of step one; once the account exists the login screen opens.
 */
public class RegisterUserInfoActivity extends BaseActionBarActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText signatureEdit;
    private CheckBox agreeBox;
    // the same codes as UpdateUserInfoActivity: sex 1 man, 2 woman; party 197, 200 or 201
    private int sex = 1;
    private int partyType = 197;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_user_message);
        setCustomTitle("完善个人信息");
        nameEdit = (EditText) findViewById(R.id.username);
        signatureEdit = (EditText) findViewById(R.id.personalized_signature);
        agreeBox = (CheckBox) findViewById(R.id.check_im);
        // The agreement box starts ticked, so register only blocks when the user unticks it.
        agreeBox.setChecked(true);
        // All five choice options and the submit button share this activity as their click
        // listener; onClick tells them apart by view id.
        for (int id : new int[]{R.id.sex_man, R.id.sex_woman, R.id.party_member, R.id.qunzhong, R.id.minzhu_dangpai, R.id.submit}) {
            findViewById(id).setOnClickListener(this);
        }
        // The shared layout has a birthday row, but this screen sends no birthday, so the row is
        // hidden.
        findViewById(R.id.ly_birthday).setVisibility(View.GONE);
        // Draws the defaults, man and party member, before the first click.
        showChoice();
        // Created once here so register can show it and the callback can dismiss it.
        loadingDialog = LoadingDialog.create(this);
    }

    /**
     * As on the update screen, the chosen option is the one left unselected.
     */
    private void showChoice() {
        findViewById(R.id.sex_man).setSelected(sex != 1);
        findViewById(R.id.sex_woman).setSelected(sex != 2);
        findViewById(R.id.party_member).setSelected(partyType != 197);
        findViewById(R.id.qunzhong).setSelected(partyType != 200);
        findViewById(R.id.minzhu_dangpai).setSelected(partyType != 201);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit returns early so showChoice does not redraw for it.
        if (id == R.id.submit) {
            register();
            return;
        }
        // An id outside this chain leaves both choices as they were.
        if (id == R.id.sex_man) sex = 1;
        else if (id == R.id.sex_woman) sex = 2;
        else if (id == R.id.party_member) partyType = 197;
        else if (id == R.id.qunzhong) partyType = 200;
        else if (id == R.id.minzhu_dangpai) partyType = 201;
        showChoice();
    }

    private void register() {
        // Trimmed before the check, so a name of only spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "姓名不能为空!");
            return;
        }
        if (!agreeBox.isChecked()) {
            ToastUtils.showToast(this, "请阅读并同意免责声明");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Each key is a form field name; the values come from the first step's intent extras, not
        // from this screen.
        map.put("user_name", ActivityUtils.<String>getObjectFromIntentBundle("username", String.class, getIntent()));
        map.put("password", ActivityUtils.<String>getObjectFromIntentBundle("password", String.class, getIntent()));
        map.put("validateCode", ActivityUtils.<String>getObjectFromIntentBundle("sms", String.class, getIntent()));
        map.put("nickname", name);
        // The codes go as decimal text, e.g. sex 2 becomes "2" and partyType 200 becomes "200".
        map.put("sex", "" + sex);
        map.put("partytype", "" + partyType);
        // The signature is not trimmed and is only sent when non-empty, so the field is absent
        // rather than blank.
        String signature = signatureEdit.getText().toString();
        if (!TextUtils.isEmpty(signature)) {
            map.put("signature", signature);
        }
        // Shown before posting and dismissed first in the callback, so every outcome closes it.
        loadingDialog.show();
        UserRoleApi.postForm("https://www.app-server.example/cbsxf_v2/provincialAccount/regist.do", map, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean t, boolean isSuccess) {
                loadingDialog.dismiss();
                // Success needs all three: the call succeeded, a body arrived and its result is 1.
                // A server message, if present, replaces the default toast text.
                if (isSuccess && t != null && t.getResult() == 1) {
                    ToastUtils.showToast(RegisterUserInfoActivity.this, TextUtils.isEmpty(t.getMessage()) ? "注册成功" : t.getMessage());
                    Intent intent = new Intent(RegisterUserInfoActivity.this, LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the task, so Back from the login
                    // screen cannot return to either registration step.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                    ToastUtils.showText(RegisterUserInfoActivity.this, t.getMessage());
                } else {
                    ToastUtils.showTextRes(RegisterUserInfoActivity.this, R.string.toast_register_failed);
                }
            }
        });
    }
}
