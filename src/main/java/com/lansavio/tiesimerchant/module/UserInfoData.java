/*
 * Serializable snapshot of a logged-in merchant user: ids, auth token, profile fields, account
 * flags, storage settings and a map of CutData keyed by String. Every field is private and
 * readable only through getters, with no setter or value-taking constructor. A new instance
 * therefore reports null strings, zero ids and false flags until its fields are written directly.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.Map;

public class UserInfoData implements Serializable {

    private long merchantId;
    private long merchantUserId;
    private String merchantUserType;
    /**
     * Returned by getAuthToken. It is a plain, non-transient field, so Java serialization of this
     * object writes the token out with everything else.
     */
    private String authToken;
    private String realName;
    private String mobile;
    private String avatarUrl;
    private String pageRoute;
    private String rejectMsg;
    private boolean bindMp;
    private String merchantType;
    private boolean firstLogin;
    private boolean openPay;
    private String merchantName;

    /**
     * The three Ali-prefixed strings have separate getters; nothing here combines or validates
     * them.
     */
    private String aliStsService;
    private String aliBucket;
    private String aliEndPoint;
    private Map<String, CutData> cutPic;


    public boolean isFirstLogin() {
        return firstLogin;
    }

    public String getAuthToken() {
        return authToken;
    }

    public long getMerchantUserId() {
        return merchantUserId;
    }

    public String getMerchantUserType() {
        return merchantUserType;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPageRoute() {
        return pageRoute;
    }

    public String getRejectMsg() {
        return rejectMsg;
    }

    public boolean isOpenPay() {
        return openPay;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getAliStsService() {
        return aliStsService;
    }

    public String getAliBucket() {
        return aliBucket;
    }

    public String getAliEndPoint() {
        return aliEndPoint;
    }

    public Map<String, CutData> getCutPic() {
        return cutPic;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public boolean isBindMp() {
        return bindMp;
    }

    public long getMerchantId() {
        return merchantId;
    }
}
