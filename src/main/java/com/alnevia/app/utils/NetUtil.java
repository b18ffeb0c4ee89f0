/*
 * Builds OkHttp requests carrying the stored btxToken and ezbToken headers, sends them
 * asynchronously, and hands each parsed JSON reply to an HttpCallback as a (data, success) pair.
 * Each sending method first calls one of the builders: CreateGetRequest, CreateRequest for a JSON
 * POST, or CreateFormRequest for a form POST. Most then pass the request to HttpClient.enqueue,
 * either with a JsonCallback bound to a response class or with a raw okhttp3 Callback that parses
 * the body itself. What counts as success differs by endpoint: result == 1, code == 200, or just a
 * non-null body. doGetRespsoneResult also turns a 401 code into a forced logout, and download
 * streams a form POST reply into a file under external storage.
 */
package com.alnevia.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.ehome.xxwh.dto.ActivityContentDTO;
import com.alnevia.app.ehome.xxwh.dto.ActivityDTO;
import com.alnevia.app.ehome.xxwh.dto.ActivityInventoryDTO;
import com.alnevia.app.ehome.xxwh.dto.AreaActivityWorkMethodDTO;
import com.alnevia.app.ehome.xxwh.dto.MeetingDto;
import com.alnevia.app.ehome.xxwh.dto.NoticeSingInDTO;
import com.alnevia.app.ehome.xxwh.dto.OrgDTO;
import com.alnevia.app.ehome.xxwh.dto.ReportDTO;
import com.alnevia.app.ehome.xxwh.dto.SendQRCodeNoticeDTO;
import com.alnevia.app.ehome.xxwh.dto.StudyDTO;
import com.alnevia.app.ehome.xxwh.dto.SupervisionRemindDTO;
import com.alnevia.app.ehome.xxwh.dto.UnComplateWarnDTO;
import com.alnevia.app.user.AccountLimitManager;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetUtil {
    public static Header header;

    /**
     * Builds a GET request for url and attaches the btxToken and ezbToken headers from the default
     * SharedPreferencesHelper. For example, if KEY_BTX_TOKEN holds "abc" and KEY_EZB_TOKEN was
     * never stored, the request carries only the header btxToken: abc.
     */
    public static Request CreateGetRequest(Context mContext, String url) {
        // HttpUrl.parse returns null for a string it cannot read as an http or https URL, so such
        // a url makes this line throw NullPointerException.
        HttpUrl httpUrl = HttpUrl.parse(url).newBuilder().build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(httpUrl);

        SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(mContext);
        // "-1" is the default returned when no token has been saved, and the checks below treat it
        // as "no token".
        String btxToken = helper.getValue("KEY_BTX_TOKEN", "-1");
        String ezbToken = helper.getValue("KEY_EZB_TOKEN", "-1");

        Request request = requestBuilder.build();
        String existingBtxToken = request.header("btxToken");
        String existingEzbToken = request.header("ezbToken");
        // A header is added only when a real token is stored and the request does not already
        // carry that header, so at most one copy of each token header is added here.
        if (!"-1".equals(btxToken) && TextUtils.isEmpty(existingBtxToken)) {
            requestBuilder.addHeader("btxToken", btxToken);
        }
        if (!"-1".equals(ezbToken) && TextUtils.isEmpty(existingEzbToken)) {
            requestBuilder.addHeader("ezbToken", ezbToken);
        }
        return requestBuilder.build();
    }

    /**
     * Builds a JSON POST request with the same token-header rule as CreateGetRequest; json is sent
     * as the raw body with content type application/json.
     */
    public static Request CreateRequest(Context mContext, String url, String json) {
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), json);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(jsonBody);

        SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(mContext);
        String btxToken = helper.getValue("KEY_BTX_TOKEN", "-1");
        String ezbToken = helper.getValue("KEY_EZB_TOKEN", "-1");
        String ezbAuthorization = helper.getValue("EzbAuthorization", "-1");

        // The builder is built once here only so the header checks below can read the current
        // headers; tokens are then added to the same builder and a second build produces the
        // returned request.
        Request temp = requestBuilder.build();
        String existingBtxToken = temp.header("btxToken");
        String existingEzbToken = temp.header("ezbToken");
        if (!"-1".equals(btxToken) && TextUtils.isEmpty(existingBtxToken)) {
            requestBuilder.addHeader("btxToken", btxToken);
        }
        if (!"-1".equals(ezbToken) && TextUtils.isEmpty(existingEzbToken)) {
            requestBuilder.addHeader("ezbToken", ezbToken);
        }

        return requestBuilder.build();
    }

    /**
     * Sends a GET request and reports the generic HttpBaseBean reply; success requires a non-null
     * body with result 1.
     */
    public static void doGetRespsone(Context mContext, String url, final HttpCallback<HttpBaseBean> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                // On a result other than 1, the parsed body is still passed with false, so the
                // caller can inspect the server's reply; a failed request passes null instead.
                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data, true);
                } else {
                    httpCallback.call(data, false);
                }
            }
        });

    }

    /**
     * Sends a GET request and unwraps the response envelope, so the callback receives only the
     * inner SendQRCodeNoticeDTO from getData.
     */
    public static void doGetRQCodeAndSingIn(Context mContext, String url, final HttpCallback<SendQRCodeNoticeDTO> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<SendQRCodeNoticeDTO.HttpSendQRCodeNoticeDTO>(SendQRCodeNoticeDTO.HttpSendQRCodeNoticeDTO.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, SendQRCodeNoticeDTO.HttpSendQRCodeNoticeDTO data) {
                // Any result other than 1, or an unparsed body, gives the callback null and false;
                // the envelope itself is never passed on.
                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data.getData(), true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * Fetches the activity inventory list; the envelope's data list is passed through only when
     * result is 1, otherwise null and false.
     */
    public static void doGetActivityList(Context mContext, String url, final HttpCallback<List<ActivityInventoryDTO>> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<ActivityInventoryDTO.HttpActivityInventoryRsData>(ActivityInventoryDTO.HttpActivityInventoryRsData.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, ActivityInventoryDTO.HttpActivityInventoryRsData data) {
                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data.getData(), true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * Fetches one ActivityDTO with the same rule: getData of the envelope when result is 1,
     * otherwise null and false.
     */
    public static void doGetActivity(Context mContext, String url, final HttpCallback<ActivityDTO> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<ActivityDTO.HttpActivityRsData>(ActivityDTO.HttpActivityRsData.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, ActivityDTO.HttpActivityRsData data) {
                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data.getData(), true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * 根据会议id查询会议信息
     */
    public static void doGetActivityInfo(Context mContext, String url, final HttpCallback<MeetingDto> httpCallback) {
        // Uses the plain token-only GET request and the MeetingDto envelope; the meeting id is
        // expected to be part of url, since no other parameter is passed.
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<MeetingDto.HttpMeetingDtoRsData>(MeetingDto.HttpMeetingDtoRsData.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, MeetingDto.HttpMeetingDtoRsData data) {
                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data.getData(), true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * Unlike the result-based methods, this endpoint's envelope is the generic HttpBaseDTO, and
     * success is judged by code 200.
     */
    public static void doGetActivityWorkMethod(Context mContext, String url, final HttpCallback<AreaActivityWorkMethodDTO> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        // The anonymous TypeToken subclass keeps the generic argument AreaActivityWorkMethodDTO at
        // runtime, so JsonCallback can parse the nested data field into that type rather than a
        // raw map.
        HttpClient.enqueue(request, new JsonCallback<HttpBaseDTO<AreaActivityWorkMethodDTO>>(new TypeToken<HttpBaseDTO<AreaActivityWorkMethodDTO>>() {
        }.getType()) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseDTO<AreaActivityWorkMethodDTO> data) {
                if (data != null && data.getCode() == 200) {
                    httpCallback.call(data.getData(), true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * Parses the reply directly as ReportDTO with no envelope; any non-null parsed body counts as
     * success, because there is no result or code field to check.
     */
    public static void doGetHealthReport(Context mContext, String url, final HttpCallback<ReportDTO> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<ReportDTO>(ReportDTO.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, ReportDTO data) {
                if (data != null) {
                    httpCallback.call(data, true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * Same GET-and-parse pattern with HttpBaseDTO, but with three outcomes: code 200 passes data
     * with true, code 401 forces a logout, and anything else passes data with false.
     */
    public static void doGetRespsoneResult(Context mContext, String url, final HttpCallback<HttpBaseDTO> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<HttpBaseDTO>(HttpBaseDTO.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseDTO data) {
                if (data != null && data.getCode() == 200) {
                    httpCallback.call(data, true);
                } else if (data != null && data.getCode() == 401) {
                    AccountLimitManager.getInstance(mContext).removeExpiredAccounts();
                    // The cast assumes the shared HttpClient was set up with a
                    // PersistentCookieStore; removeAll drops every stored cookie, so later
                    // requests through HttpClient no longer send the old session.
                    PersistentCookieStore cookieStore = (PersistentCookieStore) HttpClient.getClient().getCookieStore();
                    cookieStore.removeAll();
                    UserVo.saveLoginUserInfo(mContext, null);
                    // NEW_TASK is needed because mContext may not be an Activity, and CLEAR_TASK
                    // together with CLEAR_TOP removes the existing screens, so the back button
                    // cannot return to pages of the cleared session.
                    final Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    httpCallback.call(data, false);
                }
            }
        });
    }

    /**
     * Hook for adding extra headers: the three-argument CreateGetRequest calls addHeader with the
     * request builder after the token headers are set.
     */
    public interface Header {
        void addHeader(Request.Builder builder);
    }

    /**
     * 构建GET请求，并可通过 header 追加自定义请求头
     *
     * @param mContext
     * @param url
     * @param header
     */
    public static Request CreateGetRequest(Context mContext, String url, Header header) {

        // Same token-header logic as the two-argument CreateGetRequest, including the
        // NullPointerException for a URL that HttpUrl.parse rejects.
        HttpUrl httpUrl = HttpUrl.parse(url).newBuilder().build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(httpUrl);

        SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(mContext);
        String btxToken = helper.getValue("KEY_BTX_TOKEN", "-1");
        String ezbToken = helper.getValue("KEY_EZB_TOKEN", "-1");

        Request request = requestBuilder.build();
        String existingBtxToken = request.header("btxToken");
        String existingEzbToken = request.header("ezbToken");
        if (!"-1".equals(btxToken) && TextUtils.isEmpty(existingBtxToken)) {
            requestBuilder.addHeader("btxToken", btxToken);
        }
        if (!"-1".equals(ezbToken) && TextUtils.isEmpty(existingEzbToken)) {
            requestBuilder.addHeader("ezbToken", ezbToken);
        }

        // The custom headers are applied last. Request.Builder.addHeader appends rather than
        // replaces, so a Header that adds btxToken again would leave two values, while calling
        // builder.header would overwrite the stored token.
        if (header != null) {
            header.addHeader(requestBuilder);
        }
        return requestBuilder.build();
    }

    /**
     * Parses the reply as a bare JSON array of StudyDTO; onSuccess always reports true, even when
     * the parsed list is null or empty.
     */
    public static void doGetStudys(Context mContext, String url, final HttpCallback<List<StudyDTO>> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<List<StudyDTO>>(new TypeToken<List<StudyDTO>>() {
        }.getType()) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, List<StudyDTO> data) {
                httpCallback.call(data, true);
            }
        });
    }

    /**
     * Success here means the parsed HttpResponseData has a non-null data field; otherwise the
     * object, possibly null, is passed with false.
     */
    public static void doRequestFilterResult(Context mContext, String url, final HttpCallback<HttpResponseData> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<HttpResponseData>(HttpResponseData.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpResponseData data) {
                if (data != null && data.getData() != null) {
                    httpCallback.call(data, true);
                } else {
                    httpCallback.call(data, false);
                }
            }
        });
    }

    /**
     * Builds a form-encoded POST whose only field is "data"; for a null or empty data string the
     * body is an empty form, and the token headers follow the same rule as the other builders.
     */
    public static Request CreateFormRequest(Context mContext, String url, String data) {
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(data)) {
            builder.add("data", data);
        }
        FormBody formBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(formBody);
        requestBuilder.url(url);

        // Built only so the header checks can read existing headers; the tokens are added to the
        // builder afterwards.
        Request temp = requestBuilder.build();

        SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(mContext);
        String btxToken = helper.getValue("KEY_BTX_TOKEN", "-1");
        String ezbToken = helper.getValue("KEY_EZB_TOKEN", "-1");

        String existingBtxToken = temp.header("btxToken");
        String existingEzbToken = temp.header("ezbToken");
        if (!"-1".equals(btxToken) && TextUtils.isEmpty(existingBtxToken)) {
            requestBuilder.addHeader("btxToken", btxToken);
        }
        if (!"-1".equals(ezbToken) && TextUtils.isEmpty(existingEzbToken)) {
            requestBuilder.addHeader("ezbToken", ezbToken);
        }

        return requestBuilder.build();
    }

    /**
     * 下载文件，以表单POST方式请求
     *
     * @param data     参数
     * @param url      下载地址
     * @param saveDir  下载指定目录
     * @param fileName 存储文件名
     * @param listener 下载监听
     */
    public static void download(Context context, String data, String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        // The file contents are the raw response body, so a raw okhttp3 Callback is used instead
        // of a JsonCallback.
        Request request = CreateFormRequest(context, url, data);
        HttpClient.enqueue(request, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                // The body is copied 2048 bytes at a time, so onDownloading may fire many times
                // for a large file.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // 储存下载文件的目录
                    String savePath = ensureDownloadDir(saveDir);
                    Log.w("savePath", "存储下载目录：" + savePath);
                    // contentLength is -1 when the server sends no length, and in that case no
                    // progress is reported, only success or failure.
                    long total = response.body().contentLength();
                    File file = new File(savePath, fileName);
                    Log.w("path", "最终路径：" + file);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // read returns -1 at end of stream; every chunk read is written in full before
                    // the running total sum is updated.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is the float percentage truncated to int. For example, with
                        // total 10000 and sum 2048 it gives 20.48, reported as 20; after the last
                        // chunk, sum equals total and it reports 100.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        if (total > 0)
                            listener.onDownloading(progress);
                    }
                    // Flushing before onDownloadSuccess makes sure the buffered bytes are in the
                    // file when the listener runs.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    // Any exception, from reading the body, creating the directory or writing the
                    // file, ends with onDownloadFailed; the file may then hold a partial download.
                    listener.onDownloadFailed();
                } finally {
                    // Both streams are closed here on success and on failure; errors from close
                    // are ignored, so they cannot trigger a second listener call.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 创建下载目录并返回其绝对路径
     *
     * @param saveDir
     * @return
     * @throws IOException
     */
    private static String ensureDownloadDir(String saveDir) throws IOException {
        // The target is saveDir inside a "download" folder at the root of external storage; the
        // absolute path of that File is returned for the file to be written into.
        File downloadDir = new File(Environment.getExternalStorageDirectory().getPath() + "/download/", saveDir);
        if (!downloadDir.mkdirs()) {
            downloadDir.createNewFile();
        }
        String savePath = downloadDir.getAbsolutePath();
        Log.w("savePath", "下载目录：" + savePath);
        return savePath;
    }

    /**
     * Receives download events from download; these calls come from the request's callback rather
     * than the caller's thread, so UI updates need to be posted to the main thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }

    /**
     * Unlike the other methods, this one sends the request through a new OkHttpClient instance
     * instead of HttpClient.enqueue, and parses the body itself with Gson.
     */
    public static void getSingInList(Context context, String url, final HttpCallback<SendQRCodeNoticeDTO> httpCallback) {
        Request request = CreateGetRequest(context, url);
        // A client created here carries OkHttp's default settings; any cookie store or
        // interceptors configured on HttpClient are not part of it.
        OkHttpClient mOkHttpClient=new OkHttpClient();
        Call call=mOkHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
           @Override
           public void onFailure(Call call, IOException e) {
               httpCallback.call(null, false);
           }
           @Override
           public void onResponse(Call call, Response response) throws IOException {
               // string reads the whole body into memory and closes it; OkHttp calls onResponse on
               // a background thread, so the callback below runs off the main thread.
               String jsonResult=response.body().string();
               Gson gson=new GsonBuilder().create();
               final SendQRCodeNoticeDTO sendQRCodeNoticeDTO= gson.fromJson(jsonResult,SendQRCodeNoticeDTO.class);
               // Any response, including an HTTP error status, is parsed and reported with true;
               // the callback must inspect the DTO itself to tell a real result from an empty or
               // error reply.
               httpCallback.call(sendQRCodeNoticeDTO, true);
           }
        });
    }


    /**
     * Sends data as a JSON POST and reports HttpBaseDTO by its result field: 1 gives true, while
     * any other value, or a missing body, gives false.
     */
    public static void doPostRespsoneResult(Context mContext, String url, String data, final HttpCallback<HttpBaseDTO> httpCallback) {
        Request request = CreateRequest(mContext, url, data);
        HttpClient.enqueue(request, new JsonCallback<HttpBaseDTO>(HttpBaseDTO.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseDTO data) {
                // A parsed reply with another result is passed along with false so its contents
                // stay readable; only an unparsed body yields null.
                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data, true);
                } else if (data != null) {
                    httpCallback.call(data, false);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });

    }

    /**
     * Generic GET whose reply is parsed with type, which must describe HttpBaseDTO<T>, for example
     * new TypeToken<HttpBaseDTO<OrgDTO>>(){}.getType(). A 2xx status counts as success, whatever
     * code or result the body holds.
     */
    public static <T> void doGetPublicRequest(Context mContext, String url, final HttpCallback<HttpBaseDTO<T>> httpCallback, final Type type) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                httpCallback.call(null, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers HTTP 200 to 299 only; the body's own status field is left
                // for the caller to check.
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    // The shared kGson from ActivityUtils parses the body; an empty body gives a
                    // null dto, which is still reported with true.
                    HttpBaseDTO<T> dto = ActivityUtils.kGson.fromJson(res, type);
                    Log.e("wlwlwlw", res);
                    httpCallback.call(dto, true);
                } else {
                    // Non-2xx replies are closed without reading the body, which releases the
                    // connection before null and false are reported.
                    response.close();
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * JSON POST version of doGetPublicRequest: same type rule, same 2xx-based success, and the
     * body comes from CreateRequest.
     */
    public static <T> void doPostPublicRespsoneResult(Context mContext, String url, String data, final HttpCallback<HttpBaseDTO<T>> httpCallback, final Type type) {
        Request request = CreateRequest(mContext, url, data);
        HttpClient.enqueue(request, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                httpCallback.call(null, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the HTTP status decides success here; the parsed HttpBaseDTO is passed
                // as-is for the caller to read its code or result.
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    HttpBaseDTO<T> dto = ActivityUtils.kGson.fromJson(res, type);
                    Log.e("wlwlwlw", res);
                    httpCallback.call(dto, true);
                } else {
                    response.close();
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * Posts the scanned QR code data as JSON; a reply with result 1 is passed with true, anything
     * else gives null and false, so the server's failure reply is not passed on.
     */
    public static void doPostscanQRCode(Context mContext, String url, String data, final HttpCallback<HttpBaseBean> httpCallback) {
        Request request = CreateRequest(mContext, url, data);
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                // Unlike doGetRespsone, a failed result does not forward the parsed body.
                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data, true);
                } else {
                    httpCallback.call(null, false);

                }
            }
        });
    }

    /**
     * Fetches the notice sign-in status list and unwraps the envelope's data list when result is
     * 1.
     */
    public static void doGetNoticeStatusList(Context context, String url, final HttpCallback<List<NoticeSingInDTO>> httpCallback) {
        Request request = CreateGetRequest(context, url);
        HttpClient.enqueue(request, new JsonCallback<NoticeSingInDTO.HttpNoticeSingInDTO>(NoticeSingInDTO.HttpNoticeSingInDTO.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, NoticeSingInDTO.HttpNoticeSingInDTO noticeSingInDTO) {
                if (noticeSingInDTO != null && noticeSingInDTO.getResult() == 1) {
                    httpCallback.call(noticeSingInDTO.getData(), true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * Fetches meeting content; the callback receives only the inner ActivityContentDTO, and only
     * when the envelope's result is 1.
     */
    public static void doGetMeettingContent(Context mContext, String url, final HttpCallback<ActivityContentDTO> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<ActivityContentDTO.HttpActivityContentRsData>(ActivityContentDTO.HttpActivityContentRsData.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, ActivityContentDTO.HttpActivityContentRsData data) {
                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data.getData(), true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * Fetches the organisation list from the OrgDTO envelope; a result other than 1 gives null and
     * false.
     */
    public static void doGetOrgList(Context context, String url, final HttpCallback<List<OrgDTO>> httpCallback) {
        Request request = CreateGetRequest(context, url);
        HttpClient.enqueue(request, new JsonCallback<OrgDTO.HttpOrgRsData>(OrgDTO.HttpOrgRsData.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, OrgDTO.HttpOrgRsData data) {

                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data.getData(), true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * Fetches the incomplete-task warning data from its envelope, with the same result-1 rule as
     * the other unwrapping methods.
     */
    public static void doGetUnComplateWarnList(Context mContext, String url, final HttpCallback<UnComplateWarnDTO> httpCallback) {
        Request request = CreateGetRequest(mContext, url);
        HttpClient.enqueue(request, new JsonCallback<UnComplateWarnDTO.HttpUnComplateWarnRsData>(UnComplateWarnDTO.HttpUnComplateWarnRsData.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, UnComplateWarnDTO.HttpUnComplateWarnRsData data) {
                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data.getData(), true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * Although it is named like a GET method, this sends a JSON POST with an empty body, so the
     * server receives content type application/json with zero bytes.
     */
    public static void doGetLevelBroadList(Context mContext, String url, final HttpCallback<List<SupervisionRemindDTO>> httpCallback) {
        // Passing "" gives RequestBody.create an empty string, which yields a zero-length body.
        Request request = CreateRequest(mContext, url, "");
        HttpClient.enqueue(request, new JsonCallback<SupervisionRemindDTO.HttpSupervisionRemindDTORsData>(SupervisionRemindDTO.HttpSupervisionRemindDTORsData.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, SupervisionRemindDTO.HttpSupervisionRemindDTORsData data) {

                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data.getData(), true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }

    /**
     * 自定义header
     *
     * @param context
     * @param url
     * @param header
     * @param httpCallback
     */
    public static void doGetRespsone(Context context, String url, Header header, final HttpCallback<HttpBaseBean> httpCallback) {
        // Uses the three-argument CreateGetRequest, so the header callback can add request headers
        // beyond the stored tokens.
        Request request = CreateGetRequest(context, url, header);
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                httpCallback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                // Differs from the two-argument doGetRespsone: a result other than 1 gives null
                // rather than the parsed body.
                if (data != null && data.getResult() == 1) {
                    httpCallback.call(data, true);
                } else {
                    httpCallback.call(null, false);
                }
            }
        });
    }
}
