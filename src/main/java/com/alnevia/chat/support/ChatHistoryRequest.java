/*
 * Builds paged GET requests for the chat history endpoint and hands them with the caller's
 * JsonCallback to HttpClient.enqueue. Both methods send the page number, a fixed limit of 20 and
 * from_userid. Group history adds group_id and private history adds to_userid, so that parameter
 * name is what separates the two kinds of request.
 */
package com.alnevia.chat.support;

import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class ChatHistoryRequest {

    /**
     * @param pageNo      当前加载第多少页
     * @param username    用户id
     * @param friendId    群组id或者消息接收者的id
     */
    public static void loadGroupMessages(int pageNo, String username, String friendId, JsonCallback jsonCallback) {
        HttpUrl.Builder builder = HttpUrl.parse("https://api.example/cbsxf_v2/chat/mgc.do").newBuilder();
        builder.addQueryParameter("page", "" + pageNo);
        builder.addQueryParameter("limit", "20");
        builder.addQueryParameter("from_userid", username);
        builder.addQueryParameter("group_id", friendId);
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();
        HttpClient.enqueue(requestBuilder.build(), jsonCallback);

    }

    public static void loadPrivateMessages(int pageNo, String username, String friendId, JsonCallback jsonCallback) {
        HttpUrl.Builder builder = HttpUrl.parse("https://api.example/cbsxf_v2/chat/mgc.do").newBuilder();
        builder.addQueryParameter("page", "" + pageNo);
        builder.addQueryParameter("limit", "20");
        builder.addQueryParameter("from_userid", username);
        // This is the only difference from loadGroupMessages: the friend id goes in to_userid
        // rather than group_id.
        builder.addQueryParameter("to_userid", friendId);
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.url(url);
        requestBuilder.get();
        HttpClient.enqueue(requestBuilder.build(), jsonCallback);

    }
}
