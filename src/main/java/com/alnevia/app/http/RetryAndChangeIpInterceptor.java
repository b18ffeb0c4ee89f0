/*
 * Redirects requests aimed at one of two fixed servers to the base last recorded under "base_ip".
 * On an exception or a non-success response it retries on the servers in turn, rewriting only the
 * scheme, host and port of the URL. intercept runs entirely under one lock, so calls through an
 * instance are handled one at a time and never mix the shared hostIndex and currentRequest.
 * Requests to other hosts pass straight through.
 */
package com.alnevia.app.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alnevia.app.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryAndChangeIpInterceptor implements Interceptor{
    private static List<String> hostUrls = new ArrayList<>();
    private static Map<String,String> hostMappings = new HashMap<>();

    static {
        hostUrls.add("http://203.0.113.64:8080/cbsxf/");
        hostUrls.add("http://203.0.113.65:8080/cbsxf/");
        hostMappings.put("http://203.0.113.64:8080/","http://203.0.113.64:8080/cbsxf/");
        hostMappings.put("http://203.0.113.65:8080/","http://203.0.113.65:8080/cbsxf/");
    }


    private int hostIndex = 0;
    private Object lock = new Object();
    private Context context;
    private Request currentRequest;
    private SharedPreferencesHelper prefsHelper;

    public RetryAndChangeIpInterceptor(Context context){
        this.context = context;
        prefsHelper = SharedPreferencesHelper.getDefaultHelper(context);
    }

    public static String getBaseUrl(HttpUrl httpUrl){
        return httpUrl.scheme()+"://"+httpUrl.host()+":"+httpUrl.port()+"/";
    }

    /**
     * Turns any exception from the chain into null, so the retry loop treats it as a failed
     * attempt.
     */
    private Response proceedOrNull(Chain chain, Request request){
        try {
            return chain.proceed(request);
        }catch(Exception e){
            return null;
        }
    }

    /**
     * intercept only calls this with a key already in hostMappings, so the fallback lookup is not
     * reached from there.
     */
    private int indexOfHost(String hostUrl){
        //获取所有BaseUrl
        Iterator<Map.Entry<String,String>> it = hostMappings.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String,String> entry = it.next();
            if(entry.getKey().equals(hostUrl)){
                return hostUrls.indexOf(entry.getValue());
            }
        }
        return hostUrls.indexOf("https://www.service.example/cbsxf_v2/");
    }
    //找到下一个BaseUrl
    private String nextHostUrl(){
        hostIndex += 1;
        // Wraps around after the last entry: with two entries, index 0 gives 1 and index 1 gives
        // 0.
        if(hostIndex == hostMappings.size()){
            hostIndex = 0;
        }
        return hostUrls.get(hostIndex);
    }

    @Override
    public Response intercept(Chain chain)throws IOException{
        synchronized (lock) {
            //获取当前的request
            Request request = chain.request();
            HttpUrl firstHttpUrl = request.url();
            Log.e("lisi","firstHttpUrl : "+firstHttpUrl);
            //找到对应的Host地址
            String hostUrl = getBaseUrl(firstHttpUrl);
            //如果不在我们控制的列表内
            if(!hostMappings.containsKey(hostUrl)){
                return chain.proceed(request);
            }
            //查询本地记录的可用BaseUrl
            String savedBaseUrl = prefsHelper.getValue("base_ip");
            //如果存在的话则替换当前的BaseUrl
            if(!TextUtils.isEmpty(savedBaseUrl)){
                Log.e("lisi","real : "+firstHttpUrl);
                String urlString = firstHttpUrl.toString().replace(hostUrl,savedBaseUrl);
                Request.Builder b = request.newBuilder();
                b.url(urlString);
                currentRequest = b.build();
            }else{
                currentRequest = request;
            }
            //发起请求
            Response response = proceedOrNull(chain,currentRequest);
            int retryNum = 0;
            // The cycle starts after the original host, not the saved one: for a request to the
            // first server, the first retry goes to index 1.
            hostIndex = indexOfHost(hostUrl);

            //重试并改变Url
            while((response == null || !response.isSuccessful()) && retryNum < hostUrls.size()){
                //获取下一个BaseUrl
                String nextHostUrl = nextHostUrl();
                //往请求中替换新的BaseUrl
                HttpUrl currentUrl = currentRequest.url();
                String currentBaseUrl = getBaseUrl(currentUrl);
                String urlString = currentUrl.toString().replace(currentBaseUrl,getBaseUrl(HttpUrl.parse(nextHostUrl)));
                // Rebuilt from the original request, so its method, headers and body are kept;
                // only the URL changes between attempts.
                Request.Builder b = request.newBuilder();
                b.url(urlString);
                currentRequest = b.build();

                Log.d("intercept","Request is not successful - " + retryNum);

                retryNum++;
                // The previous response is closed before the next attempt so its connection is
                // released.
                if(response != null){
                    response.close();
                }
                //重试并改变Url
                response = proceedOrNull(chain,currentRequest);
            }



            // Only a run where every attempt threw ends in an exception; a non-success response
            // from the last attempt is returned as is.
            if(response == null){
                throw new IOException();
            }

            // Records the base of the last request sent, which the next call swaps in before its
            // first attempt.
            String newBaseUrl = getBaseUrl(currentRequest.url());
            //如果修改后的BaseUrl在我们的控制内，保存到本地
            if(hostMappings.containsKey(newBaseUrl)){
                prefsHelper.putValue("base_ip",newBaseUrl);
            }

            return response;
        }
    }
}
