package com.alnevia.app.utils;

import android.text.TextUtils;

import com.alnevia.base.http.HttpClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures to the server's file store.
 */
public class UploadUtils {
    private static final String UPLOAD_URL = "https://www.app-server.example/cbsxf_v2/file-upload.do?dir=image";

    /**
     * Uploads the picture at filePath as the multipart part "imgFile" and waits for the answer,
     * so it must not run on the main thread. Returns the url the server gives the picture
     * ({"error":0,"url":"..."}), or null when the file is missing or the upload fails.
     */
    public static String syncUploadImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("imgFile", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();

        final String[] result = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        HttpClient.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                latch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        result[0] = readUrl(response.body().string());
                    }
                } finally {
                    response.close();
                    latch.countDown();
                }
            }
        });
        try {
            latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    private static String readUrl(String json) {
        try {
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            JsonElement url = object.get("url");
            if (url != null && !url.isJsonNull()) {
                return url.getAsString();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
