/*
 * Read-only row of the conversation list. It holds either group fields or single-chat sender
 * fields, plus the latest message's type, content and time. Fields keep the server's key names and
 * have getters only, so values are filled from outside the class's own methods.
 */
package com.alnevia.chat;

import com.alnevia.base.BaseBean;

/**
 * 会话列表的一行：messagetype 2 为群聊，否则为单聊；带最后一条消息
 */
public class ConversionBean extends BaseBean {
    private int messagetype;
    private String group_id;
    private String group_name;
    private String group_photo;
    private String from_userid;
    private String from_name;
    private String from_headphoto;
    /**
     * EMMessage.Type.fromKey can turn this value into a message type; it maps unknown values to
     * TXT.
     */
    private int chat_type;
    private String chat_content;
    private String neartime;

    public int getMessagetype() {
        return messagetype;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_photo() {
        return group_photo;
    }

    public String getFrom_userid() {
        return from_userid;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getFrom_headphoto() {
        return from_headphoto;
    }

    public int getChat_type() {
        return chat_type;
    }

    public String getChat_content() {
        return chat_content;
    }

    public String getNeartime() {
        return neartime;
    }
}
