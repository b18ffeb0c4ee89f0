/*
 * Shows a full-screen welcome image and requests phone and storage permissions. It then signs the
 * saved user in automatically or sends them to the login screen. When all three permissions are
 * already granted, onCreate fetches welcome content through WelcomeContentCallback, which loads
 * the image and schedules a LoginDelayTask on a Timer; that task hops to the UI thread through
 * LoginRunnable, which starts LoginManager with this activity as listener. When permissions are
 * requested instead, onRequestPermissionsResult repeats the fetch and logs in at once if every
 * permission was granted. The LoginListener callbacks dismiss loadingDialog and pick the next
 * screen.
 */
package com.alnevia.app.welcome;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.ad.WelcomeBean;
import com.alnevia.app.ad.WelcomeUtil;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.LoginManager;
import com.alnevia.app.user.RetrievePasswordAcitivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.BiometricAuthManager;
import com.alnevia.app.utils.PermissionUtil;
import com.alnevia.base.BaseWelcomeActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.util.Timer;
import java.util.TimerTask;

public class AdvertisingActivity extends BaseWelcomeActivity implements LoginManager.LoginListener {
    /**
     * Created in onCreate and shown while a login request runs; each login callback here dismisses
     * it.
     */
    LoadingDialog loadingDialog;
    /**
     * Set once in onCreate from BiometricAuthManager and read only there, to decide whether to
     * show a toast.
     */
    boolean fingerprintSupported;
    public static final String USER_ISBZXS = "is_bzxs";

    ImageView welcomeImage;

    /**
     * Opens the two-factor screen and finishes this activity, so Back does not return to the
     * welcome screen.
     */
    public void goAuthMethod() {
        Intent intent = new Intent(this, TwoFactorAuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task and closes the
     * activities above it; finishing here drops the welcome screen from the back stack.
     */
    public void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and fullscreen window features are set before super.onCreate and
        // setContentView, since window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gg_welcome);

        PermissionUtil.getInstance(this).bindPermission(new String[]{
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }).initPermission(this);


        welcomeImage = (ImageView) findViewById(R.id.welcome_image);
        welcomeImage.setImageResource(R.drawable.welcome_bg);
        // The welcome content is fetched here only when all three permissions are already granted;
        // otherwise the fetch and login wait for onRequestPermissionsResult.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            WelcomeUtil.getInstance(this).getWelcomeContent(new WelcomeContentCallback(this));
        }

        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        // When biometric authentication is unavailable the user only sees a toast; the login flow
        // continues the same way.
        if (BiometricAuthManager.canAuthenticate(this))
            fingerprintSupported = true;
        else
            fingerprintSupported = false;
        if (!fingerprintSupported)
            ToastUtils.show(this, "设备不支持指纹识别");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any animation still running on the image view while the activity is torn down.
        if (welcomeImage != null) welcomeImage.clearAnimation();
        finish();
    }

    @Override
    public void onLoginSuccess(UserVo loginUserInfo, Bundle extras) {
        loadingDialog.dismiss();
        //获取登录信息
        String twoValid = extras != null ? extras.getString("twoValid") : "";
        if ("0".equals(twoValid)) {  //需要两步验证
            goAuthMethod();
        } else {    //不需要两步验证
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Skips the twoValid check and always dismisses the dialog and goes to the two-factor screen.
     */
    public void onLoginSuccess(UserVo loginUserInfo) {
        loadingDialog.dismiss();
        ToastUtils.show(this, "wwwwwwwwwwwwwwwwww");
        goAuthMethod();
    }

    @Override
    public void onLoginFailed() {
        // A plain failure sends the user to the login screen to enter credentials by hand.
        loadingDialog.dismiss();
        gotoLoginActivity();
    }

    @Override
    public void onLoginFailed(String tipCode) {
        loadingDialog.dismiss();
        // Only code "-2" navigates; for any other code the dialog closes and this screen stays
        // open.
        if ("-2".equals(tipCode)) {
//            大于账号输入次数跳转到找回密码页面
            ActivityUtils.startActivity(this, RetrievePasswordAcitivity.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fetch does not depend on the grants: the welcome image is loaded either way, and
        // only the login step checks grantResults.
        WelcomeUtil.getInstance(this).getWelcomeContent(new HttpCallback<WelcomeBean>() {
            @Override
            public void call(WelcomeBean entity, boolean synced) {
                com.bumptech.glide.Glide.with(AdvertisingActivity.this)
                        .load(entity.getLocalPath())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.welcome_bg)
                        .into(welcomeImage);

                UserVo loginUserInfo = UserVo.getLoginUserInfo(AdvertisingActivity.this);

                // Stays false for a null or empty grantResults, so that case goes to the login
                // screen.
                boolean isAllGranted = false;
                // 判断是否所有的权限都已经授予了
                if (grantResults != null && grantResults.length > 0) {
                    isAllGranted = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        // Once one entry is denied the conjunction stays false; for {GRANTED,
                        // DENIED, GRANTED} it turns false at index 1 and remains false.
                        isAllGranted = isAllGranted && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    }
                }
                if (isAllGranted) {
                    if (loginUserInfo == null) {
                        gotoLoginActivity();
                    } else {
                        // Unlike the onCreate path, this login starts right away with no
                        // two-second delay.
                        loadingDialog.show();
                        LoginManager loginManager = new LoginManager(AdvertisingActivity.this);
                        loginManager.setListener(AdvertisingActivity.this);
                        loginManager.login(loginUserInfo.getUsername(), loginUserInfo.getPassword(), "", "");
                    }
                } else {
                    gotoLoginActivity();
                }
            }
        });
    }

    /**
     * Performs, on the UI thread, the login step prepared by LoginDelayTask, reaching the activity
     * through task.callback.activity.
     */
    class LoginRunnable implements Runnable {
        final LoginDelayTask task;

        LoginRunnable(LoginDelayTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // The timer fires even if the user has already left; returning when the activity is
            // finishing avoids starting screens or showing a dialog from a closing activity.
            if (task.callback.activity.isFinishing()) {
                return;
            }
            if (task.userVo == null) {
                task.callback.activity.gotoLoginActivity();
            } else {
                task.callback.activity.loadingDialog.show();
                LoginManager loginManager = new LoginManager(task.callback.activity);
                loginManager.setListener(task.callback.activity);
                loginManager.login(task.userVo.getUsername(), task.userVo.getPassword(), "", "");
            }
        }
    }

    /**
     * Timer calls run on its own background thread, so this task only posts LoginRunnable to the
     * UI thread, where the dialog and startActivity can be used.
     */
    class LoginDelayTask extends TimerTask {
        final WelcomeContentCallback callback;
        final UserVo userVo;

        LoginDelayTask(WelcomeContentCallback callback, UserVo userVo) {
            super();
            this.callback = callback;
            this.userVo = userVo;
        }

        @Override
        public void run() {
            callback.activity.runOnUiThread(new LoginRunnable(this));
        }
    }

    /**
     * Handles the welcome content fetched from onCreate; it keeps its own activity reference, and
     * LoginDelayTask and LoginRunnable reach the activity through it.
     */
    class WelcomeContentCallback implements HttpCallback<WelcomeBean> {
        final AdvertisingActivity activity;

        WelcomeContentCallback(AdvertisingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(WelcomeBean entity, boolean synced) {
            // Glide shows welcome_bg as a placeholder until the image at the entity's local path
            // loads.
            com.bumptech.glide.Glide.with(activity)
                    .load(entity.getLocalPath())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.welcome_bg)
                    .into(activity.welcomeImage);

            UserVo loginUserInfo = UserVo.getLoginUserInfo(activity);
            //延迟 去登录
            Timer timer = new Timer();
            timer.schedule(new LoginDelayTask(this, loginUserInfo), 2000);
        }
    }
}
