/*
 * Holds the app's shared constants: names of local storage folders, three int scene codes, and the
 * HTTP endpoints and page addresses the client uses. Most endpoints are built by string
 * concatenation from DEFAULT_BASE_NO_ITEM_URL, so they form a tree rooted at that one value. A
 * smaller set hangs off other roots (CBSXF_IP, KAILI_HOST_IP, CMS_IP, DEFAULT_LOGINBASE_URL) or is
 * written out as full literals that do not follow any root. Every field is static final with a
 * constant initializer, so there is no runtime state and no call order. Values ending in "=", "/"
 * or "?", or holding "%s", are prefixes or templates that callers complete.
 */
package com.alnevia.app.utils;

/**
 * Declared final, so it cannot be subclassed, and it has no instance members. Every field is a
 * static final String or int initialized from literals or other such fields, which makes each one
 * a compile-time constant that javac copies into every class reading it. After editing a value
 * here, recompile the classes that use it, or they keep the old string. Java also rejects a static
 * initializer that names a static field declared further down by its simple name, so a root must
 * stay above every constant built from it.
 */
public final class Constants {
    // 自定义一个存放数据的根目录
    public static final String ROOT_PATH_NAME = ".cbsxf";
    /**
     * Storage folder names are bare names with no separator, so a caller joins them onto a parent
     * path itself. ROOT_PATH_NAME starts with a dot, which by convention hides the entry on
     * Unix-style file systems; this name and ROOT_DCIM_PATH_NAME have no dot, so they are not
     * hidden that way.
     */
    public static final String MAIL_ROOT_PATH_NAME = "daren";
    public static final String ROOT_DCIM_PATH_NAME = "cbsxf";
    public static final String PICTURE_PATH_NAME = "picture";
    public static final String DOCUMENT_PATH_NAME = "document";
    public static final String LOGS_PATH_NAME = "logs";
    public final static String KEY_APP_VERSION_TYPE = "demo";

    /**
     * Scene codes with the distinct values 1, 2 and 3. They are plain ints rather than an enum, so
     * a parameter typed int will accept any value. Code reading them should compare against these
     * names rather than the digits, and any code added later needs a value distinct from these
     * three.
     */
    public final static int WX_SCENE_SESSION = 1;
    public final static int WX_SCENE_TIMELINE = 2;
    public final static int WX_SCENE_FAVORITE = 3;

    // 微信
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String SHARED_TYPE_WX = "CMS";
    /**
     * Full literal roots that include a host and a port. Neither is built from
     * DEFAULT_BASE_NO_ITEM_URL, so changing that base leaves these two where they are. Both end
     * with a slash, so a relative path appended to either needs no leading slash of its own.
     */
    public static final String HOST_64_IP = "http://203.0.113.64:8080/cbsxf/";
    public static final String HOST_65_IP = "http://203.0.113.65:8080/cbsxf/";
    /**
     * Separate root for the product endpoints near the end of the class.
     * URL_KAILIWANG_PRODUCT_LIST, URL_KAILIWANG_PRODUCT_DETAIL and URL_KAILIWANG_CATEGORY_LIST are
     * the only constants here built from it, so it can be changed without touching any other
     * endpoint.
     */
    public static final String KAILI_HOST_IP = "http://app.shop.example/";
    /**
     * Root of CBSXF_IP_ADDLG on the next line. URL_ONLINE_RECORD further down ends in the same
     * videoRecoder/addlg.do path but is built from DEFAULT_BASE_NO_ITEM_URL under the cbsxf_v2
     * segment, so the two constants have different roots and change independently.
     */
    public static final String CBSXF_IP = "http://app.legacy.example:8080/cbsxf/";
    public static final String CBSXF_IP_ADDLG = CBSXF_IP + "videoRecoder/addlg.do";
    /**
     * News root. DEFAULT_CMS_NEWS_URL is declared as an alias of this field, so editing this value
     * moves both. The icon and JSON addresses on the same host further down are full literals and
     * do not follow it.
     */
    public static final String CMS_IP = "https://cms.portal.example/news/";
    /**
     * Root of most endpoints in this class: each one is this value joined to a relative path, so
     * it must keep its trailing slash. Worked case: this value plus btx/messageboard/querylist is
     * exactly URL_GET_BTX_LEAVE_BAR. Changing the host here moves every derived constant on the
     * next build. Several later constants spell out the same leading text in full instead of
     * naming this field, and those do not move with it.
     */
    public static final String DEFAULT_BASE_NO_ITEM_URL = "https://www.portal.example/";

    /**
     * Absolute literal with the same host and port text as CBSXF_IP, but written out in full, so a
     * change to CBSXF_IP does not reach it.
     */
    public static final String URL_AD = "http://app.legacy.example:8080/advert/check.jsp";
    /**
     * Same final path as CBSXF_IP_ADDLG, but placed under the cbsxf_v2 segment of
     * DEFAULT_BASE_NO_ITEM_URL. The two are independent constants with different roots.
     */
    public static final String URL_ONLINE_RECORD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/videoRecoder/addlg.do";
    /**
     * Message board endpoints. The ones ending in a slash, such as URL_GET_BTX_ADD_LEAVE_READ, are
     * prefixes: whatever is concatenated onto them becomes the last path segment. For example,
     * appending 17 gives a path ending addLeaveRead/17. The others are complete paths with no
     * trailing slash.
     */
    public static final String URL_GET_BTX_PUBLISH_LEAVE = DEFAULT_BASE_NO_ITEM_URL + "btx/messageboard/insertreturn";
    public static final String URL_GET_BTX_LEADER_LEAVE_BAR = DEFAULT_BASE_NO_ITEM_URL + "btx/messageboard/queryLeaderlist";
    public static final String URL_GET_BTX_LEADER_LEAVE_MY_BAR = DEFAULT_BASE_NO_ITEM_URL + "btx/messageboard/queryMyLeaveWordList";
    public static final String URL_GET_BTX_PUBLISH_LEADER_LEAVE = DEFAULT_BASE_NO_ITEM_URL + "btx/messageboard/insertleave";
    public static final String URL_GET_BTX_LEAVE_BAR = DEFAULT_BASE_NO_ITEM_URL + "btx/messageboard/querylist";
    public static final String URL_GET_BTX_ADD_LEAVE_READ = DEFAULT_BASE_NO_ITEM_URL + "btx/messageboard/addLeaveRead/";
    public static final String URL_GET_BTX_ADVICE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf-app/#/advice"; //建议
    /**
     * The text after the # is a fragment route handled by the page's own script. Under the URL
     * standard the fragment, including the ?orgid= inside it, is not sent in the HTTP request. So
     * an id appended here reaches the page script but does not appear in the request the server
     * receives. The same holds for the other cbsxf-app/#/ entries.
     */
    public static final String URL_GET_BTX_STUDYLIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf-app/#/study?orgid="; //学习名单
    /**
     * Unlike the fragment routes around it, this entry has orgid in a real query string, so the
     * appended id is sent to the server. The id goes straight after the equals sign with no
     * separator; an id containing & or # would cut the query short unless it is URL-encoded first.
     */
    public static final String URL_GET_BTX_REPORT = DEFAULT_BASE_NO_ITEM_URL + "btx/tasklist/getHealthReportYearList?orgid="; //健康报告
    public static final String URL_GET_BTX_HEALTHREPORT = DEFAULT_BASE_NO_ITEM_URL + "cbsxf-app/#/health?orgid="; //健康报告
    public static final String URL_GET_BTX_PLANSUMM = DEFAULT_BASE_NO_ITEM_URL + "cbsxf-app/#/plansumm?orgid="; //学习计划完成情况
    /**
     * Delete endpoint that takes the record id as the appended path segment. If the appended id is
     * empty, the URL ends at the bare slash, and the request carries no id.
     */
    public static final String URL_GET_BTX_DELETE_LEAVE_REPLY = DEFAULT_BASE_NO_ITEM_URL + "btx/messageboard/deleteInfoById/";
    /**
     * Takes its id after clickOrgid= rather than the orgid= used by most neighbouring entries. The
     * server sees whichever name is in the string, so the two prefixes cannot be swapped for one
     * another.
     */
    public static final String URL_GET_BTX_WSZBJSQD = DEFAULT_BASE_NO_ITEM_URL + "btx/tasklist/online?clickOrgid=";
    public static final String URL_GET_BTX_WORKLEDGER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf-app/#/workledger?orgid="; //年度组织生活工作台账
    public static final String URL_GET_BTX_BASE_INFO = DEFAULT_BASE_NO_ITEM_URL + "cbsxf-app/#/baseinfo?orgid="; //党支部基本情况统计表
    public static final String URL_GET_BTX_STUDY = DEFAULT_BASE_NO_ITEM_URL + "btx/tasklist/getStudyTasklist?orgid="; //学习缺勤情况
    public static final String URL_GET_BTX_ASSIGNMENT = DEFAULT_BASE_NO_ITEM_URL + "btx/tasklist/assignment?clickOrgid=";//指派任务
    public static final String URL_GET_BTX_REMIND = DEFAULT_BASE_NO_ITEM_URL + "btx/remind/remind.html";//组织生活提醒
    public static final String URL_GET_BTX_DOUBLE_REPORT = DEFAULT_BASE_NO_ITEM_URL + "btx/register/registerList";//双报到
    public static final String URL_GET_BTX_WORKRECORD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf-app/#/workrecord?orgid=";//工作记录
    public static final String URL_GET_BTX_FEATURE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf-app/#/feature?orgid=";//特色活动
    public static final String URL_GET_BTX_ORG_LIST = DEFAULT_BASE_NO_ITEM_URL + "btx/btxoracle/getDirectDept?orgid=";//下一级党支部
    /**
     * Ends with a slash inside the fragment route, so the appended id becomes the last route
     * segment rather than a query value. Like the other fragment routes, it is not part of the
     * HTTP request.
     */
    public static final String URL_GET_BTX_RECORD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf-app/#/record/";//组织生活记录
    public static final String URL_GET_BTX_FEEDBACK = DEFAULT_BASE_NO_ITEM_URL + "btx/feedback/writeFeedback";//党员反馈
    /**
     * Prefix ending in a slash: the user id is appended as the final path segment.
     */
    public static final String URL_GET_BTX_GET_FEEDBACK_LIST = DEFAULT_BASE_NO_ITEM_URL + "btx/feedback/getFeedbackListByUserId/";//获取党员反馈列表
    public static final String URL_GET_BTX_RELATION = DEFAULT_BASE_NO_ITEM_URL + "btx/tasklist/relation?clickOrgid=";//我当选联系点的党支部
    public static final String URL_GET_BTX_FEATUREACTIVITY = DEFAULT_BASE_NO_ITEM_URL + "btx/tasklist/featureActivity?clickOrgid=";//特色活动(活动任务)
    public static final String URL_GET_BTX_CHARACTERISTIC = DEFAULT_BASE_NO_ITEM_URL + "btx/btxorginfo/featureList.html";//特色活动
    public static final String URL_GET_BTX_WORK_RECORD = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/workRecord?activityId=";//工作记录
    /**
     * Sits under the cbsxf segment directly below the base, not the cbsxf_v2 segment used by most
     * neighbours. It takes orgid in a real query string.
     */
    public static final String URL_GET_BTX_BIG_DATA = DEFAULT_BASE_NO_ITEM_URL + "cbsxf/data-analysis/statics/btx_bigdata.html?orgid=";//组织大数据
    /**
     * Prefix whose value is appended after busicode= in the query string.
     */
    public static final String URL_GET_BTX_ACTIVITY = DEFAULT_BASE_NO_ITEM_URL + "btx/book/activity.do?busicode=";//活动
    public static final String URL_ONE_ONE_FOUR_SELECT_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/userfulNumber/listType.do"; //114 电话列表选项
    public static final String URL_ONE_ONE_FOUR_SELECT_TEL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/userfulNumber/listNumber.do"; //114 电话列表
    public static final String URL_SEARCH_114_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/userfulNumber/queryNumber.do"; // 114电话搜索
    /**
     * Full literal with its own host and port. DEFAULT_BASE_63_URL near the end of the class holds
     * the same leading text, but this constant is not built from it, so editing one leaves the
     * other unchanged.
     */
    public static final String URL_ALL_114_LIST = "http://203.0.113.63:8080/oneOneFour/list.do"; //获取114电话
    /**
     * Both endpoints sit under the cbsxf_v2 segment of the base. URL_GET_SMS further down is a
     * third, separate SMS path with a different final segment.
     */
    public static final String URL_GET_SMS_CODE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/sms/getSmsCode.do";
    public static final String URL_RETRIEVE_PASSWORD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/sms/pawCode.do";
    public static final String URL_NEWS_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/newsManagent/list.do";
    public static final String URL_ADD_VISTOR_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/newsVtrace/add.do";
    public static final String URL_VISTOR_LIST_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/newsVtrace/list.do";
    public static final String URL_STATIC_BRANCH_MEMEBR_LIST_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobile/resource/html/user_list.html";
    public static final String URL_STATIC_BRANCH_DYDW_LIST_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobile/resource/html/button_list_dydw_user.html";
    public static final String URL_ADD_VISTOR_MSG_List_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/newsVmes/list.do";
    public static final String URL_DELETE_VISTOR_MSG_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/newsVmes/delete.do";
    public static final String URL_SEND_MSG = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/chat/sendmes.do";
    public static final String URL_QUERYADDRESSBOOKLIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/phone/queryAddressBookList.do";
    /**
     * This entry and URL_SINGLE_MSG_LIST resolve to the same string. They are separate constants,
     * so editing one leaves the other pointing at the old path.
     */
    public static final String URL_GROUP_MSG_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/chat/mgc.do";
    public static final String URL_SINGLE_MSG_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/chat/mgc.do";
    public static final String URL_CONVERSION_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/phone/chatList.do";
    public static final String URL_CONCERN_IS = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/myAttentionBranch/check.do";
    public static final String URL_ADD_JFBZ_RECORD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/wzbManager/insert.do";
    public static final String URL_ADD_JFBZ_HISTORY_RECORD_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/wzbManager/jfbzList.do";
    public static final String URL_JFBZ_RECORD_DELETE_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/wzbManager/del.do";
    public static final String URL_JFBZ_RECORD_DETAIL_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/wzbManager/detail.do";
    public static final String URL_UPDATETOKEN = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/token/update.do";
    public static final String URL_CONCERN = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/myAttentionBranch/add.do";
    public static final String URL_NO_CONCERN = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/myAttentionBranch/del.do";
    public static final String URL_CONCERN_BRANCH_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/myAttentionBranch/list.do";
    public static final String URL_SYSNC_SYSTEM_DATE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/systemManagent/time.do";
    /**
     * Base plus the cbsxf_v2 segment. No constant in this class is built from this field; the v2
     * entries are written as DEFAULT_BASE_NO_ITEM_URL plus a path that begins with that segment.
     * Changing only this field therefore moves none of them.
     */
    public static final String DEFAULT_BASE_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/";
    /**
     * Login and captcha are built from the base with the ezb-auth segment written inline.
     * DEFAULT_LOGINBASE_URL, declared later with the same leading text, feeds only the sms2fa and
     * biometric endpoints, so these two do not follow changes to it.
     */
    public static final String URL_LOGIN = DEFAULT_BASE_NO_ITEM_URL + "ezb-auth/v2/loginForApp";
    public static final String URL_LOGIN_VERIFICATION_CODE = DEFAULT_BASE_NO_ITEM_URL + "ezb-auth/captcha";

    public static final String URL_PRICE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/priceManager/list.do";
    /**
     * Detail page whose key is appended after search_key=. The technical article and form reminder
     * detail entries follow the same pattern.
     */
    public static final String URL_PRICE_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialNews/newsInfo.do?search_key=";
    public static final String URL_ZW_ACTIVITYS = DEFAULT_BASE_NO_ITEM_URL + "btx/btxoracle/activity/activitylist";//总务审批
    public static final String URL_UPLOAD_MORE_ZW_ACTIVITY_CONTENT = DEFAULT_BASE_NO_ITEM_URL + "btx/btxoracle/activity/insert";//批量上传审批结构
    public static final String URL_JF_CATEGORY_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/integral/getInstruction.do"; //获取积分细则
    public static final String URL_MEMBER_JF_CATEGORY_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/integral/userJfglRecorderList.do"; //获取用户积分流水
    public static final String URL_BRANCH_JF_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/integral/userJfglList.do"; //获取支部流水
    public static final String URL_USER_DEFAULT_INFO = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/integral/userSelfJfglScore.do"; //获取用户积分信息（积分简介）
    public static final String URL_GET_INTEGRAL_JFDETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/integral/jfDetail.do"; //获取积分详情
    public static final String URL_ADD_DTJL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/jfgl2/addJoinLog.do";
    public static final String URL_ADD_DFGL_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/payDues/addYearPayDues.do";
    public static final String URL_ADD_DFGL_DFJM_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/payDues/subYearPayDues.do";
    public static final String URL_USER_DO_SCORE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/jfgl2/addUserScore.do";
    /**
     * Same string as URL_GET_XXJY_SCORE_LIST further down. They are separate constants, so editing
     * one leaves the other unchanged.
     */
    public static final String URL_USER_SCORE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/jfgl2/queryTypeUserScoreList.do";
    public static final String URL_GET_DTJL_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/jfgl2/getJoinLogList.do";
    public static final String URL_GET_XXJY_SCORE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/jfgl2/queryTypeUserScoreList.do";
    public static final String URL_BRANCH_NEWS_EXCELLENT = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNewsFP/Drm_excNewsList.do";
    public static final String URL_GET_CAN_SCORE_YEAR_QUARTER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/jfgl2/queryYearQuarterlyList.do";
    public static final String URL_DEL_DTJL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/jfgl2/delJoinLog.do";
    public static final String URL_BRANCH_SCORE_HISTORY_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/jfgl2/yearBreachScoreOrgList.do";

    public static final String URL_BRANCH_MEMBER_JF_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobile/resource/html/user_porject_eui_low.html";
    public static final String URL_BRANCH_MEMBER_JF_DETAIL_WEB_PAGE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobile/resource/html/user_porject_eui.html";
    public static final String URL_JF_RULES = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2//jf_rule/new_jfgz.html";

    /**
     * The literal already carries a fixed service_id query value. Any further parameters must
     * therefore be joined with & rather than a second ?.
     */
    public static final String URL_ANET_USER_CENTER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/yzwItem/list.do?service_id=2c9090b3560ae29801560ae6b2870003";
    public static final String URL_ANET_NEXT_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/yzwDept/list.do";
    public static final String URL_ANET_YZWZHINAN = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/zhinanFreemarker/zhinanInfo.do";
    public static final String URL_ADD_SAMLL_FISH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/smallFish/add.do";
    public static final String URL_SAMLL_FISH_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/smallFish/list.do";
    public static final String URL_LIVING_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/smallFish/Drm_living.do";

    /**
     * Same string as URL_SEARCH_COUNTRY on the next line. They are separate constants, so editing
     * one leaves the other unchanged.
     */
    public static final String URL_AREA_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/divisionCode/list.do";
    public static final String URL_SEARCH_COUNTRY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/divisionCode/list.do";
    public static final String URL_METEOROLOGY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/weatherManager/list.do";
    /**
     * Prefix ending in id=: the weather record id is appended as the query value.
     */
    public static final String URL_METEOROLOGY_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/weatherManager/info.do?id=";
    public static final String URL_DZDGDJT_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/pnewsManagent/partyRulesRegulationsList.do";
    public static final String URL_MY_HISTORY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/newHistory/list.do";
    public static final String URL_MY_BRANCH_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/partBarchListManager/list.do";
    public static final String URL_MY_BRANCH_INSERT = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/insertApplyManager/insert.do";
    public static final String URL_ORGAPPLYMANAGER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/orgApplyManager/count.do";
    public static final String URL_MY_BRANCH_PERSON_INSERT_HISTORY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/personApplyManager/list.do";
    public static final String URL_INSERT_LEAD_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/orgApplyManager/list.do";
    public static final String URL_FORMREMINDMANAGER_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/formRemindManager/list.do";
    public static final String URL_FORMREMINDMANAGER_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/formRemindFreemarker/formRemindInfo.do?search_key=";
    public static final String URL_MEMBER_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/memberManager/list.do";
    public static final String URL_UPDATE_INSERT = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/updateApplyManager/update.do";
    public static final String URL_TOPIC_BRANCH_APPLY_CHECK = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/orgCompletion/update.do";
    public static final String URL_TODO_HANDLE_BRANCH_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/orgCompletion/list.do";
    public static final String URL_TW_NEW_CHANNEL_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/news/recommendedNewsList.do";
    public static final String URL_BANGYANG_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/pnewsManagent/listExample.do";
    public static final String URL_MEETINGLIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/m_meetingList.do";
    public static final String URL_NOTICE_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/m_noticeDetail.do";
    public static final String URL_REPLYMEETING = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/m_replyMeeting.do";
    public static final String URL_CONFIRM_NOTICE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/m_replyNotice.do";
    public static final String URL_DYSJ_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/dysjNotice/Drm_EndorsementProductsList.do";
    /**
     * Prefix ending in a slash: the appended value becomes the last path segment.
     */
    public static final String URL_GET_ANNOUNCEMENT = DEFAULT_BASE_NO_ITEM_URL + "btx/book/getAnnouncement/";
    /**
     * The cps-app-api entries are built from the base with that segment written inline.
     * DEFAULT_CPS_API_URL near the end holds the same prefix, but none of these refers to it, so
     * changing it does not move them.
     */
    public static final String URL_YDX_SLIDER_LIST = DEFAULT_BASE_NO_ITEM_URL + "cps-app-api//swiper/getHomeSwiper"; //轮播图
    public static final String URL_YDX_RECOMMEND_LIST = DEFAULT_BASE_NO_ITEM_URL + "cps-app-api//lesson/getHomeRecommendList"; //推荐
    public static final String URL_YDX_CHECKSECRETKEY = DEFAULT_BASE_NO_ITEM_URL + "cps-app-api//app/course/checkSecretKey/"; // 获取激活码
    /**
     * Fragment routes under trainee/, with their ids appended inside the fragment, so the ids
     * reach the page script rather than the request. DEFAULT_CPS_APP_URL holds the same trainee/
     * prefix, but these entries are not built from it.
     */
    public static final String URL_YDX_SLIDER = DEFAULT_BASE_NO_ITEM_URL + "trainee/#/lesson/listys?swiperId=";
    public static final String URL_YDX_RECOMMEND_VIDEODETAIL = DEFAULT_BASE_NO_ITEM_URL + "trainee/#/lesson/videoDetail?lessonId=";
    public static final String URL_CPS_TEACHER_TYPE_LIST = DEFAULT_BASE_NO_ITEM_URL + "btx/cms/teacher/type/list";
    /**
     * The ! inside the last segment is ordinary path text. It is a legal path character under the
     * URL syntax standard, so it needs no percent-encoding.
     */
    public static final String URL_CPS_NO_READNUM = DEFAULT_BASE_NO_ITEM_URL + "trainee/device/party_class_notice!notReadNum.do";   //未读消息数
    public static final String URL_TRAINING_POSITION_LIST = DEFAULT_BASE_NO_ITEM_URL + "btx/cms/school/list";
    public static final String URL_SCAN_QRCODE = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/scanQRCode";
    /**
     * The activity entries that end in a slash take an id as the next path segment. The entries
     * without a trailing slash are fixed paths that have nothing appended.
     */
    public static final String URL_SENDQR_CODE_NOTICE = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/sendQRCodePersonnelInfo/";
    public static final String URL_RECEIVE_NOTICE = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/checkPersonnelReceiveNotice/";
    public static final String URL_CREATE_ACTIVITY = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/createActivity";
    public static final String URL_UPLOAD_ACTIVITY_CONTENT = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/uploadActivityContent";
    public static final String URL_GET_ACTIVITY_INFO = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/getActivityInfo/";
    public static final String URL_GET_CANCEL_ACTIVITY = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/cancelActivity/";
    public static final String URL_GET_ACTIVITY_ALL_INFO = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/getAllInfoByActivityId/";
    public static final String URL_GET_ACTIVITY_INVENTORYINFO = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/getActivityInventoryInfo/";
    public static final String URL_GET_NOTICE_LIST = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/getActivityInfoByPersonnelId/";
    public static final String URL_UPDATE_NOTICE = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/checkNotice/";
    public static final String URL_GET_NOTICE = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/sendNotice/";
    public static final String URL_GET_NEW_MONIRING = DEFAULT_BASE_NO_ITEM_URL + "btx/newscollect/getNewsMoniringInfo";
    public static final String URL_GET_READ_LIST = DEFAULT_BASE_NO_ITEM_URL + "btx/messageboard/getLeaveReadList/";
    public static final String URL_ADD_TO_MY_FAVORITE = DEFAULT_BASE_NO_ITEM_URL + "btx/newscollect/add";
    public static final String URL_MY_FAVORITE = DEFAULT_BASE_NO_ITEM_URL + "btx/newscollect/list";
    public static final String URL_REMOVE_FROM_MY_FAVORITE = DEFAULT_BASE_NO_ITEM_URL + "btx/newscollect/del";
    public static final String URL_IS_FAVORITE = DEFAULT_BASE_NO_ITEM_URL + "btx/newscollect/is_stared";
    public static final String URL_BMB_ADD_FLAG = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/bmb/add.do";
    public static final String URL_GET_BMB_CLICK_INFO = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/bmb/Drm_getRcList.do";
    /**
     * Icon addresses written in full. They share the leading text of DEFAULT_IMG_URL, but none of
     * them is built from it, so changing that field leaves these addresses unchanged.
     */
    public static final String URL_BMB_QCFMD_IMG = "https://cms.portal.example/climg/mobileResouce//qcfmd.png";
    public static final String URL_BMB_JSB_IMG = "https://cms.portal.example/climg/mobileResouce/icon_jishiban.png";
    public static final String URL_BMB_YZW_IMG = "https://cms.portal.example/climg/mobileResouce//icon_jlzwfwyzw.png";
    public static final String URL_YKT_DGDZDDJT_IMG = "https://cms.portal.example/climg/mobileResouce//dgdz_djt.png";
    public static final String URL_YKT_DGDZDZSZC_IMG = "https://cms.portal.example/climg/mobileResouce//dgdz_zszc.png";
    public static final String URL_YKT_DGDZDZC_IMG = "https://cms.portal.example/climg/mobileResouce//dgdz_dz.png";
    public static final String URL_YKT_YJ_IMG = "https://cms.portal.example/climg/mobileResouce//icon_12371_online_1.jpg";
    public static final String URL_YKT_LM_IMG = "https://cms.portal.example/climg/mobileResouce//icon_jscm_bannar.jpg";
    public static final String URL_GET_BIRTHDAY_TIPS = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mnn/pb.do";
    public static final String URL_NOTICE_STATUS = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mnn/collection.do";
    public static final String URL_CLEAR_REDIS = DEFAULT_BASE_NO_ITEM_URL + "btx/btxoracle/clearRedis";
    public static final String URL_WJSKBX_REPORT_LIST_BY_USER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/taskPerformance/queryTaskPerformanceUserScoreByUserId.do";
    public static final String URL_ZYFW_REPORT_LIST_BY_USER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/wishInfo/queryWishDetailByUserIdList.do";
    public static final String URL_ZYFW_DELETE_RECORD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/wishInfo/deleteWishInfo.do";
    public static final String URL_ZYFW_DETAIL_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/wishInfo/c_gotoWishInfoPageIdx.do";
    public static final String URL_ZYFW_HISTORY_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/wishInfo/queryWishDetailList.do";
    public static final String URL_ZYFW_LASTED_SCORE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/wishInfo/queryCurWishUserScore.do";
    public static final String URL_ZYFW__REPORT_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/wishInfo/addWishInfo.do";
    public static final String URL_SZNL_REPORT_LIST_BY_USER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/zhnlszqk/seasonlistByUserId.do";
    public static final String URL_DFJN_REPORT_LIST_BY_USER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/payDues/getAllPayDuesByUserId.do";
    public static final String URL_LZGW_REPORT_LIST_BY_USER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/postionPlay/getAllPositionPlayByUserId.do";
    /**
     * Prefix ending in id=: the record id is appended as the query value. URL_JYTS_DETAIL on the
     * next line works the same way.
     */
    public static final String URL_ZJSF_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/obeylaws/detail.do?id=";
    public static final String URL_JYTS_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/suggestOrReport/c_gotoSuggestOrReportInfoPageIdx.do?id=";
    public static final String URL_SCAN_QRCODE_LEARN = DEFAULT_BASE_NO_ITEM_URL + "btx/tasklist/setStudyTaskLogOffline";
    public static final String URL_SHYK_SCORE_LIST_BY_BRANCH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/meeting/queryMeetingUserScoreList.do";
    public static final String URL_SHYK_REPORT_LIST_BY_USER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/meeting/queryMeetingInfoUserList.do";
    public static final String URL_SHYK_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/meeting/c_gotoMeetingInfoPageIdx.do";
    public static final String URL_SHYK_UPDATE_MEETING = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/meeting/updateMeetingInfo.do";
    public static final String URL_SHYK_DELETE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/meeting/deleteMeetingInfo.do";
    public static final String URL_SHYK_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/meeting/queryMeetingInfoList.do";
    public static final String URL_GET_SHYK_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/meeting/getMeetingInfoDetail.do";
    /**
     * Full literal root on a host of its own. No constant in this class is built from it.
     */
    public static final String DEFAULT_EZB_URL = "http://branch.legacy.example/cbsxf/";
    public static final String URL_JF_LASTED_EXAM_RESULT_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/examInfo/queryCurrentExamInfoList.do";
    public static final String URL_JF_EXAM_RESULT_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/examInfo/queryExamUserScoreList.do";
    public static final String URL_JF_EXAM_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/examInfo/queryExamInfoList.do";
    public static final String URL_JF_ADD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/meeting/addMeetingInfo.do";
    public static final String URL_JF_CONTACT_LIST_OLD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/meeting/getJoinMeetingUserList.do";
    public static final String URL_JF_CUSTOM_1_REPORT_HISTORY_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/gxh/c_gotoGxhOneInfoPageIdx.do";
    public static final String URL_JF_CUSTOM_1_REPORT_HISTORY_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/gxh/queryGxhOneInfoList.do";
    public static final String URL_JF_CUSTOM_1_ADD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/gxh/addOneInfo.do";
    public static final String URL_JF_CONTACT_LIST = DEFAULT_BASE_NO_ITEM_URL + "/btx/btxoracle/getUserBaseInfoByOrgid?orgid=";
    public static final String URL_GET_SMS = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/sms/smsCode.do";
    public static final String URL_NEW_WAIT_VERIFY_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialNews/waitVerifyNews.do";
    public static final String URL_VERIFY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialNews/updateNewsStatus.do";
    public static final String URL_TOUPLEVEL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialNews/goToUpLevel.do";
    /**
     * The orgid value is fixed inside the literal rather than taken from JILIN_PROVINCE_AREA_CODE,
     * although the digits match. Changing that constant does not change this URL.
     */
    public static final String URL_TJFX = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/data-analysis/statics/zhibu.html?orgid=220000";
    public static final String URL_NEW_CHANNEL_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialNews/listChannelNews.do";
    public static final String URL_ZHISHU_BRANCH_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/directlyList.do";
    public static final String URL_ZBCX_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/getCreateStarList.do";
    public static final String URL_DFJN_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/payDues/queryPayDuesScoreList.do";
    public static final String URL_DFJN_HISTORY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/payDues/getAllPayDues.do";
    public static final String URL_DFJN_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/payDues/c_gotoPayDuesInfoPageIdx.do";
    public static final String URL_NEW_CHANNEL_LIST_BY_YEAR = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialNews/listChannelNewsByYear.do";
    public static final String URL_NEW_CHANNEL_AND_CHANNEL_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialNews/channelAndChannelList.do";
    public static final String URL_CMS_SH_HISTORY_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialNews/getNewsSubject.do";
    public static final String URL_SAVE_W_DJDQJ_BASIC_INFO = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNews/addHeader.do";
    public static final String URL_GET_W_DJDQJ_BASIC_INFO = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNews/getNewsInfoHeader.do";
    public static final String URL_HOME_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/newsOneManagent/listOne.do";
    public static final String URL_NOTICE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/notice/list.do";
    public static final String URL_NOTE_DELETE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2//memorandum/del.do";
    public static final String URL_NOTE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/memorandum/list.do";
    public static final String URL_CREATE_NOTE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/memorandum/add.do";
    public static final String URL_RURALVITALIZATION = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/ruralvitalization/list.do";
    public static final String URL_STATISTICAL_REPORT = DEFAULT_BASE_NO_ITEM_URL + "btx/book/view/statisticalList.html";
    public static final String URL_ZB_FILES = DEFAULT_BASE_NO_ITEM_URL + "btx/documentary/template/statisticalReportList.html";
    public static final String URL_ADD_CHANNEL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/newsChannnelHas/add.do";
    public static final String URL_GET_CUSTOM_CHANNEL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/newsChannnelHas/list.do";


    /**
     * Shared prefix of the two entries below, yet each of them spells the prefix out in full.
     * Editing this field alone leaves them unchanged; they differ from each other only in the
     * final query segment.
     */
    public static final String F1_BASE_URL = "http://query.legacy.example:8080/ezb/action/";
    public static final String URL_GET_YKT_CHANNEL = "http://query.legacy.example:8080/ezb/action/query_10009";
    public static final String URL_GET_ALL_CHANNEL = "http://query.legacy.example:8080/ezb/action/query_10006";


    /**
     * These page URLs end with ?, so the caller appends name=value pairs directly after it. Adding
     * another ? would make that character part of the first parameter name.
     */
    public static final String URL_EHOME_FLGZ_NEWS_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobile/resource/html/new_list_ghfl.html?";
    public static final String URL_EHOME_GQTGZ_NEWS_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobile/resource/html/new_list_ghtw.html?";
    public static final String URL_EHOME_GHGX_NEWS_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobile/resource/html/new_list_ghgz.html?";
    public static final String URL_EHOME_LM_NEWS_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobile/resource/html/new_list.html?";
    public static final String URL_EHOME_LM_BUTTON_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobile/resource/html/button_list.html?";


    public static final String URL_NEW_NOTICE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/notice/listType.do";
    /**
     * Prefix ending in notice_id=: the notice id is appended as the query value.
     */
    public static final String URL_NEW_NOTICE_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/holidayNotice/gotoNoticeInfoById.do?notice_id=";
    public static final String URL_NEW_SCDC_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/notice/scdcList.do";
    public static final String URL_NOTICE_TZGG_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/holidayNotice/list.do";
    /**
     * Prefix ending in a slash: the appended value becomes the last path segment.
     */
    public static final String URL_GG_NOTICE_LIST = DEFAULT_BASE_NO_ITEM_URL + "btx/book/notice/";
    public static final String URL_NOTICE_TZGG_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/suggestOrReport/list.do";

    public static final String URL_DST_HOME_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/EbusinessManagent/listEbusiness.do";
    public static final String URL_VIDEO_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialAccount/regist.do";
    /**
     * URL_UPDATE_AVATER further down resolves to this same string. They are separate constants, so
     * editing one leaves the other unchanged.
     */
    public static final String URL_USER_UPLOGO = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/user/upLogo.do";
    public static final String URL_PERSONAL_UPDATE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialAccount/registUpdate.do";
    public static final String URL_REGISTER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialAccount/regist.do";
    public static final String URL_XXTJ_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/studyStatisManager/list.do";
    public static final String URL_HXJZG_HISTORY_REPORT = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/senseworth/monthlist.do";
    public static final String URL_HXJZG_LIST_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/senseworth/monthUsrlist.do";
    public static final String URL_HXJZG_REPORT = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/senseworth/add.do";
    public static final String URL_HXJZG_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/senseworth/detail.do?id=";

    public static final String URL_TECHNICALARTICLES_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/techInfoManager/list.do";
    public static final String URL_TECHNICALARTICLES_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/techInfoFreemarker/techInfo.do?search_key=";
    public static final String URL_SAVE_W_BRANCH_INFO = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNewsFP/addOrgNews.do";
    public static final String URL_W_BRANCH_LANMU_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobileResourceFP/getResourcePhoneFirst.do";
    public static final String URL_W_BRANCH_INFO = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNewsFP/getOrgNewsListByOrgId.do";
    public static final String URL_W_NEWS_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNewsFP/getChannelNewsPhoneList.do";
    public static final String URL_DELETE_W_BRANCH_NEWS = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNewsFP/del.do";
    public static final String URL_W_NEWS_GET_CONTENT = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNewsFP/gotoChannelNewsBeanById.do";
    public static final String URL_CREATE_W_NEWS = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNewsFP/add.do";
    public static final String URL_ARTICLE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/orgArticle/getArticleNewsList.do";
    public static final String URL_ARTICLE_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/orgArticle/getArticleNewsById.do";
    public static final String URL_CREATE_XXYD_NEWS = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/orgArticle/add.do";
    public static final String URL_XXYD_DELETE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/orgArticle/del.do";
    public static final String URL_LZGW_FHZY_REPORT_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/postionPlay/updatePositionPlaycore.do";
    public static final String URL_LZGW_FHZY_HISTORY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/postionPlay/getAllPositionPlay.do";
    /**
     * Detail entries ending in id=, such as this one and the task and commendation detail entries
     * below, take the record id as the query value appended at the end.
     */
    public static final String URL_LZGW_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/postionPlay/c_gotoPositionPlayInfoPageIdx.do?id=";
    public static final String URL_LZGW_FHZY_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/postionPlay/queryPositionPlayScoreList.do";
    public static final String URL_VIDEO_CATEGORY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialNews/topicList.do";
    public static final String URL_DFJN_REPORT_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/payDues/updatePayDuesScore.do";
    public static final String URL_JZSF_HISTORY_REPORT_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/obeylaws/monthlist.do";
    public static final String URL_JZSF_SCORE_LIST_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/obeylaws/monthUsrlist.do";
    public static final String URL_JZSF_REPORT_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/obeylaws/add.do";
    public static final String URL_ZHNL_HISTORY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/zhnlszqk/seasonlist.do";
    public static final String URL_ZHNL_LAST_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/zhnlszqk/seasonUsrlist.do";
    public static final String URL_ZHNL_REPORT = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/zhnlszqk/add.do";
    public static final String URL_ZHNL_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/zhnlszqk/detail.do";
    public static final String URL_SEARCH_NEWS_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/searchNewsManagent/list.do";
    public static final String URL_SEARCH_NEWS_BYYEAR_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/searchNewsManagent/listByDate.do";
    public static final String URL_PRIVACY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/about/privacy_new.html";
    public static final String URL_JNXZ_REPORT_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/taskPerformance/addTaskPerformanceInfo.do";
    public static final String URL_JNXZ_HISTORY_REPORT_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/taskPerformance/queryTaskPerformanceUserScore.do";
    public static final String URL_SBZQK_REPORT_LIST_BY_USER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/commendation/queryCommendationScoreByUserIdList.do";
    public static final String URL_JNXZ_LAST_SCORE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/taskPerformance/queryCurTaskScoreList.do";
    public static final String URL_JNXZ_DETAIL_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/taskPerformance/c_gotoTaskPerformancePageIdx.do?id=";
    public static final String URL_JYTS_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/suggestOrReport/list.do";
    public static final String URL_ZHNL_DELETE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/zhnlszqk/deleteCommendationInfo.do";
    public static final String URL_JNXZ_DELETE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/taskPerformance/deleteTaskPerformance.do";
    public static final String URL_SBZQK_DELETE_RECORD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/commendation/deleteCommendation.do";
    public static final String URL_JYTS_REPORT = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/suggestOrReport/add.do";
    public static final String URL_GET_WELCOME_PAGE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/startpage/img.do";
    public static final String URL_VERSIONUPDATE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/phone/checkPhoneApkVersion.do";
    public static final String URL_NEW_CHANNEL_LIST_BY_TITLE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialNews/listChannelNewsByTitle.do";
    public static final String URL_GET_DIC_BY_NAME = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/provincialAccount/dictionaryList.do";
    public static final String URL_SBZQK_DETAIL_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/commendation/c_gotoCommendationPageIdx.do?id=";
    public static final String URL_SBZQK_LAST_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/commendation/queryCurrentCommendationList.do ";
    public static final String URL_SBZQK_REPORT_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/commendation/addCommendationInfo.do";
    public static final String URL_SBZQK_HISTORY_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/commendation/queryCommendationScoreList.do";
    public static final String URL_SBZQK_CONTENT_LIST_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/commendation/queryCommendationList.do";
    public static final String URL_WZB_XXWH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobileResourceFP/getDyResourcePhoneFirst.do";
    public static final String URL_MLXC_DETAIL_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/pnewsManagent/beautifulCountryIndex.do";
    public static final String URL_EBRANCH_MORE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organizationFP/getRecommendedOrVillageListByPageFP.do";
    public static final String URL_XJ_EBRANCH_MORE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organizationFP/getXjdzbMore.do";
    public static final String URL_XJ_EBRANCH_CLASSIFY_LIST = DEFAULT_BASE_NO_ITEM_URL + "btx/btxorginfo/organizationFP/getXjdzbClassify";
    /**
     * Prefix ending in channelid=: the channel id is appended as the query value.
     */
    public static final String URL_DYEJ_DJ_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNewsFP/gotoNewsChannelAndList.do?channelid=";
    public static final String URL_DYEJ_NEW_MENU_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/mobileResourceFP/getResourceFPByPageFP.do";
    public static final String URL_DYEJ_NEW_LOOK_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organizationFP/getVillageListByPageFP.do";
    public static final String URL_DYEJ_NEW_LIST_SLIDER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/channelNewsFP/listFPMaxV2.do";
    public static final String URL_CSX_HOME = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/getNewageinsIndexInfo.do";
    public static final String URL_CSX_MAIN = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/getNewageinsIndexByPageFP.do";
    public static final String URL_CHECK_ROLE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/checkPower.do";

    public static final String URL_CSX_XJY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/listCxsXjy.do";
    public static final String URL_CSX_XJY_WONDERFUL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/listWonderfulXjy.do";
    public static final String URL_CSX_YXCXS = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/listCxsYx.do";
    public static final String URL_CSX_XJAL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/listXjal.do";
    public static final String URL_CXS_XJAL_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/gotoXjalInfoById.do";
    /**
     * These two take the id after cxsid=. URL_CXS_TOPIC_DETAIL below uses topic_id= instead, so
     * each prefix must be given its own parameter value.
     */
    public static final String URL_CSX_ZD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/gotoCxsZdInfoById.do?cxsid=";
    public static final String URL_CSX_JJ = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/gotoCxsJjInfoById.do?cxsid=";
    public static final String URL_CXS_LY_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/gotoCxsLyInfoById.do";
    public static final String URL_CXS_XJY_WONDERFUL_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/gotoXjyIfoById.do";
    public static final String URL_CSX_HD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/listCxsActivity.do";
    public static final String URL_CXS_ACTIVITIES_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/gotoCxsActivityInfoById.do";

    public static final String URL_BBS_MAIN = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/getHotPlate.do";
    public static final String URL_CXS_TOPIC_MESSAGE_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/getHotPlateListById.do";
    public static final String URL_CXS_TOPIC_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/gotoHotHtInfoById.do?topic_id=";
    public static final String URL_CXS_TOPIC_MESSAGE_COMMENTS_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/getHotHtLeaveMessageList.do";
    public static final String URL_CXS_TOPIC_REPLY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/addHotHtLeaveMessage.do";
    public static final String URL_CXS_BBS_CREATE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/addHotHt.do";
    /**
     * The literal already carries dir=image as a fixed query, so any further parameters must be
     * joined with &.
     */
    public static final String URL_UPLOAD_IMAGE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/file-upload.do?dir=image";

    public static final String URL_UPDATE_BRANCH_LOCATION = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/updateLocation.do";
    public static final String URL_GET_BRANCH_LOCATION = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/organization/getOrgLocation.do";
    public static final String URL_AMDIN_HAND_SINGIN = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/amdinHandSingIn";
    public static final String URL_GET_AROUND_BRANCH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/orglocation/Drm_getDistinceList.do";
    public static final String URL_USER_SCORE_DEFAULT_INFO = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/jfgl2/userSelfJfglScore.do";
    public static final String URL_EDUCATION_NEW_CHANNEL_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/education/listOne.do";
    public static final String URL_UPDATE_NEWS_TXT_SIZE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/updateNewsController/updateNewsTxtSize.do";
    public static final String URL_YDX_MY_COURSE = DEFAULT_BASE_NO_ITEM_URL + "trainee/#/myCourse";
    public static final String URL_YDX_CREATE_COURSE = DEFAULT_BASE_NO_ITEM_URL + "trainee/#/createCourse";
    /**
     * The secretKey value is appended inside the fragment route, so it goes to the page script and
     * does not appear in the HTTP request.
     */
    public static final String URL_YDX_SELECT_COURSE = DEFAULT_BASE_NO_ITEM_URL + "trainee/#/selectCourse?secretKey=";
    public static final String URL_YDX_MANAGE_COURSE = DEFAULT_BASE_NO_ITEM_URL + "trainee/#/manageCourse";
    public static final String URL_XX_HOME = DEFAULT_BASE_NO_ITEM_URL + "trainee/mobile/index.html";
    public static final String URL_XX_NOTICE = DEFAULT_BASE_NO_ITEM_URL + "trainee/mobile/index.html#/member_clazz_notice";
    public static final String URL_YZW_SEARCH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/yzwInfo/query.do";
    public static final String URL_FEEDBACK_LOOK = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/feedBack/list.do";
    public static final String URL_FEEDBACK_ADD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/feedBack/add.do";
    public static final String URL_EXPERTONLINE_LOOK = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/expertOnline/list.do";
    public static final String URL_EXPERTONLINE_Q = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/expertOnline/add.do";
    public static final String URL_EXPERTONLINE_UPDATE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/expertOnline/update.do";
    /**
     * Prefix ending in userId=: the user id is appended as the query value.
     */
    public static final String URL_USER_BASEINFO_BY_USERID = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/user/getAddressBookInfo.do?userId=";
    public static final String URL_SIGN_QR = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/qr/sign_in.do";
    public static final String URL_CREATE_QR = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/qr/create.do";
    /**
     * QR login paths are built from the base with the ezb-qr-login segment written inline.
     * DEFAULT_QR_LOGINBASE_URL, declared near the end with the same leading text, is not used by
     * them, so changing it does not move these.
     */
    public static final String URL_QR_SCAN = DEFAULT_BASE_NO_ITEM_URL + "ezb-qr-login//scan";
    public static final String URL_QR_CANCEL = DEFAULT_BASE_NO_ITEM_URL + "ezb-qr-login//cancel";
    public static final String URL_QR_CONFIRM = DEFAULT_BASE_NO_ITEM_URL + "ezb-qr-login//confirm";
    public static final String URL_DFSYQK_FORM_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/template/dfsyqk.html?random=12121203232";
    public static final String URL_CONTACTS_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/user/getAddressBookList.do";
    public static final String URL_GET_DYNAMIC_URL_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/whiteChannel/Drm_list.do";
    /**
     * Six-digit code stored as a String. Compare it with equals rather than ==, because a string
     * read at runtime is generally a different object from this interned constant.
     */
    public final static String JILIN_PROVINCE_AREA_CODE = "220000";

    /**
     * Built from KAILI_HOST_IP rather than the main base. The list, detail and category entries
     * end in a slash, so a product or category id is appended as the last path segment.
     */
    public static final String URL_KAILIWANG_PRODUCT_LIST = KAILI_HOST_IP + "/api/product/list/";
    public static final String URL_KAILIWANG_PRODUCT_DETAIL = KAILI_HOST_IP + "/api/product/";
    public static final String URL_KAILIWANG_CATEGORY_LIST = KAILI_HOST_IP + "/api/productcatagory/";
    public static final String URL_QR_LOGIN = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/qr/mlogin.do";
    public static final String URL_USER_JFGL_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/jfgl2/userJfglList.do";
    public static final String URL_UPDATE_AVATER = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/user/upLogo.do";
    public static final String URL_UPDATE_PASSWORD = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/user/updateuserpassword.do";
    public static final String URL_UPLOAD_ACTIVITY_CONTENT_BY_ACTIVITYID = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/getActivityContentByActivityId/";
    /**
     * A %s template for String.format. Worked case: formatting with "abc" replaces the single
     * placeholder and gives a path ending btx/book/view/abc.html. Calling format with no argument
     * throws MissingFormatArgumentException. The argument is inserted exactly as given, so any
     * encoding must be done before the call.
     */
    public static final String URL_GET_BTX_BOOK_DETAIL = DEFAULT_BASE_NO_ITEM_URL + "btx/book/view/%s.html";
    /**
     * Same text as DEFAULT_BASE_NO_ITEM_URL but without the trailing slash, and declared
     * separately. A path joined to it needs its own leading slash, and a change of host has to be
     * made in both fields.
     */
    public static final String DEFAULT_BTX_URL = "https://www.portal.example";
    /**
     * Second %s template. For example, formatting with "7" gives a path ending
     * documentary/view/7.html; the same argument rules apply as for URL_GET_BTX_BOOK_DETAIL.
     */
    public static final String URL_GET_BTX_BOOK_DOCUMENTARY = DEFAULT_BASE_NO_ITEM_URL + "btx/documentary/view/%s.html";
    /**
     * Alias whose value is copied from CMS_IP at compile time, so changing CMS_IP changes this
     * field on the next build.
     */
    public static final String DEFAULT_CMS_NEWS_URL = CMS_IP;
    public static final String URL_GET_DH_USER_INFO = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2//organizationFP/getOrganizationVideoFP.do";
    public static final String URL_GET_BTX_CZPX = DEFAULT_BASE_NO_ITEM_URL + "static/book/czpx.html";
    /**
     * From here down to URL_CUSTOM_2_USER_LIST, each entry is a full literal with the same leading
     * text as DEFAULT_BASE_NO_ITEM_URL rather than being built from it. A change to that base does
     * not reach them. This entry ends in recordType=, so the record type is appended as the query
     * value.
     */
    public static final String URL_ABC_ACCESSRECORD = "https://www.portal.example/cbsxf_v2/user/accessrecord/add.do?recordType=";
    /**
     * Static JSON files fetched by their full address; they have no query and nothing is appended
     * to them.
     */
    public static final String URL_GET_CONFIG = "https://www.portal.example/cbsxf_v2/mobile/resource/html/js/config.json";
    /**
     * Prefix ending in a slash: the appended value becomes the last path segment.
     */
    public static final String URL_GET_BTX_ZDSC_BZ = "https://www.portal.example/btx/book/catalog/";
    public static final String URL_GET_WHITE_LIST = "https://www.portal.example/cbsxf_v2/mobile/resource/html/js/whites.json";
    public static final String URL_BLXW_REPORT_LIST_BY_USER = "https://www.portal.example/cbsxf_v2/obeylaws/getObeylawsByUserIdList.do";
    public static final String URL_CUSTOM1_REPORT_LIST_BY_USER = "https://www.portal.example/cbsxf_v2/gxh/getAllGxhOneUserInfoById.do";
    public static final String URL_CUSTOM2_REPORT_LIST_BY_USER = "https://www.portal.example/cbsxf_v2/gxh/getAllGxhTwoUserInfoById.do";
    public static final String URL_CUSTOM_1_LIST_BY_BRANCH = "https://www.portal.example/cbsxf_v2/gxh/queryGxhOneUserScoreList.do";
    public static final String URL_CUSTOM_2_REPORT_DETAIL = "https://www.portal.example/cbsxf_v2/gxh/c_gotoGxhTwoInfoPageIdx.do?id=";
    public static final String URL_CUSTOM_2_REPORT_HISTORY = "https://www.portal.example/cbsxf_v2/gxh/getAllGxhTwo.do";
    public static final String URL_CUSTOM_2_REPORT_BY_MONTH = "https://www.portal.example/cbsxf_v2/gxh/addTwoInfo.do";
    public static final String URL_CUSTOM_1_DELETE_RECORD = "https://www.portal.example/cbsxf_v2/gxh/deleteGxhOneInfo.do";
    public static final String URL_CUSTOM_2_USER_LIST = "https://www.portal.example/cbsxf_v2/gxh/queryTwoInfoScoreList.do";
    /**
     * Root for the sms2fa and biometric endpoints further down. It ends with a slash, so each
     * suffix built on it starts without one.
     */
    public static final String DEFAULT_LOGINBASE_URL = DEFAULT_BASE_NO_ITEM_URL + "ezb-auth/";
    /**
     * Four data directories, each with a twin below that ends in html/. The twins are full
     * literals rather than built from these, so renaming a directory means editing both lines.
     * DEFAULT_EZB_NW_URL shares their leading text, but neither set is built from it.
     */
    public static final String URL_NW_JSTG = "https://cms.portal.example/climg/uploadfile/json/nongwei/jstg/";
    public static final String URL_NW_ZJLB = "https://cms.portal.example/climg/uploadfile/json/nongwei/zjlb/";
    public static final String URL_NW_SPPX = "https://cms.portal.example/climg/uploadfile/json/nongwei/sppx/";
    public static final String URL_NW_DSZS = "https://cms.portal.example/climg/uploadfile/json/nongwei/dszs/";
    public static final String URL_NW_JSTG_HTML = "https://cms.portal.example/climg/uploadfile/json/nongwei/jstg/html/";
    public static final String URL_NW_ZJLB_HTML = "https://cms.portal.example/climg/uploadfile/json/nongwei/zjlb/html/";
    public static final String URL_NW_SPPX_HTML = "https://cms.portal.example/climg/uploadfile/json/nongwei/sppx/html/";
    public static final String URL_NW_DSZS_HTML = "https://cms.portal.example/climg/uploadfile/json/nongwei/dszs/html/";
    public static final String URL_ABOUT_CBSXF = DEFAULT_BASE_NO_ITEM_URL + "static/about/Aboutus.html";
    public static final String URL_OFFLINE_STUDY_HISTORY = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/offLineStudy/getAllOffLineStudy.do";
    public static final String URL_OFFLINE_STUDY_REPORT_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/offLineStudy/updateUserStudyScore.do";
    public static final String URL_OFFLINE_STUDY_USER_LIST_BY_MONTH = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/offLineStudy/queryUserScoreList.do";
    public static final String URL_STUDY_DETAIL_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/offLineStudy/c_gotoStudyScorePageIdx.do";
    public static final String URL_FIRSTSMSCODE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/updatePhone/firstSmsCode.do";
    public static final String URL_SECONDSMSCODE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/updatePhone/secondSmsCode.do";
    /**
     * Phone change steps that take the username after username=. The earlier first and second SMS
     * code entries above have no query and nothing appended.
     */
    public static final String URL_V2_SECONDSMSCODE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/modifyPhone/getSMSCode.do?username=";
    public static final String URL_V2_VERIFYSMSCODE = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2//modifyPhone/verifySMSCode.do?username=";
    /**
     * Built from DEFAULT_LOGINBASE_URL, which already ends with a slash. The sms2fa send and
     * verify paths and the biometric challenge, verify and register start and finish paths all
     * share that root, so changing DEFAULT_LOGINBASE_URL moves all six.
     */
    public static final String URL_SMS2FA_VERIFY = DEFAULT_LOGINBASE_URL + "sms2fa/verify";
    public static final String URL_SMS2FA_SEND = DEFAULT_LOGINBASE_URL + "sms2fa/send";
    public static final String URL_BIOMETRIC_VERIFY = DEFAULT_LOGINBASE_URL + "biometric/verify";
    public static final String URL_BIOMETRIC_CHALLENGE = DEFAULT_LOGINBASE_URL + "biometric/challenge";
    public static final String URL_BIOMETRIC_REGISTER_START = DEFAULT_LOGINBASE_URL + "biometric/register/start";
    public static final String URL_BIOMETRIC_REGISTER_FINISH = DEFAULT_LOGINBASE_URL + "biometric/register/finish";
    /**
     * Prefix ending in a slash: the appended id becomes the last path segment.
     */
    public static final String URL_UNCOMPLATE_WARN_LIST = DEFAULT_BASE_NO_ITEM_URL + "btx/activity/getUnComplateWarnList/";
    /**
     * Image root. The icon literals further up share its leading text but are not built from it.
     */
    public static final String DEFAULT_IMG_URL = "https://cms.portal.example/climg/mobileResouce/";
    /**
     * Same host and port text as URL_ALL_114_LIST, but no constant here is built from this field.
     */
    public static final String DEFAULT_BASE_63_URL = "http://203.0.113.63:8080/";
    /**
     * Alias of DEFAULT_BASE_NO_ITEM_URL, copied at compile time, so it follows that base on the
     * next build.
     */
    public static final String DEFAULT_BASE_AUTH_ITEM_URL = DEFAULT_BASE_NO_ITEM_URL;
    public static final String DEFAULT_EZB_NW_URL = "https://cms.portal.example/climg/";
    /**
     * These three prefixes are not used by any other constant in this class; the cps-app-api,
     * trainee and cbsxf-app entries above spell the same segments inline.
     */
    public static final String DEFAULT_CPS_API_URL = DEFAULT_BASE_NO_ITEM_URL + "cps-app-api/";
    public static final String DEFAULT_CPS_APP_URL = DEFAULT_BASE_NO_ITEM_URL + "trainee/";  //培训课堂新首页
    public static final String DEFAULT_CPS_APP_TRAIN_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf-app/";  //学习圈新首页
    /**
     * Joins the visitor message list and delete entries further up under the same newsVmes path,
     * with add as the final segment.
     */
    public static final String URL_ADD_VISTOR_MSG_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/newsVmes/add.do";
    /**
     * Same leading text as the inline ezb-qr-login paths above, but those entries are not built
     * from it.
     */
    public static final String DEFAULT_QR_LOGINBASE_URL = DEFAULT_BASE_NO_ITEM_URL + "ezb-qr-login/";
    /**
     * Two parallel exam groups. The three entries under btx/remind/exam have exam and record pages
     * that take an id after id=. The three under the cbsxf_v2 exam segment carry no query.
     */
    public static final String URL_BTX_EXAM_LIST = DEFAULT_BASE_NO_ITEM_URL + "btx/remind/exam/list";
    public static final String URL_BTX_EXAM = DEFAULT_BASE_NO_ITEM_URL + "btx/remind/exam/examAnswer?id=";
    public static final String URL_BTX_EXAM_ANSWER_URL = DEFAULT_BASE_NO_ITEM_URL + "btx/remind/exam/examRecord?id=";
    public static final String URL_EXAM_LIST = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/exam/list.do";
    public static final String URL_EXAM = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/exam/anserWebPreview.do";
    public static final String URL_EXAM_ANSWER_URL = DEFAULT_BASE_NO_ITEM_URL + "cbsxf_v2/exam/anserWebPreviewRight.do";

    //支部风采
    public static final String URL_WZB_PARTYER_INFO = DEFAULT_BASE_NO_ITEM_URL + "btx/btxoracle/mobile/html/wzbuserlist";
}
