/*
 * Decides a user's roles and rights from UserVo fields and sends the server requests tied to them:
 * permission checks, SMS codes, phone-change codes, self scores, attention add and remove, and
 * generic form posts. The role helpers are static checks with no shared state, and most of them
 * return false for a null user. Each network method builds an OkHttp request and hands it to
 * HttpClient.enqueue with a JsonCallback that parses the reply into a bean. The result comes back
 * through HttpCallback.call(data, ok). getEffectiveOrgId and checkPower resolve an org id with the
 * same leader, manage and zb-manager precedence, but in a different order.
 */
package com.alnevia.app.user;

import android.content.Context;
import android.text.TextUtils;

import com.alnevia.app.ehome.xxwh.dto.PushActivityRSDTO;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 用户权限判断及数据请求
 */
public class UserRoleApi {

    /**
     * The result is true exactly when isZbManager is true, because isZbManager already counts a
     * non-empty manage org id; a null user gives false.
     */
    public static boolean canManageOrg(UserVo userVo) {
        if(userVo == null) {
            return false;
        } else if(isZbManager(userVo)) {
            return true;
        }
        return !TextUtils.isEmpty(userVo.getManageOrgId());
    }

    /**
     * Power must be exactly 1, so a null bean or any other value such as 0 gives false.
     */
    public static boolean hasPower(CheckRoleBean checkRoleBean){
        return checkRoleBean != null && checkRoleBean.getPower() == 1;
    }

    /**
     * A null user or an empty user org id gives false before orgId is compared, so the match is
     * against the user's own org id, never the leader or manage org id.
     */
    public static boolean isInOrg(UserVo vo, String orgId) {
        return !(vo == null) && (!TextUtils.isEmpty(vo.getOrgId()) && orgId.equals(vo.getOrgId()));
    }

    public static boolean hasOrgId(UserVo userVo){
        return userVo != null && !TextUtils.isEmpty(userVo.getOrgId());
    }

    /**
     * Status codes are "1" for a null user, "2" for a user without an org id, and an empty string
     * once an org id is present.
     */
    public static String getOrgStatus(UserVo userVo) {
        if(userVo == null) {
            return "1";
        } else if(TextUtils.isEmpty(userVo.getOrgId())) {
            return "2";
        }
        return "";
    }

    public static boolean hasLeaderOrg(UserVo vo){
        return vo != null && !TextUtils.isEmpty(vo.getLeaderOrgId());
    }

    /**
     * The flag string must equal "1". Any non-empty manage org id also makes the user a manager
     * whatever the flag says, so flag "0" with manage org id "X" still gives true.
     */
    public static boolean isZbManager(UserVo vo){
        if(vo == null) {
            return false;
        }
        String manageOrgId = vo.getManageOrgId();
        return (!TextUtils.isEmpty(vo.getIsZbManager()) && "1".equals(vo.getIsZbManager())) || !TextUtils.isEmpty(manageOrgId);
    }

    /**
     * 是否有 Btx 管理权限
     */
    public static boolean isJoinBtxManage(UserVo vo) {
        // Only a joinBtxManage value of exactly 1 counts; 0, 2 or any other value returns false.
        if(vo == null) {
            return false;
        }
        return vo.getJoinBtxManage() == 1;
    }

    /**
     * 是否为省领导
     */
    public static boolean isProvinceLeader(UserVo userVo){
        if(userVo == null){
            return false;
        }
        // Needs both isLeader equal to 1 and leaderOrgId equal to the literal 220000, ignoring
        // case. A null leaderOrgId gives false without throwing, because equalsIgnoreCase is
        // called on the literal.
        return userVo.getIsLeader() == 1 && ("220000".equalsIgnoreCase(userVo.getLeaderOrgId()));
    }

    /**
     * Returns true only when the context yields no logged-in user; province leaders and all other
     * users get false.
     */
    public static boolean needsPasswordReset(Context context) {
        UserVo loginUserInfo = UserVo.getLoginUserInfo(context);
        if(loginUserInfo == null) {
            return true;
        }
        if(isProvinceLeader(loginUserInfo)) {
            return false;
        }
        // 默认密码检查结果未被使用，始终返回 false
        if(loginUserInfo.getPassword().equalsIgnoreCase("123456")) {
        }
        return false;
    }

    /**
     * Starts from the user org id, replaces it with the leader org id for leaders, then with the
     * manage org id if one is set, and finally resets it to the user org id for zb managers. A
     * null user gives an empty string.
     */
    public static String getEffectiveOrgId(UserVo vo){
        if(vo == null){
            return "";
        }
        String orgId = vo.getOrgId();
        // Example: orgId "A", isLeader 1, leaderOrgId "B", no manage org id and flag not "1" gives
        // "B".
        if(vo.getIsLeader() == 1) {
            orgId = vo.getLeaderOrgId();
        }

        if(!TextUtils.isEmpty(vo.getManageOrgId())) {
            orgId = vo.getManageOrgId();
        }

        // This runs last, so it wins over both earlier overrides. A non-empty manage org id makes
        // isZbManager true, so manage org "C" with org "A" ends as "A", and a leader with flag "1"
        // also gets "A" rather than the leader org.
        if(isZbManager(vo)){
            orgId = vo.getOrgId();
        }
        return orgId;
    }

    /**
     * The request comes from NetUtil.CreateRequest using the user and org ids. Unlike checkPower,
     * a parsed bean is passed on with ok true without a null check.
     */
    public static void fetchPushActivity(Context context, String userId, String orgId, final HttpCallback<PushActivityRSDTO> callback) {
        HttpClient.enqueue(NetUtil.CreateRequest(context, userId, orgId), new JsonCallback<PushActivityRSDTO>(PushActivityRSDTO.class) {

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, PushActivityRSDTO bean) {
                callback.call(bean, true);
            }
        });
    }

    /**
     * Resolves the org id like getEffectiveOrgId, but tests it against 220000 before the
     * zb-manager reset. It then asks the server whether that org holds power pid.
     */
    public static void checkPower(UserVo userVo, String pid, final HttpCallback<CheckRoleBean> callback) {
        // A null user is reported to the callback as a failure.
        if(userVo == null){
            // The return keeps a null user from reaching the getters below.
            callback.call(null, false);
            return;
        }
        String orgId = userVo.getOrgId();

        // The leader org replaces the user org, then a non-empty manage org replaces both. For
        // example, leaderOrgId "B" with manageOrgId "C" leaves "C" for the 220000 test.
        if(userVo.getIsLeader() == 1){
            orgId = userVo.getLeaderOrgId();
        }

        String manageOrgId = userVo.getManageOrgId();
        if (!TextUtils.isEmpty(manageOrgId)) {
            orgId = manageOrgId;
        }

        // 判断权限要传用户组织id，不是管理的组织id
        if("220000".equals(orgId)){
            CheckRoleBean checkRoleBean = new CheckRoleBean();
            checkRoleBean.setResult(1);
            checkRoleBean.setPower(1);
            callback.call(checkRoleBean, true);
            return;
        }

        // Reached only when the resolved id wasn't 220000. A zb manager's query then uses the
        // user's own org id, so manageOrgId "C" with orgId "A" sends "A".
        if(isZbManager(userVo)) {
            orgId = userVo.getOrgId();
        }

        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://www.app-server.example/cbsxf_v2/organization/checkPower.do").newBuilder();
        urlBuilder.addQueryParameter("orgid", orgId);
        urlBuilder.addQueryParameter("pid", pid);
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuild = new Request.Builder();
        requestBuild.url(url);
        requestBuild.get();
        HttpClient.enqueue(requestBuild.build(), new JsonCallback<CheckRoleBean>(CheckRoleBean.class) {

            @Override
            public void onSuccess(Response response, CheckRoleBean bean) {
                // A reply that parses to null is reported as a failure, so ok true always comes
                // with a non-null bean.
                if (bean == null) {
                    callback.call(null, false);
                } else {
                    callback.call(bean, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * Posts the phone number and the entered code as username and validateCode to the same path
     * that getRegisterSmsCode uses with username alone.
     */
    public static void checkRegisterSmsCode(String phoneNum, String smsCoe, final HttpCallback<HttpBaseBean> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("username", phoneNum);
        builder.add("validateCode", smsCoe);
        FormBody formBody = builder.build();
        Request.Builder post = new Request.Builder();
        post.post(formBody);
        post.url("https://www.app-server.example/cbsxf_v2/sms/smsCode.do");
        HttpClient.enqueue(post.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                if (bean == null) {
                    callback.call(null, false);
                } else {
                    callback.call(bean, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * This uses the same endpoint as checkRegisterSmsCode but sends no validateCode. Only that field
     * tells the two calls apart.
     */
    public static void getRegisterSmsCode(String phoneNum, final HttpCallback<HttpBaseBean> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("username", phoneNum);
        FormBody formBody = builder.build();
        Request.Builder post = new Request.Builder();
        post.post(formBody);
        post.url("https://www.app-server.example/cbsxf_v2/sms/smsCode.do");
        HttpClient.enqueue(post.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                if (bean == null) {
                    callback.call(null, false);
                } else {
                    callback.call(bean, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * Same form as getRegisterSmsCode but sent to the password-reset code path, so only the path
     * tells registration from reset.
     */
    public static void getResetPasswordSmsCode(String phoneNum, final HttpCallback<HttpBaseBean> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("username", phoneNum);
        FormBody formBody = builder.build();
        Request.Builder post = new Request.Builder();
        post.post(formBody);
        post.url("https://www.app-server.example/cbsxf_v2/sms/pawCode.do");
        HttpClient.enqueue(post.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                if (bean == null) {
                    callback.call(null, false);
                } else {
                    callback.call(bean, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * Same username-only form and null handling as the other code requests, sent to a third SMS
     * path.
     */
    public static void requestSmsCode(String phoneNum, final HttpCallback<HttpBaseBean> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("username", phoneNum);
        FormBody formBody = builder.build();
        Request.Builder post = new Request.Builder();
        post.post(formBody);
        post.url("https://www.app-server.example/cbsxf_v2/sms/getSmsCode.do");
        HttpClient.enqueue(post.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                if (bean == null) {
                    callback.call(null, false);
                } else {
                    callback.call(bean, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * Unlike the SMS calls, a null bean or any result other than 1 is reported as ok true with
     * null data. Callers must therefore tell a network failure (ok false) from a refusal by the
     * server (null data, ok true). No parameters are sent.
     */
    public static void fetchSelfScore(final HttpCallback<UserVo> callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://www.app-server.example/cbsxf_v2/integral/userSelfJfglScore.do").newBuilder();
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuild = new Request.Builder();
        requestBuild.url(url);
        requestBuild.get();
        HttpClient.enqueue(requestBuild.build(), new JsonCallback<UserVo.UserVoHttp>(UserVo.UserVoHttp.class) {
            @Override
            public void onSuccess(Response response, UserVo.UserVoHttp bean) {
                // Only result 1 unwraps getData; for example, result 0 leads to call(null, true).
                if (bean != null && bean.getResult() == 1) {
                    callback.call(bean.getData(), true);
                } else {
                    callback.call(null, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * Same result handling as fetchSelfScore, on a different path, with year, user_id and orgid
     * query parameters taken as given from date, userId and orgId.
     */
    public static void fetchSelfScoreByYear(String orgId, String userId, String date, final HttpCallback<UserVo> callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://www.app-server.example/cbsxf_v2/jfgl2/userSelfJfglScore.do").newBuilder();
        urlBuilder.addQueryParameter("year", date);
        urlBuilder.addQueryParameter("user_id", userId);
        urlBuilder.addQueryParameter("orgid", orgId);
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuild = new Request.Builder();
        requestBuild.url(url);
        requestBuild.get();
        HttpClient.enqueue(requestBuild.build(), new JsonCallback<UserVo.UserVoHttp>(UserVo.UserVoHttp.class) {
            @Override
            public void onSuccess(Response response, UserVo.UserVoHttp bean) {
                if (bean != null && bean.getResult() == 1) {
                    callback.call(bean.getData(), true);
                } else {
                    callback.call(null, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * 第一次 回复验证码 - 携带验证码
     */
    public static void verifyUpdatePhoneCode(String phoneNum, String smsCoe, final HttpCallback<HttpBaseBean> callback) {
        // Adds validateCode and userid to the same first-step path that sendUpdatePhoneCode posts
        // to with username alone.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("username", phoneNum);
        builder.add("validateCode", smsCoe);
        builder.add("userid", "");
        FormBody formBody = builder.build();
        Request.Builder post = new Request.Builder();
        post.post(formBody);
        post.url("https://www.app-server.example/cbsxf_v2/updatePhone/firstSmsCode.do");
        HttpClient.enqueue(post.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                if (bean == null) {
                    callback.call(null, false);
                } else {
                    callback.call(bean, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * 第一次 回复验证码 - 不携带验证码
     */
    public static void sendUpdatePhoneCode(String phoneNum, final HttpCallback<HttpBaseBean> callback) {
        // Only username is sent, which is all that sets this call apart from verifyUpdatePhoneCode
        // on the shared path.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("username", phoneNum);
        FormBody formBody = builder.build();
        Request.Builder post = new Request.Builder();
        post.post(formBody);
        post.url("https://www.app-server.example/cbsxf_v2/updatePhone/firstSmsCode.do");
        HttpClient.enqueue(post.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                if (bean == null) {
                    callback.call(null, false);
                } else {
                    callback.call(bean, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * 添加关注
     *
     * @param paramKey 表单参数名
     * @param paramVal 表单参数值
     */
    public static void addAttentionBranch(String paramKey, String paramVal, final HttpCallback<HttpBaseBean> callback) {
        // The caller picks both the field name and its value, so exactly one form field is sent.
        // removeAttentionBranch builds the same form for the del path.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add(paramKey, paramVal);
        FormBody formBody = builder.build();
        Request.Builder post = new Request.Builder();
        post.post(formBody);
        post.url("https://www.app-server.example/cbsxf_v2/myAttentionBranch/add.do");
        HttpClient.enqueue(post.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                if (bean == null) {
                    callback.call(null, false);
                } else {
                    callback.call(bean, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * 移除关注
     *
     * @param paramKey 表单参数名
     * @param paramVal 表单参数值
     */
    public static void removeAttentionBranch(String paramKey, String paramVal, final HttpCallback<HttpBaseBean> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add(paramKey, paramVal);
        FormBody formBody = builder.build();
        Request.Builder post = new Request.Builder();
        post.post(formBody);
        post.url("https://www.app-server.example/cbsxf_v2/myAttentionBranch/del.do");
        HttpClient.enqueue(post.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                if (bean == null) {
                    callback.call(null, false);
                } else {
                    callback.call(bean, true);
                }
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }

    /**
     * Adds each map entry as a form field in the map's iteration order, then posts to the caller's
     * URL.
     */
    public static void postForm(String url, Map<String, String> paramMap, final HttpCallback<HttpBaseBean> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }

        Request.Builder postBuilder = new Request.Builder();
        postBuilder.post(builder.build());
        postBuilder.url(url);
        HttpClient.enqueue(postBuilder.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {

            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                // There is no null check here, so a null parse result still arrives with ok true,
                // unlike the fixed-path form posts.
                callback.call(bean, true);
            }

            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }
        });
    }
}
