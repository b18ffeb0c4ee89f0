/*
 * Video message body with file name, remote url, preview url and a length fixed at construction. A
 * local preview path can be set afterwards.
 */
package com.alnevia.chat.body;

import android.os.Parcel;

/**
 * 视频消息体：视频地址、预览图和时长
 */
public class VideoMessageBody extends FileMessageBody {
    private int length;
    /**
     * Kept only in memory; writeToParcel leaves it out, so it is not carried through a Parcel.
     */
    private String localThumb;

    public VideoMessageBody(String fileName, String remoteUrl, String thumbUrl, int length) {
        this.fileName = fileName;
        this.remoteUrl = remoteUrl;
        this.thumbUrl = thumbUrl;
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public void setLocalThumb(String localThumb) {
        this.localThumb = localThumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is name, local path, remote url, thumbnail url, then length as an int.
        dest.writeString(fileName);
        dest.writeString(localFilePath);
        dest.writeString(remoteUrl);
        dest.writeString(thumbUrl);
        dest.writeInt(length);
    }
}
