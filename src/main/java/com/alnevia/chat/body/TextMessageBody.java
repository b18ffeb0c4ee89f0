/*
 * Text message body that holds one string and travels through a Parcel. CREATOR rebuilds it
 * through the private Parcel constructor, which reads the one string that writeToParcel writes.
 */
package com.alnevia.chat.body;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文本消息体
 */
public class TextMessageBody extends MessageBody implements Parcelable {
    String content = null;

    public TextMessageBody(String msg) {
        this.content = msg;
    }

    /**
     * 获取文本。
     */
    public String getContent() {
        return content;
    }

    public String toString() {
        // The content is wrapped in quotes after a "txt:" prefix, so "hi" prints as txt:"hi" and a
        // null content prints as txt:"null".
        return "txt:\"" + content + "\"";
    }


    public
    @Override
    int describeContents() {
        return 0;
    }

    public
    @Override
    void writeToParcel(Parcel dest, int flags) {
        // The content is the only value written, so the private constructor must read exactly one
        // string.
        dest.writeString(this.content);
    }

    private TextMessageBody(Parcel src) {
        this.content = src.readString();
    }

    public static final Creator<TextMessageBody> CREATOR = new Creator<TextMessageBody>() {
        public TextMessageBody createFromParcel(Parcel source) {
            return new TextMessageBody(source);
        }

        public TextMessageBody[] newArray(int size) {
            return new TextMessageBody[size];
        }
    };
}
