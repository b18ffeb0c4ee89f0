/*
 * Holds the logged-in user as one Gson JSON string under a single preference key. getLoginUserInfo
 * reads and parses that string on every call, so each call returns a new object, and setter
 * changes are kept only after saveLoginUserInfo writes the object back. Saving null stores an
 * empty string, which reads back as null, meaning no user is logged in. equals and hashCode use
 * userId alone, so two copies of the same account compare equal in lists and sets even when other
 * fields differ.
 */
package com.alnevia.app.user;

import android.content.Context;

import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseBean;
import com.google.gson.Gson;

/**
 * 登录用户信息：以 JSON 保存在本地，保存 null 即退出登录
 */
public class UserVo extends BaseBean {
    /**
     * The only key used for the login record; saving and reading must both go through it.
     */
    private static final String KEY_LOGIN_USER = "key_login_user";

    /**
     * The identity key for equals and hashCode.
     */
    private String userId;
    private String orgId;
    private String username;
    private String password;
    private String nickName;
    private String powerLevel;
    private String leaderOrgId;
    private String manageOrgId;
    private String businesstypecode;
    private String isZbManager;
    private String ezbToken;
    private String partyType;
    private String orgName;
    private String headPhoto;
    private String birthday;
    private String sex;
    private int isLeader;
    private String signature;
    private String havePreview;
    private int joinBtxManage;
    private String professional_name;
    private String channelIds;
    private String itemId;
    /**
     * The flag has no part in login, but Gson writes every field, so it is stored along with the
     * rest when this object is saved.
     */
    private boolean checked;

    public static UserVo getLoginUserInfo(Context context) {
        String json = SharedPreferencesHelper.getDefaultHelper(context).getValue(KEY_LOGIN_USER);
        // An empty string means logged out and gives null; any other value is parsed into a fresh
        // UserVo.
        return json.isEmpty() ? null : new Gson().fromJson(json, UserVo.class);
    }

    public static void saveLoginUserInfo(Context context, UserVo userVo) {
        // Gson serializes every field of the object, and null is turned into "" so the next read
        // returns null.
        SharedPreferencesHelper.getDefaultHelper(context).putValue(KEY_LOGIN_USER, userVo == null ? "" : new Gson().toJson(userVo));
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(String powerLevel) {
        this.powerLevel = powerLevel;
    }

    public String getLeaderOrgId() {
        return leaderOrgId;
    }

    public void setLeaderOrgId(String leaderOrgId) {
        this.leaderOrgId = leaderOrgId;
    }

    public String getManageOrgId() {
        return manageOrgId;
    }

    public void setManageOrgId(String manageOrgId) {
        this.manageOrgId = manageOrgId;
    }

    public String getBusinesstypecode() {
        return businesstypecode;
    }

    public void setBusinesstypecode(String businesstypecode) {
        this.businesstypecode = businesstypecode;
    }

    public String getIsZbManager() {
        return isZbManager;
    }

    public void setIsZbManager(String isZbManager) {
        this.isZbManager = isZbManager;
    }

    public String getEzbToken() {
        return ezbToken;
    }

    public void setEzbToken(String ezbToken) {
        this.ezbToken = ezbToken;
    }

    public String getPartyType() {
        return partyType;
    }

    public void setPartyType(String partyType) {
        this.partyType = partyType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHavePreview() {
        return havePreview;
    }

    public void setHavePreview(String havePreview) {
        this.havePreview = havePreview;
    }

    public int getJoinBtxManage() {
        return joinBtxManage;
    }

    public void setJoinBtxManage(int joinBtxManage) {
        this.joinBtxManage = joinBtxManage;
    }

    public String getProfessional_name() {
        return professional_name;
    }

    public void setProfessional_name(String professional_name) {
        this.professional_name = professional_name;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** 同一用户（userId 相同）即相等：选人页和表单里的人员列表按此比较 */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // With a null userId, an object equals only itself, never another UserVo.
        if (!(o instanceof UserVo) || userId == null) return false;
        // Example: two objects with userId "42" but different nickName are equal.
        return userId.equals(((UserVo) o).userId);
    }

    @Override
    public int hashCode() {
        // For a null userId, the identity hash agrees with equals, which then matches only the
        // same instance.
        return userId == null ? System.identityHashCode(this) : userId.hashCode();
    }

    /**
     * Adds nothing to HttpUserVo; it only gives that response type a name nested under UserVo.
     */
    public static class UserVoHttp extends HttpUserVo {
    }
}
