/*
 * Settings screen that shows the app version and the size of local cache data, and offers
 * feedback, cache clearing, an update check, password and phone changes, and logout. On start it
 * binds the views and computes the cache size by adding up five directories. A tap on the cache
 * row writes a preference flag, clears the local cache and then asks the server to clear its
 * cache, showing the server's message. Logout removes the stored account state and opens the login
 * screen in a fresh task.
 */
package com.alnevia.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.user.AccountLimitManager;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.DataCleanManager;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.FileSizeUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.versionupdate.VersionUpdateChecker;

import java.io.File;

public class SystemSettingMainActivity extends BaseActionBarActivity {
    @Bind(R.id.tv_yjfk)
    TextView tvYjfk;
    @Bind(R.id.tv_qchc)
    TextView tvQchc;
    @Bind(R.id.tv_qchc_size)
    TextView tvQchcSize;
    @Bind(R.id.ly_qchc)
    LinearLayout lyQchc;
    @Bind(R.id.tv_check_update)
    TextView tvCheckUpdate;
    @Bind(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @Bind(R.id.ly_check_update)
    LinearLayout lyCheckUpdate;
    @Bind(R.id.exit_btn)
    Button exitBtn;
    @Bind(R.id.tv_xgsj)
    TextView tvXgsj;

    /**
     * A fixed value that onTv_qchc writes to preferences under "is_bzxs" each time the cache is
     * cleared; nothing here changes it.
     */
    private String bzxsFlag = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_system_setting);
        ButterKnife.bind(this);
        UserVo userVo = UserVo.getLoginUserInfo(this);
        initData();
    }

    private void initData() {
        String versionName = ActivityUtils.getPackageVersionName(this);
        // The empty-string prefix turns a null version name into the text "null" instead of
        // passing null to the formatter.
        tvCurrentVersion.setText(getString(R.string.label_current_version, "" + versionName));
        refreshCacheSize();
    }

    /**
     * Adds up the sizes of the Glide photo cache, the internal cache, internal files, external
     * files and the picture root folder, and shows the total in the size label.
     */
    private void refreshCacheSize() {
        String fileDir = CommonUtils.getPictureRootPath();
        File pictureDir = new File(fileDir);
        File cacheFolder = Glide.getPhotoCacheDir(this);
        File cacheDir = getCacheDir();
        File filesDir = getFilesDir();
        File externalFilesDir = getExternalFilesDir("");
        long cacheSize = FileSizeUtils.getFolderSize(cacheFolder);
        cacheSize += FileSizeUtils.getFolderSize(cacheDir);
        cacheSize += FileSizeUtils.getFolderSize(filesDir);
        cacheSize += FileSizeUtils.getFolderSize(externalFilesDir);
        cacheSize += FileSizeUtils.getFolderSize(pictureDir);
        // A zero total shows "0B" directly; any other total goes through the size formatter. For
        // example, 0 bytes shows "0B".
        String cache = "0B";
        if (cacheSize != 0) {
            cache = FileSizeUtils.getFormatSize(cacheSize);
        }
        tvQchcSize.setText(cache);

    }

    @OnClick(R.id.tv_yjfk)
    public void onTv_yjfk() {
        openYunPage("意见反馈", "https://www.app-server.example/cbsxf-app/#/advice");
    }

    /**
     * Opens the web view screen and passes the page address and title in the bundle under the keys
     * "url" and "title".
     */
    public void openYunPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ActivityUtils.startActivity(mContext, TBSWebViewShowActivity.class, bundle);
    }

    @OnClick(R.id.ly_qchc)
    public void onTv_qchc() {
        SharedPreferencesHelper mSharedPreferencesHelper = SharedPreferencesHelper.getIsAdvertisingHideHelper(this);
        // The flag is written before cleaning, so it is stored even if cleaning then fails.
        mSharedPreferencesHelper.putValue("is_bzxs", bzxsFlag);
        DebugLog.log("mSharedPreferencesHelper" + mSharedPreferencesHelper.getValue("is_bzxs"));
        // The size label is recomputed only when the local clean reports success; otherwise it
        // keeps showing the old size.
        if (DataCleanManager.cleanAppCache(this)) {
            refreshCacheSize();
        }
        //清空redis
        NetUtil.doGetRespsoneResult(mContext, "https://www.app-server.example/btx/btxoracle/clearRedis", new HttpCallback<HttpBaseDTO>() {
            @Override
            public void call(HttpBaseDTO response, boolean success) {
                String message = response == null ? "" : response.getMsg();
                ToastUtils.showMessage(mContext, message);
            }
        });
    }


    @OnClick(R.id.ly_check_update)
    public void checkUpdate() {
        VersionUpdateChecker versionUpdateChecker = new VersionUpdateChecker(this);
        versionUpdateChecker.setShowLoading(true);
        // Checks the server for a newer APK with a loading indicator shown, and passes the main
        // screen's class name to the checker.
        versionUpdateChecker.checkVersion("https://www.app-server.example/cbsxf_v2/phone/checkPhoneApkVersion.do"
                , MyMainActivity.class.getCanonicalName());
    }

    @OnClick(R.id.exit_btn)
    public void onExit_btn() {
        AccountLimitManager accountLimitManager = AccountLimitManager.getInstance(this);
        // The logout steps run in order: drop expired accounts, clear all saved cookies, erase the
        // stored login user, then start the login screen.
        accountLimitManager.removeExpiredAccounts();
        ((PersistentCookieStore) HttpClient.getInstance().getCookieStore()).removeAll();
        UserVo.saveLoginUserInfo(this, null);
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_CLEAR_TASK only has an effect together with FLAG_ACTIVITY_NEW_TASK.
        // Together they empty the back stack, so Back from the login screen cannot return to a
        // logged-in screen.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(loginIntent);
    }

    @OnClick(R.id.tv_xgmm)
    public void changePassword() {
        ActivityUtils.startActivity(this, ChangePasswordActivity.class);
    }

    @OnClick(R.id.tv_xgsj)
    public void tv_xgsj() {
        ActivityUtils.startActivity(this, UpdateTelphoneNumberReportActivity.class);
    }
}
