/*
 * Looks up a video-device account for an organization over HTTP, logs into the device SDK with it
 * and, on success, opens the group list screen. requestDeviceInfo is the shared network step.
 * fetchDeviceInfoAndLogin and fetchDeviceInfo wrap it with a loading dialog; the first goes on to
 * loginDpsdk and the second hands the result to the caller. loginDpsdk runs a Bolts chain: show
 * the dialog, make a blocking login on a background executor, then handle the status on the UI
 * thread, storing 1 or 0 as the application's login state.
 */
package com.alnevia.dh;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Login_Info_t;
import com.dh.application.AppApplication;
import com.dh.groupTree.GroupListActivity;
import com.tendcloud.tenddata.TalkingDataSMS;

import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceLoginHelper {

    public static void fetchDeviceInfoAndLogin(String orgId, Context context) {
        final LoadingDialog loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        requestDeviceInfo(orgId, new HttpCallback<DPInfoBean>() {
            @Override
            public void call(DPInfoBean dpInfoBean, boolean success) {
                loadingDialog.dismiss();
                // A network failure, a non-1 result and a missing bean all reach the else branch
                // and show the same fixed toast.
                if (success && dpInfoBean != null) {
                    loginDpsdk(context, dpInfoBean);
                } else {
                    ToastUtils.showText(context, "\u6682\u672a\u914d\u7f6e\u76d1\u63a7\u5e10\u53f7\uff0c\u8bf7\u8054\u7cfb\u76f8\u5173\u7ba1\u7406\u5458");
                }
            }
        });
    }

    public static void fetchDeviceInfo(String orgId, Context context, final HttpCallback<DPInfoBean> callback) {
        final LoadingDialog loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        requestDeviceInfo(orgId, new HttpCallback<DPInfoBean>() {
            @Override
            public void call(DPInfoBean dpInfoBean, boolean success) {
                loadingDialog.dismiss();
                if (success && dpInfoBean != null) {
                    // The caller always receives either a non-null bean with true or null with
                    // false, never a mix.
                    callback.call(dpInfoBean, true);
                } else {
                    callback.call(null, false);
                }
            }
        });
    }

    /**
     * Sends a GET with orgid as a query parameter and shows no UI, so callers handle any loading
     * display. The callback gets the wrapper's data with true only when the entity exists and its
     * result is 1; a null entity, any other result or a network failure all give (null, false).
     */
    public static void requestDeviceInfo(String orgId, final HttpCallback<DPInfoBean> callback) {
        okhttp3.HttpUrl.Builder httpBuilder = okhttp3.HttpUrl.parse("https://www.service.example/cbsxf_v2//organizationFP/getOrganizationVideoFP.do")
                .newBuilder();
        httpBuilder.addQueryParameter("orgid", orgId);
        okhttp3.HttpUrl url = httpBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // JsonCallback parses the body into the wrapper type passed as its class argument before
        // onSuccess runs.
        HttpClient.enqueue(builder.build(), new JsonCallback<DPInfoBean.DPInfoBeanHttp>(DPInfoBean.DPInfoBeanHttp.class) {
            @Override
            public void onFailure(Request httpRequest) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response httpResponse, final DPInfoBean.DPInfoBeanHttp entity) {
                if (entity != null && entity.getResult() == 1) {
                    callback.call(entity.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }
        });
    }

    /**
     * orgId is passed under the "title" key; loginDpsdk calls this with an empty string.
     */
    public static void openGroupList(Context context, String orgId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", orgId);
        ActivityUtils.startActivity(context, GroupListActivity.class, bundle);
    }

    //登录设备
    public static void loginDpsdk(final Context context, final DPInfoBean bean) {
        final LoadingDialog loadingDialog = LoadingDialog.create(context);
        // Bolts' Task.call without an executor runs on the calling thread, so the dialog is shown
        // there and this method must be called from the UI thread.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                loadingDialog.show();
                return null;
            }
        }).continueWith(new Continuation<Void, Integer>() {
            @Override
            public Integer then(Task<Void> task) throws Exception {
                com.dh.DpsdkCore.Login_Info_t loginInfo = new com.dh.DpsdkCore.Login_Info_t();
                // The credential strings are turned into raw bytes using the platform default
                // charset.
                loginInfo.szIp = bean.getIp().getBytes();
                loginInfo.nPort = 9000;
                loginInfo.szUsername = bean.getUsername().getBytes();
                loginInfo.szPassword = bean.getPassword().getBytes();
                loginInfo.nProtocol = 2;
                com.orhanobut.logger.Logger.d("do login : " + "---xxxx---------");
                // This is a blocking SDK call, which is why the step runs on BACKGROUND_EXECUTOR;
                // it uses the application-wide SDK handle, and the next step reads its Integer
                // status.
                return IDpsdkCore.DPSDK_Login(AppApplication.get().getDpsdkCreatHandle(), loginInfo, 30000);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Integer, Void>() {
            @Override
            public Void then(Task<Integer> task) throws Exception {
                // continueWith runs even if the login step threw; in that case getResult() is
                // null, so the null check sends it to the failure branch.
                loadingDialog.dismiss();
                com.orhanobut.logger.Logger.d("task.getResult()" + "------------" + task.getResult());
                // Only status 0 counts as success; for example, a return of 5 is shown in the
                // toast as "login failed5".
                if (task.getResult() != null && task.getResult() == 0) {
                    com.orhanobut.logger.Logger.d("wjl", "DpsdkLogin success" + "------------" + task.getResult());
                    Log.d("DpsdkLogin success:", task.getResult() + "");
                    IDpsdkCore.DPSDK_SetCompressType(AppApplication.get().getDpsdkCreatHandle(), 0);
                    // The login state is set to 1 before the group list opens, and a failed login
                    // sets it back to 0.
                    AppApplication.get().setLoginHandler(1);
                    openGroupList(context, "");
                } else {
                    Log.d("DpsdkLogin failed:", task.getResult() + "");
                    // The failure toast uses a static context from another class rather than the
                    // context passed in.
                    Toast.makeText(TalkingDataSMS.mContext, "login failed" + task.getResult(), Toast.LENGTH_SHORT).show();
                    AppApplication.get().setLoginHandler(0);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
