/*
 * Posts a new forum topic's board id, title and content to the topic-adding endpoint and reports
 * the outcome through the callback.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import okhttp3.b0;
import okhttp3.w;
import okhttp3.z;

public class NewsApi {
	
	public static void addTopic(String hotplate_id, String hotplate_title, String hotplate_content, final HttpCallback<HttpBaseBean> callback){
		
		w.a_2 builder = new w.a_2();
		builder.a("hotplate_id", hotplate_id);
		builder.a("topic_title", hotplate_title);
		builder.a("topic_content", hotplate_content);
		w body = builder.e();
		z.a_2 require = new z.a_2();
		require.j("https://www.portal.example/cbsxf_v2/organization/addHotHt.do");
		require.h(body);
		HttpClient.enqueue(require.b(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

			@Override
			public void onFailure(z request) {
				// A request failure always reports (null, false).
				callback.call(null, false);
			}

			@Override
			public void onSuccess(b0 respone,
					HttpBaseBean httpResult) {
				// Success is reported only for a non-null result whose code is 1. Any other
				// response does not call the callback at all.
				if (httpResult != null && httpResult.getResult() == 1){
					callback.call(httpResult, true);
				}
			}
			
		});
	}
}
