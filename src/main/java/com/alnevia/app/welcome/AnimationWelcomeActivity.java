/*
 * Plays an intro Lottie animation, then shows a layout of five shortcut buttons. After two more
 * seconds it signs the saved user in automatically. The animation end callback posts message 100
 * to handler, and handleMessage turns it into loginCurrentUser. Tapping a shortcut instead removes
 * that pending message and logs in with the chosen tab index in the LoginManager extras.
 * onLoginSuccess reads the index back and opens MainActivity on that tab, while failures lead to
 * the login or password-recovery screen.
 */
package com.alnevia.app.welcome;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.LoginManager;
import com.alnevia.app.user.RetrievePasswordAcitivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseAppCompatActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.LoadingDialog;

public class AnimationWelcomeActivity extends BaseAppCompatActivity implements LoginManager.LoginListener {

    @Bind(R.id.animation_view)
    LottieAnimationView mAnimationView;
    @Bind(R.id.animation_layout)
    FrameLayout mAnimationLayout;

    /**
     * Bound to the main looper, so message 100 runs loginCurrentUser on the UI thread.
     */
    private Handler handler;

    /**
     * Only onAnimationEnd acts, and it fires once per play because looping is turned off in
     * onCreate.
     */
    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The finished animation is hidden with alpha 0 rather than removed, and the button
            // layout is revealed; the auto-login message that follows waits 2000 ms, giving the
            // user two seconds to pick a shortcut.
            mAnimationView.cancelAnimation();
            mAnimationView.setAlpha(0);
            mAnimationLayout.setVisibility(View.VISIBLE);
            //启动自动登录
            handler.sendEmptyMessageDelayed(100, 2000);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation and window features are set before super.onCreate and setContentView so the
        // screen starts portrait, untitled and fullscreen.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_animation);
        ButterKnife.bind(this);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        mAnimationView.setSpeed(1.0f);
        // Lottie loads data.json from the assets and resolves its image references inside the
        // ani_images assets folder.
        mAnimationView.setImageAssetsFolder("ani_images");
        mAnimationView.setAnimation("data.json");
        mAnimationView.addAnimatorListener(animationListener);
        mAnimationView.loop(false);
        mAnimationView.playAnimation();

        // handler is assigned after playAnimation, but the animation's end callback arrives later
        // on the main thread, after onCreate has returned.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        loginCurrentUser();
                        break;
                }
            }
        };
    }

    //登录当前的保存账户
    private void loginCurrentUser() {
        // With no saved user there is nothing to log in with, so the login screen opens instead.
        UserVo loginUserInfo = UserVo.getLoginUserInfo(AnimationWelcomeActivity.this);
        if (loginUserInfo == null) {
            gotoLoginActivity();
        } else {
            loadingDialog.show();
            LoginManager loginManager = new LoginManager(AnimationWelcomeActivity.this);
            loginManager.setListener(AnimationWelcomeActivity.this);
            loginManager.login(loginUserInfo.getUsername(), loginUserInfo.getPassword(), "", "");
        }
    }

    //登录后打开主界面的指定tab
    private void loginAndOpenTab(int postion) {
        // With no saved user a shortcut tap does nothing, and the pending auto-login still fires
        // and opens the login screen.
        UserVo loginUserInfo = UserVo.getLoginUserInfo(AnimationWelcomeActivity.this);
        if (loginUserInfo == null) {
        } else {
            // Removing message 100 keeps the delayed auto-login from starting a second login on
            // top of this one.
            handler.removeMessages(100);
            loadingDialog.show();
            LoginManager loginManager = new LoginManager(AnimationWelcomeActivity.this);
            loginManager.setListener(AnimationWelcomeActivity.this);
            Bundle extras = new Bundle();
            // Example: tapping animation_ykt stores 1 here; onLoginSuccess reads 1 back from the
            // extras and openMainTab passes it on as key_current_tab.
            extras.putInt("key_current_tab", postion);
            loginManager.setExtras(extras);
            loginManager.login(loginUserInfo.getUsername(), loginUserInfo.getPassword(), "", "");
        }
    }

    /**
     * Starts MainActivity in the current task without extra flags and finishes this screen.
     */
    private void openMainTab(int postion) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key_current_tab", postion);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.animation_ztx)
    public void gotoZtx() {
        loginAndOpenTab(0);
    }

    @OnClick(R.id.animation_ykt)
    public void gotoYkt() {
        loginAndOpenTab(1);
    }

    @OnClick(R.id.animation_w_branch)
    public void gotoWBranch() {
        loginAndOpenTab(2);
    }

    @OnClick(R.id.animation_bmb)
    public void gotoBmb() {
        loginAndOpenTab(3);
    }

    @OnClick(R.id.animation_fbt)
    public void gotoFbt() {
        loginAndOpenTab(4);
    }

    public void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Leaves the dialog and the screen unchanged.
     */
    public void onLoginSuccess(UserVo loginUserInfo) {

    }

    @Override
    public void onLoginFailed() {
        loadingDialog.dismiss();
        gotoLoginActivity();
    }

    @Override
    public void onLoginSuccess(UserVo userVo, Bundle extras) {
        loadingDialog.dismiss();
        // loginCurrentUser sets no extras, so unless the bundle carries key_current_tab, success
        // falls back to tab 0.
        int tabIndex = 0;
        if (extras != null)
            tabIndex = extras.getInt("key_current_tab", 0);
        openMainTab(tabIndex);
    }

    @Override
    protected void onDestroy() {
        // Unhooking the listener and dropping message 100 keep a late animation end or delayed
        // message from starting a login after destruction.
        mAnimationView.removeAnimatorListener(animationListener);
        handler.removeMessages(100);
        super.onDestroy();
    }

    @Override
    public void onLoginFailed(String tipCode) {
        loadingDialog.dismiss();
        // Only "-2" navigates; other codes just close the dialog and leave this screen with its
        // shortcuts.
        if ("-2".equals(tipCode)) {
//            大于账号输入次数跳转到找回密码页面
            ActivityUtils.startActivity(this, RetrievePasswordAcitivity.class);
        }
    }
}
