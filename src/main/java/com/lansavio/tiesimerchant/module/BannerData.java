/*
 * Serializable wrapper around a list of BannerListData, exposed through a single getter.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class BannerData implements Serializable {
    /**
     * The field is package-private, so classes in this package can assign it directly.
     */
    List<BannerListData> bannerList;

    public List<BannerListData> getBannerList() {
        return bannerList;
    }
}
