/*
 * Fetches a JSON description of the launch image, downloads the image it names and stores it as
 * welcome_image in the app's files directory. Every outcome ends in deliver, which attaches
 * whatever image file is on disk and posts the callback to the main thread; the boolean passed on
 * is true only when this run saved a fresh image.
 */
package com.alnevia.app.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 启动页图片：取服务器上的启动图并保存到本地；失败时用上次保存的图片。回调总会调用一次。
 */
public class WelcomeUtil {
    private final File imageFile;

    private WelcomeUtil(Context context) {
        imageFile = new File(context.getFilesDir(), "welcome_image");
    }

    public static WelcomeUtil getInstance(Context context) {
        // A new instance per call; it keeps only the file path, taken from the application
        // context, so no activity is held.
        return new WelcomeUtil(context.getApplicationContext());
    }

    public void getWelcomeContent(final HttpCallback<WelcomeBean> callback) {
        Request request = new Request.Builder().url("https://www.app-server.example/cbsxf_v2/startpage/img.do").get().build();
        HttpClient.enqueue(request, new JsonCallback<WelcomeBean.HttpWelcomeBean>(WelcomeBean.HttpWelcomeBean.class) {
            @Override
            public void onSuccess(Response response, WelcomeBean.HttpWelcomeBean bean) {
                // Only result 1 with a data object leads to a download; anything else, like a
                // network failure, delivers an empty bean with synced false.
                if (bean != null && bean.getResult() == 1 && bean.getData() != null) {
                    download(bean.getData(), callback);
                } else {
                    deliver(new WelcomeBean(), false, callback);
                }
            }

            @Override
            public void onFailure(Request request) {
                deliver(new WelcomeBean(), false, callback);
            }
        });
    }

    private void download(final WelcomeBean bean, final HttpCallback<WelcomeBean> callback) {
        Request request = new Request.Builder().url(bean.getImgUrl()).get().build();
        HttpClient.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(bean, false, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean saved = response.isSuccessful();
                // The image is written to welcome_image.tmp first and renamed onto the real file,
                // so a half-written download never takes the place of the previous image.
                File tmp = new File(imageFile.getPath() + ".tmp");
                try {
                    if (saved) {
                        FileOutputStream out = new FileOutputStream(tmp);
                        try {
                            out.write(response.body().bytes());
                        } finally {
                            out.close();
                        }
                        saved = tmp.renameTo(imageFile);
                    }
                } catch (IOException e) {
                    saved = false;
                } finally {
                    response.close();
                    // After a successful rename the temp file is gone, so this only removes a
                    // partial or failed write.
                    if (tmp.exists()) {
                        tmp.delete();
                    }
                }
                deliver(bean, saved, callback);
            }
        });
    }

    private void deliver(final WelcomeBean bean, final boolean synced, final HttpCallback<WelcomeBean> callback) {
        // localPath is set whenever any image file exists, so even a failed run can show the last
        // image saved; with no file it stays null.
        if (imageFile.exists()) {
            bean.setLocalPath(imageFile.getPath());
        }
        // OkHttp callbacks run on a background thread; posting to the main looper lets the
        // callback touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.call(bean, synced);
            }
        });
    }
}
