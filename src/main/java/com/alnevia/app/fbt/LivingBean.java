/*
 * Holds the four strings of an organisation's current live meeting. LivingBeanHttp wraps one of
 * these as the data of an HttpBaseBean response. It declares a getter but no setter, so code
 * outside the class cannot assign data, which stays null until something fills the private field.
 */
package com.alnevia.app.fbt;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

/**
 * 组织当前的直播会议：名称、直播地址、视频会议号和密码
 */
public class LivingBean extends BaseBean {
    private String live_name;
    private String live_url;
    private String meeting_number;
    private String password;

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public String getMeeting_number() {
        return meeting_number;
    }

    public void setMeeting_number(String meeting_number) {
        this.meeting_number = meeting_number;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public static class LivingBeanHttp extends HttpBaseBean {
        private LivingBean data;

        public LivingBean getData() {
            return data;
        }
    }
}
