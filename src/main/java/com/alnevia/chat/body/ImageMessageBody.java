/*
 * Image message body with file name, remote url and thumbnail url. It writes to a Parcel in the
 * order name, local path, remote url, thumbnail url.
 */
package com.alnevia.chat.body;

import android.os.Parcel;

/**
 * 图片消息体
 */
public class ImageMessageBody extends FileMessageBody {

    public ImageMessageBody(String fileName, String remoteUrl, String thumbUrl) {
        this.fileName = fileName;
        this.remoteUrl = remoteUrl;
        this.thumbUrl = thumbUrl;
    }

    /** 本地图片路径 */
    public String getLocalUrl() {
        // This constructor does not set localFilePath, so the value comes from FileMessageBody or
        // a later assignment.
        return localFilePath;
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
        dest.writeString(thumbUrl);
    }
}
