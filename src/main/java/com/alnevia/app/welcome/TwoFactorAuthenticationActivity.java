/*
 * Runs the second login step, letting the user choose between fingerprint and SMS code, and drives
 * the fingerprint path end to end. onCreate checks biometric support, shows the matching fragment
 * and radio button, and starts fingerprint authentication at once when it is available. The path
 * taken depends on whether a signing key already exists for the user. If it does not, sendResgist
 * starts registration, creates the key pair and signs a REGISTER string. If it does,
 * requestBiometricChallenge signs a 2FA string with the existing key. Both then show the biometric
 * prompt, and on success registerBiometric or verifyBiometric sends the signature; a returned
 * token is saved before MainActivity opens and this activity finishes.
 */
package com.alnevia.app.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.BiometricAuthManager;
import com.alnevia.app.utils.KeystoreSignHelper;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.utils.StringUtils;
import com.alnevia.app.welcome.dto.ReqBiometricRFDTO;
import com.alnevia.app.welcome.dto.ReqBiometricRSDTO;
import com.alnevia.app.welcome.dto.ResBiometricRFDTO;
import com.alnevia.app.welcome.dto.ResBiometricRSDTO;
import com.alnevia.base.BaseAppCompatActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.PublicKey;

/**
 * 两步验证页面
 */
public class TwoFactorAuthenticationActivity extends BaseAppCompatActivity {
    //是否可以使用指纹
    boolean fingerprintAvailable;
    /**
     * Holds the fingerprint and SMS radio buttons; its listener swaps the visible fragment.
     */
    RadioGroup authMethodGroup;
    SharedPreferencesHelper prefsHelper;

    /**
     * Hidden when the device cannot use biometrics; doFingerprintAuthentication also requires it
     * to be checked.
     */
    private RadioButton fingerprintRadio;

    /**
     * The fragment now shown in ll_content; null until the first switchFragment call.
     */
    private Fragment currentFragment;

    /**
     * Loaded once in onCreate. Its username forms the key alias, "my_rsa_signing_key:" plus the
     * username, and is sent in the challenge request.
     */
    UserVo userVo;

    //请求指纹验证挑战码
    private void requestBiometricChallenge(){

        // Used only when a key for this user already exists; the challenge reply is signed with
        // that key and passed to the prompt in verify mode.
        ReqBiometricRSDTO reqBiometricRSDTO = new ReqBiometricRSDTO();
        reqBiometricRSDTO.setDeviceSn(prefsHelper.getValue("DIVICEID"));
        reqBiometricRSDTO.setUsername(userVo.getUsername());

        String json = JSON.toJSONString(reqBiometricRSDTO);
        String url = "https://www.portal.example/ezb-auth/biometric/challenge";
        Log.e("wlwlwl","8888888888888");
        HttpCallback<HttpBaseDTO<ResBiometricRSDTO>> callback = new HttpCallback<HttpBaseDTO<ResBiometricRSDTO>>() {
            @Override
            public void call(HttpBaseDTO<ResBiometricRSDTO> result, boolean success) {
                Log.e("wlwlwl","9999999999999");
                if (result != null && result.getCode() == 200){
                    ResBiometricRSDTO data = result.getData();

                    if (data != null){
                        String sessionId = data.getSessionId();
                        String challenge = data.getChallenge();
                        // A new random credential id is made on each call and embedded in the
                        // signed string.
                        String credentialId = StringUtils.UUID();
                        // Example: credential id c and challenge x give "2FA|c|x", and that whole
                        // string is what gets signed.
                        String attestation = "2FA|"+credentialId+"|"+challenge;// 客户端的证明

                        // If signing throws, the flow stops and no prompt is shown.
                        String signData = "";
                        try {
                            signData = KeystoreSignHelper.signData(attestation,"my_rsa_signing_key:"+userVo.getUsername());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Copied into an effectively final local so the Runnable can capture it.
                        String finalSignData = signData;

                        // The prompt is started through runOnUiThread, since the HTTP callback may
                        // not run on the main thread.
                        TwoFactorAuthenticationActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // pubKey is empty and isExistFlag is true, so a successful scan
                                // leads to verifyBiometric, which sends no public key.
                                authenticateBiometric(sessionId,credentialId,"", finalSignData,true);
                            }
                        });
                    }
                }
            }
        };

        Type type = new TypeToken<HttpBaseDTO<ResBiometricRSDTO>>() {
        }.getType();

        NetUtil.doPostPublicRespsoneResult(this,url,json,callback,type);
    }

    //注册指纹认证
    private void registerBiometric(String sessionId,String credentialId,String pubKey,String attestation){

        // The final registration step, reached only after a successful scan in register mode.
        // attestation here holds the signature produced in sendResgist, not the plain REGISTER
        // string.
        ReqBiometricRFDTO reqBiometricRFDTO = new ReqBiometricRFDTO();
        reqBiometricRFDTO.setSessionId(sessionId);
        reqBiometricRFDTO.setCredentialId(credentialId);
        reqBiometricRFDTO.setPubKey(pubKey);
        reqBiometricRFDTO.setAttestation(attestation);

        String json = JSON.toJSONString(reqBiometricRFDTO);
        String url = "https://www.portal.example/ezb-auth/biometric/register/finish";
        Log.e("wlwlwl","10101010010101010");
        HttpCallback<HttpBaseDTO<ResBiometricRFDTO>> callback = new HttpCallback<HttpBaseDTO<ResBiometricRFDTO>>() {
            @Override
            public void call(HttpBaseDTO<ResBiometricRFDTO> result, boolean success) {
                Log.e("wlwlwl","aaaaaaaaaaaaaaaaaa");
                // A non-200 or null reply is dropped without any message, leaving the user on this
                // screen.
                if (result != null && result.getCode() == 200) {
                    ResBiometricRFDTO data = result.getData();

                    if (data != null){

                        // The stored user is reloaded, given the token and saved, and the same
                        // token is written to the KEY_EZB_TOKEN preference, as in the SMS path.
                        UserVo userVo = UserVo.getLoginUserInfo(TwoFactorAuthenticationActivity.this);
                        userVo.setEzbToken(data.getToken());
                        UserVo.saveLoginUserInfo(TwoFactorAuthenticationActivity.this,userVo);

                        //保存token
                        prefsHelper.putValue("KEY_EZB_TOKEN",data.getToken());

                        Intent intent = new Intent(TwoFactorAuthenticationActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // Finishing removes this screen, so back does not return to it.
                        TwoFactorAuthenticationActivity.this.finish();
                    }
                }
            }
        };

        Type type = new TypeToken<HttpBaseDTO<ResBiometricRFDTO>>() {
        }.getType();

        NetUtil.doPostPublicRespsoneResult(this,url,json,callback,type);

    }

    /**
     * Sends the signature over the 2FA string together with the session and credential ids; on a
     * 200 reply with data it stores the token and opens MainActivity just as registerBiometric
     * does.
     */
    private void verifyBiometric(String sessionId,String credentialId,String attestation){
        ReqBiometricRFDTO reqBiometricRFDTO = new ReqBiometricRFDTO();
        reqBiometricRFDTO.setSessionId(sessionId);
        reqBiometricRFDTO.setCredentialId(credentialId);
        reqBiometricRFDTO.setAttestation(attestation);

        String json = JSON.toJSONString(reqBiometricRFDTO);
        String url = "https://www.portal.example/ezb-auth/biometric/verify";
        Log.e("wlwlwl","6666666666666666");
        HttpCallback<HttpBaseDTO<ResBiometricRFDTO>> callback = new HttpCallback<HttpBaseDTO<ResBiometricRFDTO>>() {
            @Override
            public void call(HttpBaseDTO<ResBiometricRFDTO> result, boolean success) {

                if (result != null && result.getCode() == 200) {
                    Log.e("wlwlwl","77777777777");
                    ResBiometricRFDTO data = result.getData();

                    if (data != null){

                        UserVo userVo = UserVo.getLoginUserInfo(TwoFactorAuthenticationActivity.this);
                        userVo.setEzbToken(data.getToken());
                        UserVo.saveLoginUserInfo(TwoFactorAuthenticationActivity.this,userVo);

                        //保存token
                        prefsHelper.putValue("KEY_EZB_TOKEN",data.getToken());

                        Intent intent = new Intent(TwoFactorAuthenticationActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        TwoFactorAuthenticationActivity.this.finish();
                    }
                }
            }
        };

        Type type = new TypeToken<HttpBaseDTO<ResBiometricRFDTO>>() {
        }.getType();

        NetUtil.doPostPublicRespsoneResult(this,url,json,callback,type);
    }

    /**
     * Shows the biometric prompt and, on success, picks the server call by isExistFlag: false
     * means registration and sends pubKey, true means verification. An exception thrown while
     * starting the prompt is printed and the flow stops.
     */
    private void  authenticateBiometric(String sessionId,String credentialId,String pubKey,String attestation,boolean isExistFlag){
        try{
            //初始化指纹识别
            BiometricAuthManager.authenticate(this, new BiometricAuthManager.AuthCallback() {

                @Override
                public void onError(int errorCode, CharSequence errString) {
                    // 暂时锁定和永久锁定均返回登录页
                    if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT){
                        // Only the two lockout errors leave this screen; any other error keeps the
                        // user here, where the SMS option can still be chosen.
                        gotoLoginActivity();
                    }
                    // Shown for every error, including the lockouts that have just started the
                    // login screen.
                    Toast.makeText(TwoFactorAuthenticationActivity.this, errString, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(BiometricPrompt.AuthenticationResult result) {
                    Log.e("wlwlwl","555555555555");
                    if (!isExistFlag){
                        registerBiometric(sessionId,credentialId,pubKey,attestation);
                    }else{
                        verifyBiometric(sessionId,credentialId,attestation);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Fragments are hidden and shown rather than replaced, so each keeps its view and state, such
     * as digits typed in the SMS boxes, across switches. Example: starting on fingerprint and
     * picking SMS hides the fingerprint fragment and adds the SMS one; picking fingerprint again
     * hides SMS and shows the fingerprint fragment that was already added.
     */
    private void switchFragment(Fragment targetFragment) {
        if (targetFragment == currentFragment) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // 隐藏当前显示的 Fragment
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // 显示目标 Fragment
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.ll_content, targetFragment);
        }

        // 提交事务
        transaction.commit();

        // Updated right after commit; commit only schedules the transaction, but later calls
        // compare against the intended fragment.
        currentFragment = targetFragment;
    }

    /**
     * 启动指纹验证流程
     * 设备支持指纹验证且用户选择了指纹验证时执行：
     * 已生成过密钥则请求验证挑战码，否则先进行注册
     */
    public void doFingerprintAuthentication() {
        // 检查设备是否支持指纹验证，并且当前选项选择了指纹验证
        if (fingerprintAvailable && fingerprintRadio.isChecked()) {
            try {
                //判断是否生成过公钥/私钥
                if (KeystoreSignHelper.keyExist("my_rsa_signing_key:" + userVo.getUsername())){
                    requestBiometricChallenge();
                }else{
                    //第一次登录需要注册
                    sendResgist();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TOP starts the login screen and clears any activities above an existing
     * instance of it; this activity then finishes.
     */
    public void gotoLoginActivity(){
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_factor_authentication_layout);

        prefsHelper = SharedPreferencesHelper.getDefaultHelper(this);

        authMethodGroup = (RadioGroup) findViewById(R.id.rg_auth_method);
        fingerprintRadio = findViewById(R.id.rb_auth_fingerprint);

        // Both fragments are created once and captured by the listener below, so every switch
        // reuses the same instances.
        FingerprintFragment fingerprintFragment = new FingerprintFragment();
        TextMessageFragment textMessageFragment = new TextMessageFragment();

        //获取当前用户
        this.userVo = UserVo.getLoginUserInfo(this);


        //判断设备是否支持指纹识别
        if (BiometricAuthManager.canAuthenticate(this)) {
            fingerprintAvailable = true;
        } else {
            fingerprintAvailable = false;
        }


        // The first fragment is shown directly, because check is called before the listener is
        // attached and so does not trigger it.
        if (!fingerprintAvailable){
            fingerprintRadio.setVisibility(View.GONE);
            ToastUtils.showToast(this,"设备不支持指纹识别");
            switchFragment(textMessageFragment);
            authMethodGroup.check(R.id.rb_auth_txt_message);
        }else{
            fingerprintRadio.setVisibility(View.VISIBLE);
            switchFragment(fingerprintFragment);
            authMethodGroup.check(R.id.rb_auth_fingerprint);
        }


// 设置单选按钮切换监听
        authMethodGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_auth_fingerprint) {
                // Picking fingerprint is ignored when the device lacks support; the radio button
                // is also hidden in that case.
                if (fingerprintAvailable) {
                    switchFragment(fingerprintFragment);
                }
            } else if (checkedId == R.id.rb_auth_txt_message) {
                switchFragment(textMessageFragment);
            }
        });


        //自动识别指纹
        doFingerprintAuthentication();

    }


    //注册
    public void sendResgist(){
        // Reloads the user instead of using the field; this request adds the platform name, which
        // the challenge request does not send.
        UserVo userVo = UserVo.getLoginUserInfo(this);
        ReqBiometricRSDTO reqBiometricRSDTO = new ReqBiometricRSDTO();
        reqBiometricRSDTO.setDeviceSn(prefsHelper.getValue("DIVICEID"));
        reqBiometricRSDTO.setPlatform("Android");
        reqBiometricRSDTO.setUsername(userVo.getUsername());

        String json = JSON.toJSONString(reqBiometricRSDTO);
        String url = "https://www.portal.example/ezb-auth/biometric/register/start";
        Log.e("wlwlwl","333333333333333");
        HttpCallback<HttpBaseDTO<ResBiometricRSDTO>> callback = new HttpCallback<HttpBaseDTO<ResBiometricRSDTO>>() {
            @Override
            public void call(HttpBaseDTO<ResBiometricRSDTO> result, boolean success) {

                Log.e("wlwlwl","4444444444");
                if (result != null && result.getCode() == 200) {
                    ResBiometricRSDTO data = result.getData();

                    if (data != null){

                        String sessionId = data.getSessionId();
                        String challenge = data.getChallenge();
                        String credentialId = StringUtils.UUID();
                        // Example: credential id c and challenge x give "REGISTER|c|x", which is
                        // signed once the new key exists.
                        String attestation = "REGISTER|"+credentialId+"|"+challenge;

                        String publicKeyString = "";
                        String signData = "";
                        // A new key pair is created under the user's alias before signing. Any
                        // failure in key generation, public key export or signing returns without
                        // showing the prompt.
                        try {
                            //生成公钥和私钥
                            KeystoreSignHelper.generateRsaSigningKeyPair("my_rsa_signing_key:" + userVo.getUsername());
                            //客户端公钥
                            PublicKey publicKey = KeystoreSignHelper.getPublicKey("my_rsa_signing_key:" + userVo.getUsername());
                            publicKeyString = KeystoreSignHelper.publicKey2String(publicKey);
                            //客户端签名
                            signData = KeystoreSignHelper.signData(attestation,"my_rsa_signing_key:"+userVo.getUsername());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        String finalPublicKeyString = publicKeyString;
                        String finalSignData = signData;
                        TwoFactorAuthenticationActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            // isExistFlag false makes a successful scan call registerBiometric
                            // with the exported public key and the signature.
                            authenticateBiometric(sessionId, credentialId, finalPublicKeyString, finalSignData, false);
                            }
                        });
                    }
                }
            }
        };

        Type type = new TypeToken<HttpBaseDTO<ResBiometricRSDTO>>() {
        }.getType();

        NetUtil.doPostPublicRespsoneResult(this,url,json,callback,type);

    }
}
