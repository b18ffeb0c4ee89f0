/*
 * Static helpers that send HTTP requests for score records to a fixed server and report the
 * outcome through an HttpCallback as (body, success). The delete calls post one id as a form
 * field, except deleteJoinLog, which sends id and type as GET query parameters; the score
 * submissions build a field map and all go through postForm. Each request is queued with
 * HttpClient.enqueue, so the callback fires later rather than before the method returns. Two
 * predicates mark types 4 and 7 as whole-year types, and queryYearQuarterlyList fetches the year
 * and quarter limits for a type; it is the one call here that checks the server's result code.
 */
package com.alnevia.app.jf;

import com.alnevia.app.jf_new.JFYearQuarterlyLimit;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class JfRequests {

	// 年度类型（4、7）不分季度
	public static boolean isYearType(String type) {
		// The literal-first comparison makes a null type give false instead of throwing.
		return "4".equals(type) || "7".equals(type);
	}

	public static void deleteGxhInfo(String id, final HttpCallback callback) {
		// A one-entry map is copied into the form body; the other single-id deletes below build
		// the same POST with only the URL changed.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entity : params.entrySet()) {
			builder.add(entity.getKey(), entity.getValue());
		}
		Request.Builder request = new Request.Builder();
		request.url("https://jf-server.example/cbsxf_v2/gxh/deleteGxhOneInfo.do");
		request.post(builder.build());
		// true only tells that onSuccess was reached with a parsed body; the body's own result
		// code is passed on unchecked, so callers must inspect it.
		HttpClient.enqueue(request.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				// A failed request reports (null, false), so callers must handle a null body.
				callback.call(null, false);
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean body) {
				callback.call(body, true);
			}
		});
	}

	public static void deleteJoinLog(String id, String type, final HttpCallback callback) {
		// Unlike the other deletes, this uses GET with query parameters; addQueryParameter
		// percent-encodes id and type, so values with spaces or & stay intact.
		HttpUrl.Builder urlBuilder = HttpUrl.parse("https://jf-server.example/cbsxf_v2/jfgl2/delJoinLog.do").newBuilder();
		urlBuilder.addQueryParameter("id", id);
		urlBuilder.addQueryParameter("type", type);
		HttpUrl theUrl = urlBuilder.build();

		Request.Builder request = new Request.Builder();
		request.get();
		request.url(theUrl);

		HttpClient.enqueue(request.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				callback.call(null, false);
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean body) {
				callback.call(body, true);
			}
		});

	}

	public static void deleteWzbInfo(String id, final HttpCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entity : params.entrySet()) {
			builder.add(entity.getKey(), entity.getValue());
		}
		Request.Builder request = new Request.Builder();
		request.url("https://jf-server.example/cbsxf_v2/wzbManager/del.do");
		request.post(builder.build());
		HttpClient.enqueue(request.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				callback.call(null, false);
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean body) {
				callback.call(body, true);
			}
		});
	}

	/**
	 * Same pattern as deleteGxhInfo; each of these deletes differs only in the endpoint and
	 * reports through callback the same way.
	 */
	public static void deleteCommendation(String id, final HttpCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entity : params.entrySet()) {
			builder.add(entity.getKey(), entity.getValue());
		}
		Request.Builder request = new Request.Builder();
		request.url("https://jf-server.example/cbsxf_v2/commendation/deleteCommendation.do");
		request.post(builder.build());
		HttpClient.enqueue(request.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				callback.call(null, false);
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean body) {
				callback.call(body, true);
			}
		});
	}

	public static void deleteMeetingInfo(String id, final HttpCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entity : params.entrySet()) {
			builder.add(entity.getKey(), entity.getValue());
		}
		Request.Builder request = new Request.Builder();
		request.url("https://jf-server.example/cbsxf_v2/meeting/deleteMeetingInfo.do");
		request.post(builder.build());
		HttpClient.enqueue(request.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				callback.call(null, false);
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean body) {
				callback.call(body, true);
			}
		});
	}

	public static void deleteCommendationInfo(String id, final HttpCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entity : params.entrySet()) {
			builder.add(entity.getKey(), entity.getValue());
		}
		Request.Builder request = new Request.Builder();
		request.url("https://jf-server.example/cbsxf_v2/zhnlszqk/deleteCommendationInfo.do");
		request.post(builder.build());
		HttpClient.enqueue(request.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				callback.call(null, false);
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean body) {
				callback.call(body, true);
			}
		});
	}

	public static void deleteTaskPerformance(String id, final HttpCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entity : params.entrySet()) {
			builder.add(entity.getKey(), entity.getValue());
		}
		Request.Builder request = new Request.Builder();
		request.url("https://jf-server.example/cbsxf_v2/taskPerformance/deleteTaskPerformance.do");
		request.post(builder.build());
		HttpClient.enqueue(request.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				callback.call(null, false);
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean body) {
				callback.call(body, true);
			}
		});
	}

	public static void deleteWishInfo(String id, final HttpCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entity : params.entrySet()) {
			builder.add(entity.getKey(), entity.getValue());
		}
		Request.Builder request = new Request.Builder();
		request.url("https://jf-server.example/cbsxf_v2/wishInfo/deleteWishInfo.do");
		request.post(builder.build());
		HttpClient.enqueue(request.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				callback.call(null, false);
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean body) {
				callback.call(body, true);
			}
		});
	}

	/**
	 * Sends year_month and scoreArray as form fields; scoreArray is passed through as one string,
	 * so any encoding of the scores is up to the caller.
	 */
	public static void submitMonthScores(String url, String year_month, String scoreArray, HttpCallback<HttpBaseBean> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("year_month", year_month);
		params.put("scoreArray", scoreArray);
		postForm(url, params, callback);
	}

	/**
	 * Adds a title field to the month submission; the url comes from the caller, so one method
	 * serves several endpoints.
	 */
	public static void submitTitledScores(String url, String year_month, String title, String scoreArray, HttpCallback<HttpBaseBean> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("title", title);
		params.put("year_month", year_month);
		params.put("scoreArray", scoreArray);
		postForm(url, params, callback);
	}

	/**
	 * Same fields and behaviour as submitMonthScores; both produce identical requests for the same
	 * arguments.
	 */
	public static void submitMonthScoresAlt(String url, String year_month, String scoreArray, HttpCallback<HttpBaseBean> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("year_month", year_month);
		params.put("scoreArray", scoreArray);
		postForm(url, params, callback);
	}

	/**
	 * Turns every map entry into one url-encoded form field and posts it to url. The fields are
	 * read from a HashMap, so their order in the body follows hash order, not the order they were
	 * put in. The callback gets (body, true) when a body is parsed and (null, false) on failure.
	 */
	public static void postForm(String url, Map<String, String> param, final HttpCallback<HttpBaseBean> callback) {
		FormBody.Builder builder = new FormBody.Builder();

		for (Map.Entry<String, String> entry : param.entrySet()) {
			builder.add(entry.getKey(), entry.getValue());
		}

		Request.Builder request = new Request.Builder();
		request.post(builder.build());
		request.url(url);
		HttpClient.enqueue(request.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				callback.call(null, false);
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean body) {
				callback.call(body, true);
			}
		});
	}

	/**
	 * This and submitTitledScoresC build exactly the same request as submitTitledScores for the
	 * same arguments.
	 */
	public static void submitTitledScoresB(String url, String year_month, String title, String scoreArray, HttpCallback<HttpBaseBean> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("title", title);
		params.put("year_month", year_month);
		params.put("scoreArray", scoreArray);
		postForm(url, params, callback);
	}

	public static void submitTitledScoresC(String url, String year_month, String title, String scoreArray, HttpCallback<HttpBaseBean> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("title", title);
		params.put("year_month", year_month);
		params.put("scoreArray", scoreArray);
		postForm(url, params, callback);
	}

	/**
	 * Same test as isYearType, but it calls a method on type, so a null type throws a
	 * NullPointerException here; ignoring case changes nothing for digits.
	 */
	public static boolean isSpecialType(String type) {
		return type.equalsIgnoreCase("4") || type.equalsIgnoreCase("7");
	}

	public static void queryYearQuarterlyList(String type, HttpCallback<List<JFYearQuarterlyLimit>> callback){
		HttpUrl.Builder builder = HttpUrl.parse("https://jf-server.example/cbsxf_v2/jfgl2/queryYearQuarterlyList.do").newBuilder();
		builder.addQueryParameter("type",type);
		// The opne parameter is sent fixed at "1" for every query.
		builder.addQueryParameter("opne","1");
		HttpUrl url = builder.build();

		Request.Builder request = new Request.Builder();
		request.get();
		request.url(url);

		// The response is parsed as the wrapper bean rather than the list itself, so the list is
		// unwrapped with getData below.
		HttpClient.enqueue(request.build(), new JsonCallback<JFYearQuarterlyLimit.HttpJFYearQuarterlyLimitBean>(JFYearQuarterlyLimit.HttpJFYearQuarterlyLimitBean.class) {
			@Override
			public void onSuccess(Response response, JFYearQuarterlyLimit.HttpJFYearQuarterlyLimitBean body) {

				// Only a body with result 1 counts as success and hands its data list on; a null
				// body or any other code, for example result 0, reports (null, false) just like a
				// network failure.
				if(body!=null&&body.getResult()==1){
					callback.call(body.getData(),true);
				}else {
					callback.call(null, false);
				}

			}

			@Override
			public void onFailure(Request request) {
				callback.call(null, false);
			}
		});
	}
}
