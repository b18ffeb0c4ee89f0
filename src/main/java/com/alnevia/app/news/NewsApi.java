/*
 * Builds okhttp requests against fixed portal endpoints for channel news, title and year listings,
 * searches, favorites and news text size, and hands each one to HttpClient.execute with a
 * JsonCallback that parses the body into the bean class it is given. Each method parses a URL,
 * adds its query parameters if it has any, builds the request, then turns the parsed reply into
 * one callback.call. A reply counts as success only when it parsed to a non-null bean whose result
 * equals 1; the caller then gets either the whole wrapper or its data field, with true. Every
 * other reply, and any transport failure, reaches the caller as null with false. The class holds
 * no state, so its methods can be called in any order.
 */
package com.alnevia.app.news;

import com.alnevia.app.bmb.AnetNextListBean;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.Request;

public class NewsApi {

    /**
     * Asks whether the user has starred a content item and passes on only the unwrapped
     * ISFavoriteBean from the wrapper's data field. A non-1 result, an unparsed body and a network
     * failure all look the same to the caller: null and false.
     */
    public static void checkFavorite(String contentId, String userId, HttpCallback<ISFavoriteBean> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse("https://www.portal.example/btx/newscollect/is_stared").newBuilder();
        httpUrl.addQueryParameter("content_id", contentId);
        httpUrl.addQueryParameter("user_id", userId);
        HttpUrl url = httpUrl.build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();

        reqBuilder.get();
        reqBuilder.url(url);

        // The class token tells JsonCallback which wrapper type to parse the body into; the
        // wrapper carries the result code as well as the data.
        HttpClient.execute(reqBuilder.build(), new JsonCallback<ISFavoriteBean.ISFavoriteBeanHttp>(ISFavoriteBean.ISFavoriteBeanHttp.class) {
            @Override
            public void onSuccess(Response call, ISFavoriteBean.ISFavoriteBeanHttp response) {
                // A result of 1 is the server's success code here; any other value, such as 0, is
                // passed on as a failure with no data.
                if (response != null && response.getResult() == 1) {
                    callback.call(response.getData(), true);
                } else {
                    callback.call(null, false);
                }

            }

            @Override
            public void onFailure(Request request) {
                // onFailure gets only the request, so the cause of a transport error is not passed
                // on to the caller.
                callback.call(null, false);
            }
        });
    }

    /**
     * pageUrl must be an absolute http or https URL, because HttpUrl.parse returns null otherwise
     * and newBuilder would then throw. addQueryParameter appends without replacing, so a pageUrl
     * that already holds page=2 sent with page "3" carries both values.
     */
    public static void loadChannelNewsByUrl( String channelId, String page, String limit,
                                             String pageUrl, HttpCallback<HttpResponseData> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse(pageUrl).newBuilder();
        httpUrl.addQueryParameter("channel_id", channelId);
        httpUrl.addQueryParameter("page", page);
        httpUrl.addQueryParameter("limit", limit);
        HttpUrl url = httpUrl.build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();

        reqBuilder.get();
        reqBuilder.url(url);

        HttpClient.execute(reqBuilder.build(), new JsonCallback<HttpResponseData>(HttpResponseData.class) {
            @Override
            public void onSuccess(Response call, HttpResponseData response) {
                if (response != null && response.getResult() == 1) {
                    // Unlike checkFavorite, the whole wrapper is passed on, so the caller must
                    // unpack getData itself.
                    callback.call(response, true);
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
     * Always asks for the first page of 30 items. NewsChannelFragment uses this call and reads
     * getData as a JSON array.
     */
    public static void loadChannelNews(String channelId, HttpCallback<HttpResponseData> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse("https://www.portal.example/cbsxf_v2/provincialNews/listChannelNews.do").newBuilder();
        httpUrl.addQueryParameter("channel_id", channelId);
        httpUrl.addQueryParameter("page", "0");
        httpUrl.addQueryParameter("limit", "30");
        HttpUrl url = httpUrl.build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();

        reqBuilder.get();
        reqBuilder.url(url);

        HttpClient.execute(reqBuilder.build(), new JsonCallback<HttpResponseData>(HttpResponseData.class) {
            @Override
            public void onSuccess(Response call, HttpResponseData response) {
                if (response != null && response.getResult() == 1) {
                    callback.call(response, true);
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
     * Same endpoint as loadChannelNews but with a caller-chosen limit. limit comes before
     * channelId and both are Strings, so swapped arguments still compile.
     */
    public static void loadChannelNewsWithLimit(String limit, String channelId, HttpCallback<HttpResponseData> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse("https://www.portal.example/cbsxf_v2/provincialNews/listChannelNews.do").newBuilder();
        httpUrl.addQueryParameter("channel_id", channelId);
        httpUrl.addQueryParameter("page", "0");
        httpUrl.addQueryParameter("limit", limit);
        HttpUrl url = httpUrl.build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();

        reqBuilder.get();
        reqBuilder.url(url);

        HttpClient.execute(reqBuilder.build(), new JsonCallback<HttpResponseData>(HttpResponseData.class) {
            @Override
            public void onSuccess(Response call, HttpResponseData response) {
                if (response != null && response.getResult() == 1) {
                    callback.call(response, true);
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
     * pageIndex is sent as its decimal text, so 2 becomes page=2; the page size stays at 30.
     */
    public static void listChannelNewsByTitle(String channelId, String title, int pageIndex, HttpCallback<HttpResponsePageData> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse("https://www.portal.example/cbsxf_v2/provincialNews/listChannelNewsByTitle.do").newBuilder();
        httpUrl.addQueryParameter("channel_id", channelId);
        httpUrl.addQueryParameter("page", String.valueOf(pageIndex));
        httpUrl.addQueryParameter("limit", "30");
        try {
            // UTF-8 is a charset every Java platform must support, so the catch branch would only
            // leave the title parameter out and still send the request.
            String encodeStr = URLEncoder.encode(title, "utf-8");
            httpUrl.addQueryParameter("title", encodeStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUrl url = httpUrl.build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();

        reqBuilder.get();
        reqBuilder.url(url);

        HttpClient.execute(reqBuilder.build(), new JsonCallback<HttpResponsePageData>(HttpResponsePageData.class) {
            @Override
            public void onSuccess(Response call, HttpResponsePageData response) {
                if (response != null && response.getResult() == 1) {
                    callback.call(response, true);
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
     * year is sent as given, with no check of its format.
     */
    public static void listChannelNewsByYear(String channelId, String year, int pageIndex, HttpCallback<HttpResponsePageData> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse("https://www.portal.example/cbsxf_v2/provincialNews/listChannelNewsByYear.do").newBuilder();
        httpUrl.addQueryParameter("channel_id", channelId);
        httpUrl.addQueryParameter("page", String.valueOf(pageIndex));
        httpUrl.addQueryParameter("limit", "30");
        httpUrl.addQueryParameter("year", year);
        HttpUrl url = httpUrl.build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();

        reqBuilder.get();
        reqBuilder.url(url);

        HttpClient.execute(reqBuilder.build(), new JsonCallback<HttpResponsePageData>(HttpResponsePageData.class) {
            @Override
            public void onSuccess(Response call, HttpResponsePageData response) {
                if (response != null && response.getResult() == 1) {
                    callback.call(response, true);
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
     * Asks for page "1" with a limit of 1000 in one request, where the channel listings start at
     * page "0". The title goes in as info_name, and okhttp does the only URL encoding.
     */
    public static void queryYzwInfo(String title, HttpCallback<List<AnetNextListBean>> callback) {

        HttpUrl.Builder httpUrl = HttpUrl.parse("https://www.portal.example/cbsxf_v2/yzwInfo/query.do").newBuilder();
        httpUrl.addQueryParameter("info_name", title);
        httpUrl.addQueryParameter("page", "1");
        httpUrl.addQueryParameter("limit", "1000");
        HttpUrl url = httpUrl.build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();

        reqBuilder.get();
        reqBuilder.url(url);

        HttpClient.execute(reqBuilder.build(), new JsonCallback<AnetNextListBean.AnetNextListBeanHttp>(AnetNextListBean.AnetNextListBeanHttp.class) {
            @Override
            public void onSuccess(Response call, AnetNextListBean.AnetNextListBeanHttp response) {
                if (response != null && response.getResult() == 1) {
                    // The caller receives the list held in the wrapper's data field, not the
                    // wrapper.
                    callback.call(response.getData(), true);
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
     * The title is URL-encoded here before okhttp adds it. The list is read from NewsBeanHttp's
     * data field, like listNewsByDate.
     */
    public static void searchNews(String title, HttpCallback<List<NewsBean>> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse("https://www.portal.example/cbsxf_v2/searchNewsManagent/list.do").newBuilder();
        try {
            String encodeStr = URLEncoder.encode(title, "utf-8");
            httpUrl.addQueryParameter("title", encodeStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUrl.addQueryParameter("page", "1");
        httpUrl.addQueryParameter("limit", "1000");
        HttpUrl url = httpUrl.build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();

        reqBuilder.get();
        reqBuilder.url(url);

        HttpClient.execute(reqBuilder.build(), new JsonCallback<NewsBean.NewsBeanHttp>(NewsBean.NewsBeanHttp.class) {
            @Override
            public void onSuccess(Response call, NewsBean.NewsBeanHttp response) {
                if (response != null && response.getResult() == 1) {
                    callback.call(response.getData(), true);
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
     * Same paging values as searchNews, with year as the only filter.
     */
    public static void listNewsByDate(String year, HttpCallback<List<NewsBean>> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse("https://www.portal.example/cbsxf_v2/searchNewsManagent/listByDate.do").newBuilder();
        httpUrl.addQueryParameter("year", year);
        httpUrl.addQueryParameter("page", "1");
        httpUrl.addQueryParameter("limit", "1000");
        HttpUrl url = httpUrl.build();
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();

        reqBuilder.get();
        reqBuilder.url(url);

        HttpClient.execute(reqBuilder.build(), new JsonCallback<NewsBean.NewsBeanHttp>(NewsBean.NewsBeanHttp.class) {
            @Override
            public void onSuccess(Response call, NewsBean.NewsBeanHttp response) {
                if (response != null && response.getResult() == 1) {
                    callback.call(response.getData(), true);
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
     * Serializes the whole listener object with a new Gson and sends it as the JSON body; no query
     * parameters are added.
     */
    public static void updateNewsTextSize(NewsDataListener data, HttpCallback<HttpBaseBean> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse("https://www.portal.example/cbsxf_v2/updateNewsController/updateNewsTxtSize.do").newBuilder();
        HttpUrl url = httpUrl.build();
        // Starting from an empty string means a body is still built if toJson throws, so the
        // request goes out with empty content.
        String json = "";
        MediaType contentType = MediaType.parse("application/json;charset=UTF-8");

        Gson gson = new Gson();
        try {
            json = gson.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(contentType, json);

        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        // The post call below replaces this get, so the request goes out as a POST carrying the
        // JSON body.
        requestBuilder.get();
        requestBuilder.url(url);
        requestBuilder.post(requestBody);

        // The order of the two overrides has no effect; a result of 1 passes the base bean on,
        // anything else gives null and false.
        HttpClient.execute(requestBuilder.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response call, HttpBaseBean response) {
                if (response != null && response.getResult() == 1) {
                    callback.call(response, true);
                } else {
                    callback.call(null, false);
                }
            }

        });
    }
}
