/*
 * Lets the user enter a six-digit SMS code as the second login step: one button asks the server to
 * text a code, and six single-digit boxes collect it for a verify request. View fields are filled
 * in onCreateView. onViewCreated then builds the ordered input array and loads the logged-in user
 * and the preference helper that both requests read. A successful send starts a 60-second
 * countdown that disables the send button. A successful verify stores the returned token in the
 * saved user and in preferences, opens MainActivity and finishes the host activity. Server answers
 * are handled on the main thread and ignored once the view is gone.
 */
package com.alnevia.app.welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.MobileNumberValidator;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.view.ChainedTextWatcher;
import com.alnevia.app.welcome.dto.ReqBiometricRSDTO;
import com.alnevia.app.welcome.dto.ReqSmsVerifyDTO;
import com.alnevia.app.welcome.dto.ResBiometricRFDTO;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TextMessageFragment extends Fragment {

    //五号输入框
    @Bind(R.id.et_five)
    EditText etFive;
    //四号输入框
    @Bind(R.id.et_four)
    EditText etFour;
    //一号输入框
    @Bind(R.id.et_one)
    EditText etOne;
    //六号输入框
    @Bind(R.id.et_six)
    EditText etSix;
    //三号输入框
    @Bind(R.id.et_three)
    EditText etThree;
    //二号输入框
    @Bind(R.id.et_two)
    EditText etTwo;

    //发送验证码的手机号显示
    @Bind(R.id.tv_number)
    TextView tvNumber;

    /**
     * Shows the remaining seconds while the resend countdown runs.
     */
    @Bind(R.id.txt_sencond)
    TextView tvSencond;

    /**
     * A TextView used as the send button; startCountdown disables it and the timer's onFinish
     * enables it again.
     */
    @Bind(R.id.btn_send)
    TextView btnSend;
    @Bind(R.id.tv_verify)
    TextView tvVerify;


    /**
     * Holds the six boxes in digit order; getInputCode and the chained watchers depend on this
     * order. It stays null until onViewCreated.
     */
    EditText[] codeInputs;

    /**
     * Keeps the latest timer so onDestroyView can cancel it; each successful send replaces it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set in onViewCreated; both requests take the username from it.
     */
    UserVo loginUser;
    private SharedPreferencesHelper prefsHelper;


    /**
     * Joins the boxes in order, so an empty box just shortens the result: boxes 1, 2, (empty), 4,
     * 5, 6 give "12456", of length 5. Must not run before onViewCreated has filled codeInputs.
     */
    private String getInputCode() {
        StringBuilder code = new StringBuilder();
        for (EditText input : codeInputs) {
            code.append(input.getText().toString());
        }
        return code.toString();
    }


    //请求短信验证码
    private void requestSmsCode(){
        // Relies on prefsHelper and loginUser, which are only assigned in onViewCreated; the
        // request carries the stored device id and the username.
        ReqBiometricRSDTO reqBiometricRSDTO = new ReqBiometricRSDTO();
        reqBiometricRSDTO.setDeviceSn(prefsHelper.getValue("DIVICEID"));
        reqBiometricRSDTO.setUsername(loginUser.getUsername());

        String json = JSON.toJSONString(reqBiometricRSDTO);
        String url = "https://www.portal.example/ezb-auth/sms2fa/send";

        //回调
        HttpCallback<HttpBaseDTO<Object>> callback = new HttpCallback<HttpBaseDTO<Object>>() {
            @Override
            public void call(HttpBaseDTO<Object> result, boolean success) {
                // The reply is handed to the main looper because the toast and the countdown both
                // touch views.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // the screen may have been left before the answer came
                    if (getView() == null) {
                        return;
                    }
                    // A null result is dropped silently; only a non-null result with another code
                    // shows the server's message.
                    if (result != null && result.getCode() == 200){
                        //发送成功
                        ToastUtils.showToast(getContext(),"短信已发送！");
                        startCountdown();
                    }else if (result != null){
                        ToastUtils.showToast(getContext(),result.getMsg());
                    }
                });
            }
        };

        Type type = new TypeToken<HttpBaseDTO<Object>>() {
        }.getType();

        NetUtil.doPostPublicRespsoneResult(getContext(),url,json,callback,type);
    }

    private void startCountdown() {
        // Disabling first keeps a second send from being started while the countdown runs.
        btnSend.setEnabled(false);
        // 60秒倒计时,每隔1秒更新一次
        countDownTimer = new CountDownTimer(60000, 1000) {
            // Seconds are truncated by integer division: 59,500 ms left gives 59.
            public void onTick(long millisUntilFinished) {
                // 更新UI
                long seconds = millisUntilFinished / 1000;
                tvSencond.setText((seconds)+"秒后重发");
                btnSend.setTextColor(Color.GRAY);
            }

            // After this, sendSms can be tapped again and will start a fresh countdown on a 200
            // reply.
            public void onFinish() {
                // 倒计时结束，重置按钮
                btnSend.setEnabled(true);
                btnSend.setText("重新获取");
            }
        }.start();
    }

    /**
     * Binding here fills every view field before onViewCreated reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_text_message_layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife解绑，避免内存泄漏
        ButterKnife.unbind(this);

        // Cancelled so no pending tick or finish writes to view fields that unbind has just set to
        // null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built here rather than as a field initializer because the bound views only exist after
        // onCreateView.
        codeInputs = new EditText[]{
                etOne,
                etTwo,
                etThree,
                etFour,
                etFive,
                etSix
        };

        // 链式输入：将分组 EditText 和 TextView(按钮) 传入
        for (int i = 0; i < codeInputs.length; i++) {
            // 自动跳转和删除处理
            codeInputs[i].addTextChangedListener(new ChainedTextWatcher(codeInputs, i, tvVerify, getContext()));

            // 设置输入类型和长度
            codeInputs[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            // One character per box means the six boxes hold at most six digits in total.
            codeInputs[i].setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(1)
            });
        }

        // The number shown is masked, while loginUser keeps the unmasked username for the
        // requests.
        UserVo userVo = UserVo.getLoginUserInfo(getContext());
        //掩码手机号
        String mobile = MobileNumberValidator.maskPhone(userVo.getUsername());

        this.loginUser = userVo;
        prefsHelper = SharedPreferencesHelper.getDefaultHelper(getContext());
        tvNumber.setText("验证码发送至+86 " + mobile);

    }


    //发送短信
    @OnClick(R.id.btn_send)
    public void sendSms(){
        // Every tap sends a new request; the button is only disabled once the server confirms with
        // code 200.
        requestSmsCode();
    }
    //验证短信
    @OnClick(R.id.tv_verify)
    public void verifySms(){
        String inputCode = getInputCode();
        // With one digit per box, a length of exactly six means every box is filled; anything
        // shorter stops here with a toast and sends no request.
        if (TextUtils.isEmpty(inputCode) || inputCode.length() != 6){
            ToastUtils.showToast(getContext(),"请填写正确验证码");
            return;
        }

        ReqSmsVerifyDTO reqSmsVerifyDTO = new ReqSmsVerifyDTO();
        reqSmsVerifyDTO.setDeviceSn(prefsHelper.getValue("DIVICEID"));
        reqSmsVerifyDTO.setUsername(loginUser.getUsername());
        reqSmsVerifyDTO.setSmsCode(inputCode);


        String json = JSON.toJSONString(reqSmsVerifyDTO);
        String url = "https://www.portal.example/ezb-auth/sms2fa/verify";

        //回调
        HttpCallback<HttpBaseDTO<ResBiometricRFDTO>> callback = new HttpCallback<HttpBaseDTO<ResBiometricRFDTO>>() {
            @Override
            public void call(HttpBaseDTO<ResBiometricRFDTO> result, boolean success) {

                // The data is read before posting, so the main-thread block works only with final
                // locals.
                ResBiometricRFDTO data = result != null ? result.getData() : null;
                new Handler(Looper.getMainLooper()).post(() -> {
                    // the screen may have been left before the answer came
                    if (getView() == null) {
                        return;
                    }
                    if (result != null && result.getCode() == 200){
                        // A 200 reply without data does nothing: no token is stored and no message
                        // is shown.
                        if (data != null){
                            //获取token
                            UserVo userVo = UserVo.getLoginUserInfo(getContext());
                            // The saved user is reloaded, given the token and written back; the
                            // same token also goes into the KEY_EZB_TOKEN preference.
                            userVo.setEzbToken(data.getToken());
                            UserVo.saveLoginUserInfo(getContext(),userVo);

                            //保存token
                            prefsHelper.putValue("KEY_EZB_TOKEN",data.getToken());

                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // Finishes the activity hosting this fragment, so the user does not
                            // come back to the verification screen.
                            getActivity().finish();
                        }
                    }else if (result != null){
                        ToastUtils.showToast(getContext(),result.getMsg());
                    }
                });
            }
        };

        Type type = new TypeToken<HttpBaseDTO<ResBiometricRFDTO>>() {
        }.getType();

        NetUtil.doPostPublicRespsoneResult(getContext(),url,json,callback,type);

    }
}
