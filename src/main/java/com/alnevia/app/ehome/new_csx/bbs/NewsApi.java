/*
 * Posts a new forum topic's board id, title and content to the topic-adding endpoint and reports
 * the outcome through the callback.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import okhttp3.Response;
import okhttp3.MultipartBody;
import okhttp3.Request;

public class NewsApi {
	
	public static void addTopic(String hotplate_id, String hotplate_title, String hotplate_content, final HttpCallback<HttpBaseBean> callback){
		
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.addFormDataPart("hotplate_id", hotplate_id);
		builder.addFormDataPart("topic_title", hotplate_title);
		builder.addFormDataPart("topic_content", hotplate_content);
		MultipartBody body = builder.build();
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url("https://www.portal.example/cbsxf_v2/organization/addHotHt.do");
		requestBuilder.post(body);
		HttpClient.enqueue(requestBuilder.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

			@Override
			public void onFailure(Request request) {
				// A request failure always reports (null, false).
				callback.call(null, false);
			}

			@Override
			public void onSuccess(Response respone,
					HttpBaseBean httpResult) {
				// Success is reported only for a non-null result whose code is 1. Any other
				// response reports (httpResult, false).
				if (httpResult != null && httpResult.getResult() == 1){
					callback.call(httpResult, true);
				} else {
					callback.call(httpResult, false);
				}
			}
			
		});
	}
}
