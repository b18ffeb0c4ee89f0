/*
 * Local chat message model: a type fixed at construction, one body, an id and a time, plus public
 * status, direction and both contacts. A new message starts as CREATE and SEND. send() only moves
 * it to INPROGRESS, so setting SUCCESS or FAIL is left to the caller.
 */
package com.alnevia.chat.body;

/**
 * 聊天消息：类型、状态、方向、收发双方和消息体
 */
public class EMMessage {

    /**
     * 消息类型，key 为服务器上的 chat_type
     */
    public enum Type {
        TXT(1), IMAGE(2), VIDEO(3), LOCATION(4), VOICE(5), FILE(6);

        private final int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /** 未知的 chat_type 按文本处理 */
        public static Type fromKey(int key) {
            for (Type t : values()) {
                // Linear scan of the six values. For example, key 4 returns LOCATION, and key 0
                // falls through to TXT.
                if (t.type == key) return t;
            }
            return TXT;
        }
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private Type type;
    private MessageBody body;
    private String msgId;
    private long msgTime;
    /**
     * Public and mutable. ChatMessageAdapter shows its resend marker only when this is FAIL.
     */
    public Status status = Status.CREATE;
    public Direct direct = Direct.SEND;
    public EMContact from;
    public EMContact to;

    public EMMessage(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    /**
     * Replaces any earlier body; a message holds at most one.
     */
    public void addBody(MessageBody body) {
        this.body = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /** 发送由界面通过服务器接口完成，这里只把状态置为发送中 */
    public void send() {
        status = Status.INPROGRESS;
    }
}
