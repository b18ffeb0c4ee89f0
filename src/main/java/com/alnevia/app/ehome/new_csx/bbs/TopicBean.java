/*
 * Serializable topic record of six strings with plain getters and setters, so it can be handed
 * between screens in a Bundle; none of its values is parsed or checked here.
 */
package com.alnevia.app.ehome.new_csx.bbs;

public class TopicBean implements java.io.Serializable {
    private String itemId;
    /**
     * A string, not a number, so any counting or comparing needs parsing by the caller; an empty
     * or non-numeric value is not rejected here.
     */
    private String message_count;
    private String nickname;
    private String system_data;
    private String topic_id;
    private String topic_title;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMessage_count() {
        return message_count;
    }

    public void setMessage_count(String message_count) {
        this.message_count = message_count;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSystem_data() {
        return system_data;
    }

    public void setSystem_data(String system_data) {
        this.system_data = system_data;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }
}
