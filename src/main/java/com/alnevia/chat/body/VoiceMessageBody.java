/*
 * Voice message body with file name, remote url and a length fixed at construction. The length is
 * written last to the Parcel.
 */
package com.alnevia.chat.body;

import android.os.Parcel;

/**
 * 语音消息体，length 为秒数
 */
public class VoiceMessageBody extends FileMessageBody {
    private int length;

    public VoiceMessageBody(String fileName, String remoteUrl, int length) {
        this.fileName = fileName;
        this.remoteUrl = remoteUrl;
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(localFilePath);
        dest.writeString(remoteUrl);
        // Order is name, local path, remote url, then length as an int; a reader must match it.
        dest.writeInt(length);
    }
}
