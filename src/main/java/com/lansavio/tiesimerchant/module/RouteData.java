/*
 * Routing information with a page route, a reject message, pay and bind flags, a merchant type,
 * ali-prefixed service, bucket and endpoint strings, and picture cutting settings. All fields are
 * private with getters only.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.Map;

public class RouteData implements Serializable {
    private String pageRoute;
    private String rejectMsg;
    private boolean openPay;
    private boolean bindMp;
    private String merchantType;
    private String aliStsService;//sts token下载
    private String aliBucket;
    private String aliEndPoint;
    /**
     * Maps a string key to its CutData. getCutPic hands back this same map, so callers share it.
     */
    private Map<String, CutData> cutPic;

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

    public boolean isBindMp() {
        return bindMp;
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
}
