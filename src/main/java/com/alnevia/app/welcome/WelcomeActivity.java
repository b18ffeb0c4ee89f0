/*
 * Welcome screen shown in full screen with no title bar. Tapping the toggle icon flips an
 * ad-hiding flag kept in shared preferences, and tapping the main image opens a promotion web
 * page. When the superclass reports that its animation has ended, the saved user is looked up.
 * With no saved user it goes to LoginActivity; otherwise it logs in again through LoginManager
 * with the stored credentials while a loading dialog is shown. The LoginListener callbacks close
 * the dialog and then finish, move to login, or open password retrieval.
 */
package com.alnevia.app.welcome;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnevia.app.R;
import com.alnevia.app.my.DebugLog;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.LoginManager;
import com.alnevia.app.user.RetrievePasswordAcitivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.common.ui.DarenWelcomeActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.LoadingDialog;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends DarenWelcomeActivity implements LoginManager.LoginListener {

    private ImageView welcomeImage;
    private LoadingDialog loadingDialog;
    //是否隐藏广告
    private String bzxsState="false";
    private ImageView toggleImage;
    private RelativeLayout rootView;
    private SharedPreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate and setContentView, since
        // requestWindowFeature must be called before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无title
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gg_welcome);
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        preferencesHelper = SharedPreferencesHelper.getIsAdvertisingHideHelper(WelcomeActivity.this);
        welcomeImage = (ImageView) findViewById(R.id.welcome_image);
        toggleImage = (ImageView) findViewById(R.id.title_bzxs);
        toggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleImage.setImageResource(R.drawable.icon_bzts);

                // Flips the flag text between "false" and "true" and saves it under "is_bzxs"; the
                // first tap after creation saves "true", and a second tap saves "false".
                if(bzxsState.equals("false")){
                    bzxsState="true";
                }else{
                    bzxsState="false";
                }
                preferencesHelper.putValue("is_bzxs", bzxsState);
                rootView.clearAnimation();
                DebugLog.log("1111111=====");

            }
        });

        welcomeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setData(Uri.parse("http://promotion.example/promotion/promotion_mobile.html"));
                WelcomeActivity.this.startActivity(it);
            }
        });

        // Created here but shown only while the automatic login runs in onCustomAnimationEnd;
        // every login callback below dismisses it.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onLoadingCancelled();
            }
        });

    }

    @Override
    public void onCustomAnimationEnd(Animation animation) {
        DebugLog.log("2222222222222=====");
        UserVo user = UserVo.getLoginUserInfo(this);
        // A missing saved user skips the login request entirely; otherwise the saved username and
        // password are sent again, and the result arrives through one of the LoginListener
        // callbacks.
        if (user == null) {
            gotoLoginActivity();
        } else {
            loadingDialog.show();
            LoginManager loginManager = new LoginManager(this);
            loginManager.setListener(this);
            loginManager.login(user.getUsername(), user.getPassword(), "", "");
        }
    }

    @Override
    public void onLoginFailed() {
        loadingDialog.dismiss();
        gotoLoginActivity();
    }

    public void onLoginSuccess(UserVo user) {
        loadingDialog.dismiss();
        finish();
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Calling finish after starting LoginActivity removes the welcome screen, so Back from the
        // login screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void onLoadingCancelled(){

    }

    @Override
    public void onLoginFailed(String code) {
        loadingDialog.dismiss();
        // Only code "-2" opens password retrieval; for any other code the dialog just closes and
        // this screen stays open.
        if("-2".equals(code)){
            //引导找回密码
            ActivityUtils.startActivity(this, RetrievePasswordAcitivity.class);
        }
    }

    @Override
    public void onLoginSuccess(UserVo user, Bundle bundle) {
        loadingDialog.dismiss();
        finish();
    }


}
