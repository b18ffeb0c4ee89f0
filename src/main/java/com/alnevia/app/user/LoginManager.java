/*
 * Sends one login request and reports its outcome to a LoginListener. login keeps the typed
 * password, checks the network, builds a JSON body with the username and password passed through
 * Sm2Utils.doSm2Encrypt plus captcha and device fields, and posts it through HttpClient with
 * loginCallback. loginCallback treats code 200 as success and hands the data to handleLogin.
 * handleLogin saves the user, records the login time and account, adds twoValid to the extras, and
 * calls onLoginSuccess. Other outcomes toast a message, and most of them also call onLoginFailed.
 * The listener and extras are read only when the reply arrives.
 */
package com.alnevia.app.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alnevia.app.R;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.utils.CommonUtil;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.utils.Sm2Utils;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录管理
 */

public class LoginManager {

    private Context context;
    private LoginListener listener;
    /**
     * Starts empty and is replaced by setExtras. handleLogin writes twoValid into whichever bundle
     * is current and passes that same bundle to the listener.
     */
    private Bundle extras = new Bundle();

    public LoginManager(Context context) {
        this.context = context;
    }

    private String password;

    public Call login(String account, String password, String verificationCode, String captchaUuid) { //登录
        // Kept before encryption: the parameter is overwritten with the encrypted text below, and
        // handleLogin copies this field into the saved UserVo.
        this.password = password;
        // With no network, the manager shows a toast, calls onLoginFailed and returns null without
        // sending anything, so callers must accept a null Call.
        if (!ActivityUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.toast_not_have_network);
            if (listener != null) {
                listener.onLoginFailed();
            }
            return null;
        }

        SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(context);
        String btxToken = helper.getValue("KEY_BTX_TOKEN");
        String ezbToken = helper.getValue("KEY_EZB_TOKEN");

        String version = CommonUtil.getSystemVersion(context);
        String manufacture = CommonUtil.getDeviceManufacturer();
        String model = CommonUtil.getDeviceName();

        // Falls back to "" when no device id is stored.
        String deviceId = helper.getValue("DIVICEID", "");
        Log.e("xxxxxxxxxxxx", deviceId);

        JSONObject object = new JSONObject();
        try {
            account = Sm2Utils.doSm2Encrypt(account);
            password = Sm2Utils.doSm2Encrypt(password);

            object.put("username", account);
            object.put("password", password);
            object.put("captchaCode", verificationCode);
            // A null uuid becomes "" so the key is always present. The captcha code is sent as
            // typed, even when empty.
            object.put("captchaId", captchaUuid == null ? "" : captchaUuid); //验证码ID

            object.put("nativeType", "Android");
            object.put("osVersion", version);
            object.put("manufacture", manufacture);
            object.put("deviceModel", model);
            object.put("appVer", ActivityUtils.getPackageVersionName(context));
            object.put("deviceSn", deviceId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        Request request = new Request.Builder()
                .url("https://www.app-portal.example/ezb-auth/v2/loginForApp")
                .post(body).build();

        // Returns the Call at once; the reply is handled later by loginCallback.
        return HttpClient.enqueue(request, loginCallback);
    }

    // 旧版登录回调：创建后未被使用
    {
        new JsonCallback<HttpUserVo>(HttpUserVo.class) {

            @Override
            public void onSuccess(Response response, HttpUserVo responseObj) {
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    System.out.println("devlog ------------- header:" + headers.name(i) + ": " + headers.value(i));
                }

                if (responseObj == null) {
                    ToastUtils.showToast(context, R.string.server_exception);
                    return;
                }

                if (responseObj.getResult() == 1) {
                    handleLegacyLogin(responseObj);
                } else if (responseObj.getResult() == 2) {
                    if (listener != null) {
                        listener.onLoginFailed();
                    }
                    ToastUtils.showToast(context, R.string.toast_account_not_exit);
                } else if (responseObj.getResult() == 5) {
                    listener.onLoginFailed();
                    ToastUtils.showToastText(context, responseObj.getMessage());
                } else if (responseObj.getResult() == -1) {
                    listener.onLoginFailed();
                    ToastUtils.showToastText(context, responseObj.getMessage());
                } else if (responseObj.getResult() == -2) {
                    listener.onLoginFailed("-2");
                    ToastUtils.showToastText(context, responseObj.getMessage());
                } else {
                    if (listener != null) {
                        listener.onLoginFailed();
                    }
                    ToastUtils.showToast(context, R.string.login_failed);
                }
            }

            @Override
            public void onFailure(Request request) {
                ToastUtils.showToast(context, R.string.net_error);
                if (listener != null) {
                    listener.onLoginFailed();
                }
            }
        };
    }

    /**
     * The anonymous TypeToken subclass captures the full generic type HttpBaseDTO<LoginUser>, so
     * the JSON parser can build data as a LoginUser. A plain class literal would lose the type
     * argument.
     */
    private JsonCallback<HttpBaseDTO<LoginUser>> loginCallback = new JsonCallback<HttpBaseDTO<LoginUser>>(new TypeToken<HttpBaseDTO<LoginUser>>() {
    }.getType()) {

        @Override
        public void onSuccess(Response response, HttpBaseDTO<LoginUser> responseObj) {
            // In this branch only a toast is shown; the listener is not called.
            if (responseObj == null) {
                ToastUtils.showToast(context, R.string.server_exception);
                return;
            }

            // Success is decided by getCode(), while the failure branches test getResult(). For
            // example, code 200 goes to handleLogin whatever the result is, and code 500 with
            // result 2 shows the account-not-exist toast.
            if (responseObj.getCode() == 200) {
                handleLogin(responseObj.getData());
            } else if (responseObj.getResult() == 2) {
                if (listener != null) {
                    listener.onLoginFailed();
                }
                ToastUtils.showToast(context, R.string.toast_account_not_exit);
            } else if (responseObj.getResult() == 5) {
                listener.onLoginFailed();
                ToastUtils.showToastText(context, responseObj.getMsg());
            } else if (responseObj.getResult() == -1) {
                listener.onLoginFailed();
                ToastUtils.showToastText(context, responseObj.getMsg());
            } else {
                if (listener != null) {
                    listener.onLoginFailed();
                }
                ToastUtils.showToast(context, R.string.login_failed);
            }
        }

        @Override
        public void onFailure(Request request) {
            ToastUtils.showToast(context, R.string.net_error);
            if (listener != null) {
                listener.onLoginFailed();
            }
        }
    };

    /**
     * Both the LoginUser and its nested UserVo must be present; otherwise only onLoginFailed is
     * called. The user is saved with the password kept by login and the new token before the
     * listener runs.
     */
    private void handleLogin(LoginUser loginUser) {
        if (loginUser != null && loginUser.getLoginUser() != null) {
            String ezbToken = loginUser.getEzbToken();
            UserVo userVo = loginUser.getLoginUser();
            userVo.setPassword(password);
            userVo.setEzbToken(ezbToken);
            UserVo.saveLoginUserInfo(context, userVo);

            SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(context);
            helper.putValue("KEY_LAST_LOGIN_DATE", System.currentTimeMillis());
            AccountLimitManager.getInstance(context).addAccount(userVo.getUsername());
            extras.putString("twoValid", loginUser.getTwoValid());

            // The listener runs before KEY_EZB_TOKEN is written, although the saved UserVo already
            // carries the token.
            if (listener != null) {
                listener.onLoginSuccess(userVo, extras);
            }
            // An empty or null token leaves the previously stored KEY_EZB_TOKEN unchanged.
            if (!TextUtils.isEmpty(ezbToken)) {
                helper.putValue("KEY_EZB_TOKEN", ezbToken);
            }

        } else {
            if (listener != null) {
                listener.onLoginFailed();
            }
        }
    }

    private void handleLegacyLogin(HttpUserVo responseObj) {
        if (responseObj != null && responseObj.getData() != null) {
            UserVo userVo = responseObj.getData();
            String ezbToken = responseObj.getData().getEzbToken();
            userVo.setPassword(password);
            userVo.setEzbToken(ezbToken);
            UserVo.saveLoginUserInfo(context, userVo);

            SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(context);
            helper.putValue("KEY_LAST_LOGIN_DATE", System.currentTimeMillis());
            AccountLimitManager.getInstance(context).addAccount(userVo.getUsername());

            if (listener != null) {
                listener.onLoginSuccess(userVo, extras);
            }
            String btxToken = responseObj.getBtxToken();
            if (!TextUtils.isEmpty(btxToken)) {
                helper.putValue("KEY_BTX_TOKEN", btxToken);
            }
        } else {
            if (listener != null) {
                listener.onLoginFailed();
            }
        }
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Success carries the saved user and the extras bundle. The failure form with a code lets the
     * listener branch on that code.
     */
    public interface LoginListener {

        void onLoginSuccess(UserVo userVo, Bundle extras);

        void onLoginFailed();

        void onLoginFailed(String code);
    }

    /**
     * The bundle given here is the one handed back in onLoginSuccess, with twoValid added.
     */
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

}
