/*
 * Serializable, read-only shop decoration settings: name, numeric province and city ids, address,
 * service phone, logo URL, banner picture URLs, coordinates, shop hours and a pause flag. It
 * exposes only getters.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class DecorationInfoData implements Serializable {
    private String merchantName;
    private int provinceId;
    private int cityId;
    private String address;
    private String servicePhone;
    private String logoUrl;
    private List<String> bannerList;
    /**
     * Longitude and latitude are kept as strings here, unlike the doubles in GeocoderData, so any
     * caller needing numbers must parse them.
     */
    private String longitude;
    private String latitude;
    private String shopHours;
    private boolean pause;

    public String getMerchantName() {
        return merchantName;
    }
    public int getProvinceId() {
        return provinceId;
    }
    public int getCityId() {
        return cityId;
    }
    public String getAddress() {
        return address;
    }
    public String getServicePhone() {
        return servicePhone;
    }
    public String getLogoUrl() {
        return logoUrl;
    }

    public List<String> getBannerList() {
        return bannerList;
    }

    public String getLongitude() {
        return longitude;
    }
    public String getLatitude() {
        return latitude;
    }
    public String getShopHours() {
        return shopHours;
    }
    /**
     * A primitive boolean, so it reads as false unless assigned.
     */
    public boolean isPause() {
        return pause;
    }
}
