/*
 * Inflates a phone, verification code and password form and binds its views; no further behaviour
 * is attached here.
 */
package com.alnevia.app.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

public class PersonalPhotoUpdateActivity extends BaseActionBarActivity {
    /**
     * Package-private so the binder in this package can assign these fields; their declared types
     * must match the views in the layout.
     */
    @Bind(R.id.tel_phone)
    EditText telPhone;
    @Bind(R.id.btn_auth_code)
    TextView btnAuthCode;
    @Bind(R.id.auth_code)
    EditText authCode;
    @Bind(R.id.im_auth_code)
    ImageView imAuthCode;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.repeat_password)
    EditText repeatPassword;
    @Bind(R.id.register)
    Button register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_register_layout);
        ButterKnife.bind(this);
    }

}
