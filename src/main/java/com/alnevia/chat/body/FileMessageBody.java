/*
 * Abstract body for attachment messages, holding file name, local path, remote URL and thumbnail
 * URL. The fields are package-private so classes in this package fill them. Only the local path
 * has a public setter, which DMessage uses for messages it sent.
 */
package com.alnevia.chat.body;

public abstract class FileMessageBody extends MessageBody {
	String fileName = null;
	// 附件存储的本地路径
	String localFilePath = null;
	// 附件存储的地址
	String remoteUrl = null;
	// 附件预览图地址
	String thumbUrl = null;

	/**
	 * 获取附件的文件名称
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 附件存储的本地路径
	 */
	public String getLocalFilePath() {
		return localFilePath;
	}

	/**
	 * 附件存储的远程路径
	 */
	public String getRemoteUrl() {
		return remoteUrl;
	}

	/**
	 * 附件预览图地址
	 */
	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setLocalFilePath(String localPath) {
		localFilePath = localPath;
	}

}
