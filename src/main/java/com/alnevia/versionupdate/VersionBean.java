/*
 * Read-only holder of the latest version string, release notes and download link, with getters and
 * no setters.
 */
package com.alnevia.versionupdate;

/**
 * 服务器上的最新版本
 */
public class VersionBean {
    private String version;
    private String memo;
    private String download_url;

    public String getVersion() {
        return version;
    }

    public String getMemo() {
        return memo;
    }

    public String getDownload_url() {
        return download_url;
    }
}
