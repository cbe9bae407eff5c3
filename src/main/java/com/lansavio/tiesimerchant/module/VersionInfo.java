/*
 * Read-only serializable version description: update type, new version, update URL and
 * description, all Strings exposed only through getters.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    private String updateType;
    private String newVersion;
    private String updateUrl;
    private String versionDesc;

    public String getUpdatetype() {
        return updateType;
    }


    public String getNewVersion() {
        return newVersion;
    }


    public String getUpdateUrl() {
        return updateUrl;
    }


    public String getVersionDesc() {
        return versionDesc;
    }

}
