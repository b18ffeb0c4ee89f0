/*
 * Asks a server for the latest app version and, when the reported version differs from the
 * installed version name, shows the update UI through UpdateManager. showLoading switches between
 * a user-started check, with a loading dialog and toasts for "up to date" and network errors, and
 * a silent check. The silent check prompts only when the activity is not finishing and the named
 * activity is the one running. Set the flag before checkVersion, because the callback reads it
 * again when the response arrives.
 */
package com.alnevia.versionupdate;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alnevia.base.R;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.versionupdate.internal.UpdateManager;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class VersionUpdateChecker {

    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    private UpdateManager updater;
    private boolean showLoading = true;

    public VersionUpdateChecker(FragmentActivity activity) {
        this.activity = activity;
        loadingDialog = LoadingDialog.create(activity);
        updater = UpdateManager.from(activity);
    }

    /**
     * url must be a valid http or https URL, because HttpUrl.parse returns null otherwise;
     * activityName is used only in silent mode.
     */
    public void checkVersion(String url, final String activityName) {
        if (showLoading) loadingDialog.show();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url)
                .newBuilder();
        httpBuilder.addQueryParameter("osType", "android");
        HttpUrl requestUrl = httpBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(requestUrl);
        builder.get();
        HttpClient.enqueue(builder.build(), new JsonCallback<VersionBean>(VersionBean.class) {
            @Override
            public void onFailure(Request httpRequest) {
                // A failed request only closes the dialog; no message is shown in either mode.
                if (showLoading) loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Response httpResponse, final VersionBean entity) {
                if (showLoading) loadingDialog.dismiss();
                if (entity != null) {
                    String versionName = ActivityUtils.getPackageVersionName(activity);
                    // This is string equality, not ordering: installed "1.2" against server "1.1"
                    // still counts as an update, while an empty server version counts as none.
                    if (TextUtils.isEmpty(entity.getVersion()) || versionName.equals(entity.getVersion())) {
                        if (showLoading)
                            ToastUtils.showTextRes(activity, R.string.label_no_version);
                    } else {
                        if (showLoading)
                            updater.showUpdate(entity.getMemo(), entity.getDownload_url());
                        else {
                            // In silent mode the prompt appears only if this activity is still
                            // alive and the running activity matches activityName, so a background
                            // check does not pop up over another screen.
                            if (!activity.isFinishing() && ActivityUtils.getRuningActivity(activity).equals(activityName))
                                updater.showUpdate(entity.getMemo(), entity.getDownload_url());
                        }
                    }
                } else {
                    // A null entity shows the network-error toast, but only in loading mode.
                    if (showLoading) ToastUtils.showTextRes(activity, R.string.net_error);
                }
            }
        });
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
