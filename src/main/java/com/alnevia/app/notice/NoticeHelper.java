package com.alnevia.app.notice;

import android.content.Context;
import android.text.TextUtils;

import com.alnevia.app.DBuildApplication;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Notices (通知公告) of the logged-in user: the unread count kept in the preferences and
 * refreshed from the server, the notices already read on this device, and the server call that
 * records a notice as opened.
 */
public class NoticeHelper {
    private static final String KEY_NOTICE_COUNT = "KEY_NOTICE_COUNT";
    private static final String KEY_CMS_NEWS_COUNT = "KEY_CMS_NEWS_COUNT";
    private static final String KEY_READ_NOTICE_LIST = "KEY_READ_NOTICE_LIST";

    /**
     * Told the unread count after each refresh.
     */
    public interface OnNoticeCountListener {
        void onNoticeCount(int count);
    }

    /**
     * Asks the server how many notices the user has not read and stores the count. With
     * showImportant, the first important notice the user has not seen is opened. The listener
     * may be null.
     */
    public static void fetchNotReadNum(final Context context, final OnNoticeCountListener listener,
                                       final boolean showImportant) {
        UserVo user = UserVo.getLoginUserInfo(context);
        if (user == null) {
            return;
        }
        HttpUrl.Builder builder = HttpUrl.parse("https://www.notice-portal.example/cbsxf_v2/holidayNotice/notReadNum.do").newBuilder();
        builder.addQueryParameter("user_id", user.getUserId());
        builder.addQueryParameter("org_id", user.getOrgId());
        Request request = new Request.Builder().url(builder.build()).get().build();
        HttpClient.enqueue(request, new JsonCallback<NoticeUnReadBean.NoticeUnReadBeanHttp>(NoticeUnReadBean.NoticeUnReadBeanHttp.class) {
            @Override
            public void onSuccess(Response response, NoticeUnReadBean.NoticeUnReadBeanHttp bean) {
                if (bean == null || bean.getResult() != 1 || bean.getData() == null) {
                    return;
                }
                NoticeUnReadBean data = bean.getData();
                setNoticeCount(context, data.getSz_notice());
                if (listener != null) {
                    listener.onNoticeCount(data.getSz_notice());
                }
                if (showImportant && data.getUnSeeImpNotice() != null && data.getUnSeeImpNotice().size() > 0) {
                    CommonUtils.openAdNotice(context, data.getUnSeeImpNotice().get(0));
                }
            }

            @Override
            public void onFailure(Request request) {
            }
        });
    }

    /**
     * Same as fetchNotReadNum; called after something changed the user's notices.
     */
    public static void refresh(Context context, OnNoticeCountListener listener, boolean showImportant) {
        fetchNotReadNum(context, listener, showImportant);
    }

    /**
     * One notice fewer is unread; the count never goes below 0.
     */
    public static void decrementNoticeCount(Context context) {
        int count = getNoticeCount(context);
        setNoticeCount(context, count > 0 ? count - 1 : 0);
    }

    /**
     * Stores how many news items wait for the user's review.
     */
    public static void setCmsNewsCount(Context context, int count) {
        SharedPreferencesHelper.getDefaultHelper(context).putValue(KEY_CMS_NEWS_COUNT, count);
    }

    /**
     * Tells the server that the user opened the notice, which marks it read there.
     */
    public static void loadNoticeInfo(String noticeId, final HttpCallback<HttpBaseBean> callback) {
        HttpUrl.Builder builder = HttpUrl.parse("https://www.notice-portal.example/cbsxf_v2/holidayNotice/gotoNoticeInfoById.do").newBuilder();
        builder.addQueryParameter("notice_id", noticeId);
        UserVo user = UserVo.getLoginUserInfo(DBuildApplication.getContext());
        if (user != null) {
            builder.addQueryParameter("user_id", user.getUserId());
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onSuccess(Response response, HttpBaseBean data) {
                if (callback != null) {
                    callback.call(data, data != null && data.getResult() == 1);
                }
            }

            @Override
            public void onFailure(Request request) {
                if (callback != null) {
                    callback.call(null, false);
                }
            }
        });
    }

    /**
     * 组织当前的直播会议，没有时 data 为空
     */
    public static void loadLivingByOrg(String orgId, final HttpCallback<com.alnevia.app.fbt.LivingBean> callback) {
        HttpUrl.Builder builder = HttpUrl.parse("https://www.party-platform.example/cbsxf_v2/smallFish/getByOrg.do").newBuilder();
        builder.addQueryParameter("orgid", orgId);
        Request request = new Request.Builder().url(builder.build()).get().build();
        HttpClient.enqueue(request, new JsonCallback<com.alnevia.app.fbt.LivingBean.LivingBeanHttp>(com.alnevia.app.fbt.LivingBean.LivingBeanHttp.class) {
            @Override
            public void onSuccess(Response response, com.alnevia.app.fbt.LivingBean.LivingBeanHttp data) {
                boolean ok = data != null && data.getResult() == 1;
                callback.call(ok ? data.getData() : null, ok);
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * Remembers on this device that the notice was read.
     */
    public static void markNoticeRead(Context context, NoticeTZGGBean notice) {
        if (notice == null || TextUtils.isEmpty(notice.getNotice_id())) {
            return;
        }
        List<NoticeTZGGBean> list = getReadNoticeList(context);
        for (NoticeTZGGBean read : list) {
            if (notice.getNotice_id().equals(read.getNotice_id())) {
                return;
            }
        }
        list.add(notice);
        SharedPreferencesHelper.getDefaultHelper(context).putValue(KEY_READ_NOTICE_LIST, new Gson().toJson(list));
    }

    /**
     * The notices read on this device, oldest first; never null.
     */
    public static List<NoticeTZGGBean> getReadNoticeList(Context context) {
        String json = SharedPreferencesHelper.getDefaultHelper(context).getValue(KEY_READ_NOTICE_LIST);
        List<NoticeTZGGBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<NoticeTZGGBean>>() {
                }.getType());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return list != null ? list : new ArrayList<NoticeTZGGBean>();
    }

    private static int getNoticeCount(Context context) {
        return SharedPreferencesHelper.getDefaultHelper(context).getIntValue(KEY_NOTICE_COUNT, 0);
    }

    private static void setNoticeCount(Context context, int count) {
        SharedPreferencesHelper.getDefaultHelper(context).putValue(KEY_NOTICE_COUNT, count);
    }
}
