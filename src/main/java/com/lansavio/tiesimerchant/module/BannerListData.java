/*
 * Serializable banner entry holding a picUrl string, a bannerId, an int url and an isLocal flag.
 * The only constructor sets isLocal and the int url, while picUrl and bannerId are filled in later
 * through their setters.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class BannerListData implements Serializable {
    private String picUrl;
    private long bannerId;
    /**
     * The url field is an int, unlike the String picUrl, and the two are stored independently.
     */
    private int url;
    private boolean isLocal;

    public BannerListData(boolean isLocal, int url) {
        this.isLocal = isLocal;
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getBannerId() {
        return bannerId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

    public boolean isIsLocal() {
        return isLocal;
    }

    /**
     * The parameter is named netWork but is stored unchanged as isLocal, with no inversion.
     */
    public void setIsLocal(boolean netWork) {
        isLocal = netWork;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }
}
