/*
 * Wraps the app's HTTP endpoints for news, channel, notice, configuration, book catalogue and
 * QR-code features behind static methods that hold no shared state and need no call order. Each
 * method builds an OkHttp request: a GET with query parameters, a URL-encoded form POST, or a
 * multipart POST with an optional JPEG file. It hands the request to HttpClient.enqueue with a
 * JsonCallback that parses the body into a DTO. Every callback path ends in
 * HttpCallback.call(value, ok), where a network failure or rejected response gives (null, false).
 * Most methods accept only result == 1, the book catalogue checks code 200, and a few forward
 * whatever was parsed; addChannelHeader and addOrgNews reuse postForm.
 */
package com.alnevia.app.ehome.xxwh;

import android.content.Context;
import android.text.TextUtils;

import com.alnevia.app.Ebranch.EbListBean;
import com.alnevia.app.Ebranch.xxyd.XxydBean;
import com.alnevia.app.bmb.BmbClickCount;
import com.alnevia.app.bmb.HttpNewsListBean;
import com.alnevia.app.common.DynamicUrlBean;
import com.alnevia.app.ehome.btxbook.BookCatalogue;
import com.alnevia.app.ehome.btxbook.HttpBaseDTO;
import com.alnevia.app.ehome.xxwh.dto.ConfigDTO;
import com.alnevia.app.ehome.xxwh.dto.NoticeRsData;
import com.alnevia.app.ehome.xxwh.dto.QRCreateDTO;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsHomeBean;
import com.alnevia.app.news.WhiteListBean;
import com.alnevia.app.news.bean.DataDTO;
import com.alnevia.app.news.bean.NewsCarDTO;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 信息维护远程接口
 */
public class XxwhRemoteApi {

    /**
     * Requests a QR image for the given parameters, and on an accepted response passes the image
     * field's string to the callback. All six inputs are sent as query parameters of one GET
     * request.
     */
    public static void createQrCode(final HttpCallback<String> callback,
                                    String shyk_type, String other_txt, String orgCode, String timeOut, String userid, String meetingDate) {
        // HttpUrl.parse on this fixed https string yields a non-null URL, so newBuilder can be
        // called directly.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/cbsxf_v2/qr/create.do");
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.addQueryParameter("shyk_type", shyk_type);
        // other_txt is form-encoded as UTF-8 before it is added, so the value handed to the
        // builder is the encoded form, not the raw text. UTF-8 is a charset every JVM must
        // support, so the catch branch is not expected to run; if it did, the raw text would be
        // sent instead.
        try {
            other_txt = URLEncoder.encode(other_txt, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.addQueryParameter("other_txt", other_txt);
        builder.addQueryParameter("orgCode", orgCode);
        builder.addQueryParameter("timeOut", timeOut);
        builder.addQueryParameter("userid", userid);
        builder.addQueryParameter("meetingDate", meetingDate);
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // JsonCallback is given QRCreateDTO.class so the body is parsed straight into that type
        // before onSuccess sees it.
        HttpClient.enqueue(request, new JsonCallback<QRCreateDTO>(QRCreateDTO.class) {
            @Override
            public void onSuccess(Response response, QRCreateDTO data) {
                // Only a non-null DTO whose result equals 1 counts as success here. Any other
                // result, or a body that could not be parsed into a DTO, reports (null, false).
                if (data != null && data.getResult() == 1) {
                    String imageDate = data.getImageDate();
                    if (imageDate != null) {
                        callback.call(imageDate, true);
                    }
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * Deletes channel news by posting the ids string as a single form field. The format of ids is
     * passed through untouched.
     */
    public static void deleteChannelNews(String ids, final HttpCallback callback) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        bodyBuilder.add("ids", ids);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://www.service.example/cbsxf_v2/channelNewsFP/del.do");
        requestBuilder.post(bodyBuilder.build());
        Request request = requestBuilder.build();
        // The callback here is a raw HttpCallback, so the parsed HttpBaseBean is passed without
        // generic checking.
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                // Reports true for any parsed response without checking result, so a result other
                // than 1 or a null DTO still arrives with true. The caller must inspect the bean
                // itself.
                callback.call(data, true);
            }
        });
    }

    /**
     * Fetches a single notice from a caller-supplied URL. The request is built by
     * NetUtil.CreateGetRequest with the given context, so headers and other request settings come
     * from that helper and not from this class.
     */
    public static void getNotice(Context context, String url, final HttpCallback<NoticeRsData> callback) {
        Request request = NetUtil.CreateGetRequest(context, url);
        // The response is parsed into the wrapper type HttpNoticeRsData, and only its inner data
        // object is handed on.
        HttpClient.enqueue(request, new JsonCallback<NoticeRsData.HttpNoticeRsData>(NoticeRsData.HttpNoticeRsData.class) {

            @Override
            public void onSuccess(Response response, NoticeRsData.HttpNoticeRsData data) {
                // A null wrapper or a result other than 1 fails. On success getData() is forwarded
                // as-is, so it may itself be null while the flag is true.
                if (data == null || data.getResult() != 1) {
                    callback.call(null, false);
                } else {
                    callback.call(data.getData(), true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * Works like getNotice, but the wrapper HttpNoticesRsData carries a list, and the callback
     * receives that List<NoticeRsData>.
     */
    public static void getNotices(Context context, String url, final HttpCallback<List<NoticeRsData>> callback) {
        Request request = NetUtil.CreateGetRequest(context, url);
        HttpClient.enqueue(request, new JsonCallback<NoticeRsData.HttpNoticesRsData>(NoticeRsData.HttpNoticesRsData.class) {

            @Override
            public void onSuccess(Response response, NoticeRsData.HttpNoticesRsData data) {
                if (data == null || data.getResult() != 1) {
                    callback.call(null, false);
                } else {
                    callback.call(data.getData(), true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * Generic form POST shared by addChannelHeader and addOrgNews. Each map entry becomes one
     * URL-encoded form field, in the map's iteration order, which for a HashMap is unspecified.
     */
    public static void postForm(String url, Map<String, String> params, final HttpCallback<HttpBaseBean> callback) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        // An empty map produces a POST with an empty form body. Because this method does not check
        // result, callers get the server's verdict only through the returned bean.
        for (Map.Entry<String, String> item : entries) {
            bodyBuilder.add(item.getKey(), item.getValue());
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(bodyBuilder.build());
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                // Like deleteChannelNews, success here only means a body arrived and was handed to
                // the parser. result is not inspected, and a null DTO is still reported with true.
                callback.call(data, true);
            }
        });
    }

    /**
     * Sends content to url through NetUtil.CreateRequest, which decides the HTTP method and body
     * encoding.
     */
    public static void sendRequest(Context context, String url, String content, final HttpCallback<HttpBaseBean> callback) {
        Request request = NetUtil.CreateRequest(context,url, content);
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                // Unlike postForm, this path does check result == 1 and drops the bean on
                // rejection, so callers never see a rejected HttpBaseBean.
                if (data != null && data.getResult() == 1) {
                    callback.call(data, true);
                } else {
                    callback.call(null, false);
                }
            }
        });
    }

    // 获取总点击量
    public static void getClickCount(final HttpCallback<BmbClickCount> callback) {
        // A plain GET with no parameters. The BmbClickCount DTO is both the parsed type and the
        // value handed on, with no inner data unwrapping.
        HttpUrl url = HttpUrl.parse("https://www.service.example/cbsxf_v2/bmb/Drm_getRcList.do");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        HttpClient.enqueue(request, new JsonCallback<BmbClickCount>(BmbClickCount.class) {
            @Override
            public void onSuccess(Response response, BmbClickCount data) {
                // On success the whole DTO is passed on, so callers read the counts from the same
                // object that carried result.
                if (data != null && data.getResult() == 1) {
                    callback.call(data, true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    //获取图书目录接口
    public static void getBookCatalogue(String bookId, String url, final HttpCallback<HttpBaseDTO<List<BookCatalogue>>> callback) {
        // An empty or null url falls back to the default catalogue path. A non-empty url is used
        // unchanged and bookId is then ignored.
        if (TextUtils.isEmpty(url)) {
            // bookId is appended as the last path segment without escaping, so for example bookId
            // 42 gives a path ending in /catalog/42.
            url = "https://www.service.example/btx/book/catalog/" + bookId;
        }
        // baseUrl is used without a null check, so url must be an absolute http or https address;
        // HttpUrl.parse returns null for anything else. The builder round trip adds nothing and
        // rebuilds the same URL.
        HttpUrl baseUrl = HttpUrl.parse(url);
        HttpUrl.Builder builder = baseUrl.newBuilder();
        HttpUrl requestUrl = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(requestUrl);
        Request request = requestBuilder.build();
        // A TypeToken subclass is used because HttpBaseDTO<List<BookCatalogue>> is generic. A
        // plain Class object cannot carry the nested type arguments, so Gson needs the full Type
        // to build the list elements as BookCatalogue.
        HttpClient.enqueue(request, new JsonCallback<HttpBaseDTO<List<BookCatalogue>>>(new TypeToken<HttpBaseDTO<List<BookCatalogue>>>() {
        }.getType()) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseDTO<List<BookCatalogue>> data) {
                // This endpoint reports success through code instead of result. Only code equal to
                // HttpURLConnection.HTTP_OK (200) is accepted, and the whole DTO, not just its
                // list, is passed on.
                if (data != null && data.getCode() == HttpURLConnection.HTTP_OK) {
                    callback.call(data, true);
                } else {
                    callback.call(null, false);
                }
            }
        });
    }

    // 新闻列表
    public static void getNewsList(String channel_id, final HttpCallback<List<NewsBean>> callback) {
        // Lists news for one channel in a single request; no further pages are fetched.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/cbsxf_v2/newsManagent/list.do");
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // orderBy, page and limit are fixed strings (5, 0 and 60), so only channel_id varies
        // between calls.
        builder.addQueryParameter("orderBy", "5");
        builder.addQueryParameter("channel_id", channel_id);
        builder.addQueryParameter("page", "0");
        builder.addQueryParameter("limit", "60");
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // HttpNewsListBean wraps the list; on success only getData() is forwarded, and it may be
        // null even when result is 1.
        HttpClient.enqueue(request, new JsonCallback<HttpNewsListBean>(HttpNewsListBean.class) {
            @Override
            public void onSuccess(Response response, HttpNewsListBean data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    // 频道新闻列表
    public static void getChannelNews(String channel_id, final HttpCallback<List<NewsBean>> callback) {
        // Lists a channel's news from a different endpoint than getNewsList. Here page is 0, limit
        // is 30, and param_type is fixed at 100; only channel_id comes from the caller.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/cbsxf_v2/provincialNews/listChannelNews.do");
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.addQueryParameter("page", "0");
        builder.addQueryParameter("limit", "30");
        builder.addQueryParameter("channel_id", channel_id);
        builder.addQueryParameter("param_type", "100");
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // The wrapper NewsHomeBean.NewsDataHttp holds the list under getChannel_data(), not
        // getData(), which is what the callback receives on success.
        HttpClient.enqueue(request, new JsonCallback<NewsHomeBean.NewsDataHttp>(NewsHomeBean.NewsDataHttp.class) {
            @Override
            public void onSuccess(Response response, NewsHomeBean.NewsDataHttp data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data.getChannel_data(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    // 待审核列表
    public static void getWaitVerifyNews(String power_level, final HttpCallback<List<NewsBean>> callback) {
        // Lists pending news for the given power_level. Unlike the two channel lists above, page
        // here starts at 1, with limit fixed at 30.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/cbsxf_v2/provincialNews/waitVerifyNews.do");
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.addQueryParameter("page", "1");
        builder.addQueryParameter("limit", "30");
        builder.addQueryParameter("power_level", power_level);
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // DataDTO<NewsBean> is generic, so a TypeToken supplies the full type to the parser.
        HttpClient.enqueue(request, new JsonCallback<DataDTO<NewsBean>>(new TypeToken<DataDTO<NewsBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response response, DataDTO<NewsBean> data) {
                // Only a null DTO fails here; result is not checked, so any parsed body hands its
                // getData() list on with true.
                if (data != null) {
                    callback.call(data.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    //获取配置
    public static void getConfig(final HttpCallback<ConfigDTO> callback) {
        // Loads a static JSON configuration file with a plain GET. The file must still carry
        // result == 1 to be accepted.
        HttpUrl url = HttpUrl.parse("https://www.service.example/cbsxf_v2/mobile/resource/html/js/config.json");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        HttpClient.enqueue(request, new JsonCallback<ConfigDTO>(ConfigDTO.class) {
            @Override
            public void onSuccess(Response response, ConfigDTO data) {
                // The whole ConfigDTO is passed on, so callers read settings from the same object
                // that carried result.
                if (data != null && data.getResult() == 1) {
                    callback.call(data, true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    //查询所有有新闻通道
    public static void getChannelHasNews(final HttpCallback<List<NewsBean>> callback) {
        // Fetches the channels that have news as a list of NewsBean, reusing HttpNewsListBean as
        // the wrapper.
        HttpUrl url = HttpUrl.parse("https://www.service.example/cbsxf_v2/newsChannnelHas/list.do");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // The same parse-and-check pattern as getNewsList: result must be 1, and getData() is
        // forwarded.
        HttpClient.enqueue(request, new JsonCallback<HttpNewsListBean>(HttpNewsListBean.class) {
            @Override
            public void onSuccess(Response response, HttpNewsListBean data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    // 获取头部信息
    public static void getNewsInfoHeader(String type, final HttpCallback<DjdqjBasicInfoBean> callback) {
        // Fetches header information for one type value. The parsed HttpDjdqjBasicInfoBean is
        // unwrapped to its DjdqjBasicInfoBean data on success.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/cbsxf_v2/channelNews/getNewsInfoHeader.do");
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.addQueryParameter("type", type);
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        HttpClient.enqueue(request, new JsonCallback<DjdqjBasicInfoBean.HttpDjdqjBasicInfoBean>(DjdqjBasicInfoBean.HttpDjdqjBasicInfoBean.class) {
            @Override
            public void onSuccess(Response response, DjdqjBasicInfoBean.HttpDjdqjBasicInfoBean data) {
                // A null wrapper or a result other than 1 fails. The inner data may still be null
                // when the flag is true.
                if (data != null && data.getResult() == 1) {
                    callback.call(data.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    //查询动态url信息
    public static void getDynamicUrls(final HttpCallback<List<DynamicUrlBean>> callback) {
        // GET with no parameters returning the list of dynamic URL entries.
        HttpUrl url = HttpUrl.parse("https://www.service.example/cbsxf_v2/whiteChannel/Drm_list.do");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // DynamicUrlBean.HttpDynamicUrlBean is the wrapper type; on success only its list is
        // forwarded.
        HttpClient.enqueue(request, new JsonCallback<DynamicUrlBean.HttpDynamicUrlBean>(DynamicUrlBean.HttpDynamicUrlBean.class) {
            @Override
            public void onSuccess(Response response, DynamicUrlBean.HttpDynamicUrlBean data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    // 获取某个ID的信息
    public static void getChannelNewsById(String content_id, final HttpCallback<EbListBean> callback) {
        // Loads a single channel news item by content_id, which is sent as a query parameter.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/cbsxf_v2/channelNewsFP/gotoChannelNewsBeanById.do");
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.addQueryParameter("content_id", content_id);
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // The DTO is EbListBean.HttpEbDetailBean, whose getData() yields an EbListBean.
        // getOrgNewsList reuses the same wrapper type.
        HttpClient.enqueue(request, new JsonCallback<EbListBean.HttpEbDetailBean>(EbListBean.HttpEbDetailBean.class) {
            @Override
            public void onSuccess(Response response, EbListBean.HttpEbDetailBean data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * 新闻动态
     */
    public static void getNewsMonitoringInfo(final HttpCallback<List<NewsCarDTO>> callback) {
        // A new formatter is created on each call using the default locale and time zone, so the
        // value is the device's local calendar day in year-month-day form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(new Date());
        // The date is joined into the URL string directly instead of through addQueryParameter. It
        // contains only digits and hyphens, so it needs no escaping. The numeric query name is
        // passed through as written.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/btx/newscollect/getNewsMoniringInfo?10015=" + today);
        HttpUrl.Builder builder = baseUrl.newBuilder();
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // The list type is generic, so a TypeToken for DataDTO<NewsCarDTO> is needed for the
        // parser to build NewsCarDTO elements.
        HttpClient.enqueue(request, new JsonCallback<DataDTO<NewsCarDTO>>(new TypeToken<DataDTO<NewsCarDTO>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response response, DataDTO<NewsCarDTO> data) {
                // As in getWaitVerifyNews, only a null DTO counts as failure; result is not
                // consulted.
                if (data != null) {
                    callback.call(data.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    //获取分中心新闻列表
    public static void getOrgNewsList(String orgid, final HttpCallback<EbListBean> callback) {
        // Lists news for one org by orgid. The response is unwrapped to the same EbListBean type
        // that getChannelNewsById returns.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/cbsxf_v2/channelNewsFP/getOrgNewsListByOrgId.do");
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.addQueryParameter("orgid", orgid);
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        HttpClient.enqueue(request, new JsonCallback<EbListBean.HttpEbDetailBean>(EbListBean.HttpEbDetailBean.class) {
            @Override
            public void onSuccess(Response response, EbListBean.HttpEbDetailBean data) {
                // Success requires result == 1; on success the inner EbListBean is forwarded and
                // the wrapper is discarded.
                if (data != null && data.getResult() == 1) {
                    callback.call(data.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    // 获取白名单数据
    public static void getWhiteList(final HttpCallback<List<WhiteListBean>> callback) {
        // Loads a static JSON file with a plain GET and returns its list of WhiteListBean entries.
        HttpUrl url = HttpUrl.parse("https://www.service.example/cbsxf_v2/mobile/resource/html/js/whites.json");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // The wrapper HttpWhiteListBean must report result 1, and only its list is passed on.
        HttpClient.enqueue(request, new JsonCallback<WhiteListBean.HttpWhiteListBean>(WhiteListBean.HttpWhiteListBean.class) {
            @Override
            public void onSuccess(Response response, WhiteListBean.HttpWhiteListBean data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    // 获取某个ID的信息
    public static void getArticleById(String content_id, final HttpCallback<XxydBean> callback) {
        // Loads one org article by content_id from the orgArticle endpoint. The result is
        // unwrapped from XxydBean.HttpXxydBean to an XxydBean.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/cbsxf_v2/orgArticle/getArticleNewsById.do");
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.addQueryParameter("content_id", content_id);
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        HttpClient.enqueue(request, new JsonCallback<XxydBean.HttpXxydBean>(XxydBean.HttpXxydBean.class) {
            @Override
            public void onSuccess(Response response, XxydBean.HttpXxydBean data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data.getData(), true);
                } else {
                    callback.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    // 编辑提交表单
    public static void addChannelHeader(String id, String type, String fzr, String orgName, String member, final HttpCallback callback) {
        // Builds the form for postForm. type is always put, even when null or empty, while the
        // other fields are left out entirely when empty.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        if (!TextUtils.isEmpty(fzr)) {
            params.put("fzr", fzr);
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(orgName)) {
            // The orgName argument is sent under the lowercase form key orgname.
            params.put("orgname", orgName);
        }
        if (!TextUtils.isEmpty(member)) {
            params.put("member", member);
        }
        // Delegates to postForm, so the callback gets the parsed bean with true whenever any body
        // arrives, whatever its result.
        postForm("https://www.service.example/cbsxf_v2/channelNews/addHeader.do", params, callback);
    }

    // 添加频道新闻
    public static void uploadChannelNews(String content_id, String title, String imagePath, String txt, String channelid, final HttpCallback<HttpBaseBean> callback) {
        // Builds a multipart body for creating or updating channel news. Text fields are always
        // added, and file and content_id only when non-empty.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // The file part is only added for a non-empty path and is labelled image/jpeg whatever the
        // file's actual format. Its filename comes from CommonUtils.getFileName(imagePath).
        if (!TextUtils.isEmpty(imagePath)) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(imagePath));
            multipartBuilder.addFormDataPart("file",
                    CommonUtils.getFileName(imagePath), body);
        }
        multipartBuilder.addFormDataPart("channelid", channelid);
        multipartBuilder.addFormDataPart("title", title);
        multipartBuilder.addFormDataPart("txt", txt);
        // content_id is added only when present, which lets the same endpoint handle items with or
        // without an existing id.
        if (!TextUtils.isEmpty(content_id)) {
            multipartBuilder.addFormDataPart("content_id", content_id);
        }
        RequestBody requestBody = multipartBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://www.service.example/cbsxf_v2/channelNewsFP/add.do");
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();
        // Unlike postForm, this upload checks result == 1 before reporting success.
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data, true);
                } else {
                    callback.call(null, false);
                }
            }
        });
    }

    // 添加分中心新闻
    public static void addOrgNews(String infoText, String orgCode, String contentId, final HttpCallback<HttpBaseBean> callback) {
        // The form carries orgid and txt unconditionally. content_id is added only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("orgid", orgCode);
        if (!TextUtils.isEmpty(contentId)) {
            params.put("content_id", contentId);
        }
        params.put("txt", infoText);
        // Goes through postForm, so result is not checked and the raw bean reaches the callback
        // with true.
        postForm("https://www.service.example/cbsxf_v2/channelNewsFP/addOrgNews.do", params, callback);
    }

    //添加分中心文章
    public static void addOrgArticle(String content_id, String title, String imagePath, String infoText, final HttpCallback<HttpBaseBean> callback) {
        // Same multipart layout as uploadChannelNews, minus the channelid field: an optional JPEG
        // file part, then title and txt, then an optional content_id.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        if (!TextUtils.isEmpty(imagePath)) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(imagePath));
            multipartBuilder.addFormDataPart("file",
                    CommonUtils.getFileName(imagePath), body);
        }
        // The infoText argument is sent under the field name txt, matching uploadChannelNews.
        multipartBuilder.addFormDataPart("title", title);
        multipartBuilder.addFormDataPart("txt", infoText);
        if (!TextUtils.isEmpty(content_id)) {
            multipartBuilder.addFormDataPart("content_id", content_id);
        }
        RequestBody requestBody = multipartBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://www.service.example/cbsxf_v2/orgArticle/add.do");
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data, true);
                } else {
                    callback.call(null, false);
                }
            }
        });
    }

    // 提交上一级审核
    public static void upgradeNewsLevel(String contentId, String userId, String userName, String power_level, String status, String check_opinion, final HttpCallback<HttpBaseBean> callback) {
        // Sends the review action as GET query parameters, not a form body. The six values are
        // added in a fixed order, and a null value is added with no value.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/cbsxf_v2/provincialNews/goToUpLevel.do");
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.addQueryParameter("content_id", contentId);
        builder.addQueryParameter("user_id", userId);
        builder.addQueryParameter("user_name", userName);
        builder.addQueryParameter("status", status);
        builder.addQueryParameter("check_opinion", check_opinion);
        builder.addQueryParameter("power_level", power_level);
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // result must be 1 for the bean to reach the callback with true; anything else reports
        // (null, false).
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data, true);
                } else {
                    callback.call(null, false);
                }
            }
        });
    }

    // 修改新闻状态
    public static void updateNewsStatus(String contentId, String userId, String userName, String power_level, String status, String check_opinion, final HttpCallback<HttpBaseBean> callback) {
        // Takes the same six parameters as upgradeNewsLevel and sends them the same way; only the
        // endpoint path differs.
        HttpUrl baseUrl = HttpUrl.parse("https://www.service.example/cbsxf_v2/provincialNews/updateNewsStatus.do");
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.addQueryParameter("content_id", contentId);
        builder.addQueryParameter("user_id", userId);
        builder.addQueryParameter("user_name", userName);
        builder.addQueryParameter("status", status);
        builder.addQueryParameter("check_opinion", check_opinion);
        builder.addQueryParameter("power_level", power_level);
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // Success and failure handling matches upgradeNewsLevel: a parsed bean with result 1 is
        // forwarded, and everything else yields (null, false).
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                if (data != null && data.getResult() == 1) {
                    callback.call(data, true);
                } else {
                    callback.call(null, false);
                }
            }
        });
    }
}
