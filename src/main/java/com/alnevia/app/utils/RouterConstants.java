/*
 * Holds the app's route URI strings. Each one is built by appending a path to BASE_URI, so
 * changing SCHEME_APP or HOST changes every route together.
 */
package com.alnevia.app.utils;

/**
 * 路由
 */
public final class RouterConstants {
    /**
     * The private constructor blocks instantiation; the class only holds constants.
     */
    private RouterConstants(){}

    public static final String SCHEME_APP = "daren";
    public static final String HOST = "app.host.example";
    public static final String BASE_URI = SCHEME_APP+"://"+HOST;
    public static final String URI_MAIN = BASE_URI+"/home/main";
    public static final String DYSJ_LIST_URI = BASE_URI+"/dysj/list";
    public static final String DSZS_LIST = BASE_URI+"/dszs/list";
    public static final String DYSJ_WEB_DETAIL = BASE_URI+"/dysj/detail";
    public static final String TBS_WEB_DETAIL = BASE_URI+"/tbsweb/detail";
    public static final String URI_TPGJ = BASE_URI+"/tpgj/main";
    public static final String URI_VOTE_PREVIEW = BASE_URI+"/vote/preview";
    public static final String URI_BIRTHDAY_DETAIL = BASE_URI+"/birthday/detail";
    public static final String URI_NEWS_LIST = BASE_URI+"/news/list";
    public static final String URI_NEWS_SHCE = BASE_URI+"/news/shce";
    public static final String URI_NETEDU_DETAIL = BASE_URI + "/netedu/detail";
    public static final String URI_NETEDU_MAIN = BASE_URI + "/netedu/main";
    public static final String URI_VIDEO_PLAY_TIME = BASE_URI + "/video/time";
    public static final String URI_JFGL2_BHSL = BASE_URI + "/jfgl2/bhsl";
    /**
     * The underscore stays in the path segment, so anything matching this route must use it
     * exactly.
     */
    public static final String URI_WBRANCH_HOME = BASE_URI + "/w_branch/home";
}
