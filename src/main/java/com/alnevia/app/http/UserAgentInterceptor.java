/*
 * Adds fixed client-identification headers, the app version name read once in the constructor,
 * stored tokens and the logged-in user's id to every outgoing request before passing it on. A 401
 * response triggers a logout: a notice is posted to the main thread, expired accounts are removed,
 * persisted cookies cleared, the saved login record emptied and the login screen started in a
 * fresh task. After that the same response is returned.
 */
package com.alnevia.app.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alnevia.app.user.AccountLimitManager;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置网络访问时需要统一提交到服务器的数据
 */
public class UserAgentInterceptor implements Interceptor{
    private Context context;
    private String versionName;
    public UserAgentInterceptor(Context context) {
        this.context = context;
        versionName = ActivityUtils.getPackageVersionName(context);
    }
    @SuppressLint("LongLogTag")
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Headers headers = request.headers();
        // Copying the existing headers first is required because tempReq.headers() below replaces
        // the whole header set. add() appends rather than replacing.
        Headers.Builder builder = headers.newBuilder();
        String client = "cbsxf-ehome/1.0";

        builder.add("client_identify",client);
        builder.add("User-Agent", "cbsxf-android"+"/"+versionName);
        builder.add("native_type", "Android");
        builder.add("app_ver", versionName);
        System.out.println("zhangsan ------------- uri:"+request.url().uri().toString());
        Log.e("uri",request.url().uri().toString());

        SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(context);
        //从sp中获取token
        String btxToken = helper.getValue("KEY_BTX_TOKEN","-1");

        // Tokens equal to the "-1" default count as absent, and neither token is attached to a URL
        // containing user/logon.do.
        if(!"-1".equals(btxToken) && !request.url().toString().contains("user/logon.do")){
            builder.add("btxToken",btxToken);
        }
        String ezbToken = helper.getValue("KEY_EZB_TOKEN","-1");

        if(!"-1".equals(ezbToken) && !request.url().toString().contains("user/logon.do")){
            builder.add("ezbToken",ezbToken);
        }


        final UserVo userVo=UserVo.getLoginUserInfo(context);
        if(userVo!=null){
            builder.add("user_id",userVo.getUserId());
            // builder.get returns the last value added under the name, here the id just added.
            Log.e("zszs--user_id",String.valueOf(builder.get("user_id")));
        }
        headers=builder.build();
        Request.Builder tempReq = request.newBuilder();//创建一个新的request对象
        tempReq.headers(headers);//修改新request对象的header信息
        Response response = chain.proceed(tempReq.build());//开始网络请求
        if(response != null){
            if(response.code() == 401) {

                // Posted to the main looper since Toast needs a thread with a Looper and intercept
                // may run on a worker thread; the cleanup below continues without waiting for it.
                new Handler(Looper.getMainLooper()).post(
                        new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(context,"程序在另一台设备上登录，该设备退出程序");
                            }
                        }
                );

                AccountLimitManager.getInstance(context).removeExpiredAccounts();
                //删除cookie
                PersistentCookieStore persistentCookieStore = (PersistentCookieStore)HttpClient.getInstance().getCookieStore();
                persistentCookieStore.removeAll();

                //清楚用户信息
                UserVo.saveLoginUserInfo(context, null);

                // 跳转登录页
                Intent intent = new Intent(context, LoginActivity.class);
                //清空当前Task栈
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                //将目标Activity及其上的所有Activity从Task栈中弹出
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK only acts
                // alongside it, so the login screen opens with the old task cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        return response;
    }
}
