/*
 * Filled by Gson from the data of a getVersion reply; its fields have only getters, so it stays as
 * the server sent it.
 */
package com.syriren.app.beans;

/**
 * The newest release on the server.
 */
public class VersionInfo {

    private int versionCode;
    private String versionName;
    private String description;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
