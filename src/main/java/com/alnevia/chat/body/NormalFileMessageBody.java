/*
 * Generic file body with name, remote url and a settable size. The size is written last to the
 * Parcel.
 */
package com.alnevia.chat.body;

import android.os.Parcel;

/**
 * 文件消息体
 */
public class NormalFileMessageBody extends FileMessageBody {
    private long fileSize;

    public NormalFileMessageBody(String fileName, String remoteUrl) {
        this.fileName = fileName;
        this.remoteUrl = remoteUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is name, local path, remote url, then size as a long; a reader must match it.
        dest.writeString(fileName);
        dest.writeString(localFilePath);
        dest.writeString(remoteUrl);
        dest.writeLong(fileSize);
    }
}
