/*
 * Wraps every merchant back-end call the app makes and signs each request before handing it on.
 * Each public method follows the same steps. It reads the saved server-time offset from
 * preferences and turns it into a stamp string with DateTimeUtil.getStampToken. It puts that stamp
 * and the method's plain scalar arguments into a map, and MD5-hashes MD5Util's sign string of that
 * map into a token. It then passes the stamp, the token and the raw arguments to the matching
 * method of getAPIService(), composed with applySchedulers(). Callers share one instance from
 * getInstance, which also reloads the stored user token on every call. Arrays are signed as their
 * Arrays.toString text, while leading ids and Gson JSON arguments are passed along but never put
 * in the signature map.
 */
package com.lansavio.tiesimerchant.network;

import android.content.Context;
import android.text.TextUtils;

import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.module.AboutAsData;
import com.lansavio.tiesimerchant.module.ActivityDetailsData;
import com.lansavio.tiesimerchant.module.AppointListData;
import com.lansavio.tiesimerchant.module.BankInfoData;
import com.lansavio.tiesimerchant.module.BannerData;
import com.lansavio.tiesimerchant.module.BargainListData;
import com.lansavio.tiesimerchant.module.BaseInfoData;
import com.lansavio.tiesimerchant.module.CategoryListData;
import com.lansavio.tiesimerchant.module.CollageListData;
import com.lansavio.tiesimerchant.module.ConsultListData;
import com.lansavio.tiesimerchant.module.CustomerListData;
import com.lansavio.tiesimerchant.module.DecorationInfoData;
import com.lansavio.tiesimerchant.module.DeliveryData;
import com.lansavio.tiesimerchant.module.DiscountCouponData;
import com.lansavio.tiesimerchant.module.DiscountData;
import com.lansavio.tiesimerchant.module.FunctionData;
import com.lansavio.tiesimerchant.module.FundActivityData;
import com.lansavio.tiesimerchant.module.GeocoderData;
import com.lansavio.tiesimerchant.module.GoodsRecommendData;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.GoodsTypeData;
import com.lansavio.tiesimerchant.module.GroupAddGoodsData;
import com.lansavio.tiesimerchant.module.GroupBuyListBean;
import com.lansavio.tiesimerchant.module.GroupData;
import com.lansavio.tiesimerchant.module.GroupbuyListData;
import com.lansavio.tiesimerchant.module.HomepageData;
import com.lansavio.tiesimerchant.module.JointBuyListBean;
import com.lansavio.tiesimerchant.module.JointbuyData;
import com.lansavio.tiesimerchant.module.JointbuyListData;
import com.lansavio.tiesimerchant.module.ListForRecommendData;
import com.lansavio.tiesimerchant.module.MarketingData;
import com.lansavio.tiesimerchant.module.ModuleBaseBusiness;
import com.lansavio.tiesimerchant.module.MpInfoData;
import com.lansavio.tiesimerchant.module.OrderMealData;
import com.lansavio.tiesimerchant.module.OrderSearchData;
import com.lansavio.tiesimerchant.module.OrderTypeData;
import com.lansavio.tiesimerchant.module.PayOrderBalanceBean;
import com.lansavio.tiesimerchant.module.PayOrderData;
import com.lansavio.tiesimerchant.module.PayOrderData2;
import com.lansavio.tiesimerchant.module.PayOrderDetails;
import com.lansavio.tiesimerchant.module.PayOrderFundBean;
import com.lansavio.tiesimerchant.module.PayOrderFundData;
import com.lansavio.tiesimerchant.module.PrinterListData;
import com.lansavio.tiesimerchant.module.ProfileInfoData;
import com.lansavio.tiesimerchant.module.PropertyBean;
import com.lansavio.tiesimerchant.module.PropertyData;
import com.lansavio.tiesimerchant.module.PropertyForSkuData;
import com.lansavio.tiesimerchant.module.PropertyInfo;
import com.lansavio.tiesimerchant.module.QiniuUpData;
import com.lansavio.tiesimerchant.module.QrCodeData;
import com.lansavio.tiesimerchant.module.QualificationInfoData;
import com.lansavio.tiesimerchant.module.RechargeRuleData;
import com.lansavio.tiesimerchant.module.RedPacketData;
import com.lansavio.tiesimerchant.module.RedPacketUseData;
import com.lansavio.tiesimerchant.module.RedpacketListData;
import com.lansavio.tiesimerchant.module.RouteData;
import com.lansavio.tiesimerchant.module.ShipperData;
import com.lansavio.tiesimerchant.module.SkuData;
import com.lansavio.tiesimerchant.module.SpecialTopicData;
import com.lansavio.tiesimerchant.module.SpecialTopicInfo;
import com.lansavio.tiesimerchant.module.TableListData;
import com.lansavio.tiesimerchant.module.TechnicianData;
import com.lansavio.tiesimerchant.module.TechnicianInfo;
import com.lansavio.tiesimerchant.module.TechnicianProjectData;
import com.lansavio.tiesimerchant.module.TechnicianSwitchInfo;
import com.lansavio.tiesimerchant.module.TelephoneData;
import com.lansavio.tiesimerchant.module.TotalData;
import com.lansavio.tiesimerchant.module.TrackData;
import com.lansavio.tiesimerchant.module.UserBargainData;
import com.lansavio.tiesimerchant.module.UserDisCountCouponData;
import com.lansavio.tiesimerchant.module.UserInfoData;
import com.lansavio.tiesimerchant.module.VerifyListData;
import com.lansavio.tiesimerchant.module.VersionInfo;
import com.lansavio.tiesimerchant.module.WechatPayTypeData;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.MD5Util;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Inherits getAPIService() and applySchedulers() from RetrofitHelper. The stamp-and-sign sequence
 * is written out in full in every method, with no shared helper. So a change to how requests are
 * signed, or a new request field that the server checks, has to be made by hand in each method:
 * any argument passed to the service but not put in paramsMap is left out of the token.
 */
public class ApiWrapper extends RetrofitHelper {

    /**
     * Static copy of the preference stored under "user_token", with an empty string when nothing
     * is stored. It is overwritten on each getInstance call, so it holds the value read during the
     * latest call, not the value from when the instance was first built.
     */
    private static String userToken;

    /**
     * The single shared wrapper. It is created on the first getInstance call and then reused for
     * the life of the process.
     */
    private static ApiWrapper apiWrapper;

    /**
     * Returns the shared wrapper. Because the token reload sits outside the null check, each call
     * reads preferences again, even when the instance already exists.
     */
    public static ApiWrapper getInstance() {
        // Lazy creation: the first call builds the instance and every later call skips this
        // branch. There is no lock around the check.
        if (apiWrapper == null) {
            apiWrapper = new ApiWrapper();
        }
        // Reads the user token through the application context, not a caller's context, so the
        // lookup does not depend on which screen calls getInstance.
        userToken = PreferencesUtil.getString(TieSiMerchantApplication.getInstance().getApplicationContext(), "user_token", "");
        return apiWrapper;
    }

    //版本升级
    public Observable<VersionInfo> getVersion(Context mContext, String agent, String version) {
        // "server_time" holds a long saved elsewhere and falls back to 0 when it has never been
        // written. getStampToken turns it into the stamp string. This read and conversion happen
        // on every request, so a newly saved value affects the very next call.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        // The same currTime variable is both signed and sent. That keeps the stamp inside the
        // token identical to the stamp the service receives, which a second getStampToken call
        // could not promise.
        String currTime = DateTimeUtil.getStampToken(diffTime);
        // The map holds only the signature inputs. It is a HashMap, so the order of the put calls
        // has no effect on its iteration order; any fixed ordering the server expects must come
        // from buildSignStr.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("agent", agent);
        paramsMap.put("version", version);
        // Two steps: buildSignStr flattens the map into one string, and buildMD5 hashes it. The
        // resulting token travels next to currTime so the server can check that agent, version and
        // stamp are the values that were signed.
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        // Nothing is sent here. The method returns the service Observable after the scheduler
        // transform from RetrofitHelper, and subscribing to it is left to the caller.
        return getAPIService()
                .getVersion(currTime, token, agent, version)
                .compose(applySchedulers());
    }

    //七牛上传图片的凭证
    public Observable<QiniuUpData> qiniuuptoken(Context mContext) {
        // Only the stamp is signed, because this upload-credential request takes no other
        // arguments. The token therefore changes only when the stamp string changes.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .qiniuuptoken(currTime, token)
                .compose(applySchedulers());
    }

    //获取微信支付方式路由
    public Observable<RouteData> route(Context mContext) {
        // Same stamp-only signature as the upload-credential call. The payment routing comes back
        // as RouteData through the shared scheduler transform.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .route(currTime, token)
                .compose(applySchedulers());
    }

    //首页广告轮播栏代码
    public Observable<BannerData> bannerList(Context mContext) {
        // The banner request has no filters, so paramsMap keeps its single stampToken entry and
        // the signature depends on time alone.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .bannerList(currTime, token)
                .compose(applySchedulers());
    }

    //用户登陆
    public Observable<UserInfoData> login(Context mContext, String mobile, String password) {
        // Login needs no token from an earlier session. The signature covers the stamp plus both
        // credentials, so a wrong mobile number and a wrong password each give a different token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("mobile", mobile);
        // The password goes into the sign map exactly as passed. No separate hashing happens here
        // beyond the MD5 of the whole sign string.
        paramsMap.put("password", password);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .login(currTime, token, mobile, password)
                .compose(applySchedulers());
    }

    //首次设置密码
    public Observable<Object> setFirstPassword(Context mContext, String password) {
        // First-time password setup signs the stamp and the new password. Any change to the
        // password text after this point would no longer match the token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("password", password);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .setFirstPassword(currTime, token, password)
                .compose(applySchedulers());
    }

    //修改密码
    public Observable<Object> modifyPassword(Context mContext, String oldPassword, String newPassword) {
        // Both the old and the new password are signed under their own keys, so swapping the
        // arguments changes the token as well as the meaning of the request.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("oldPassword", oldPassword);
        paramsMap.put("newPassword", newPassword);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .modifyPassword(currTime, token, oldPassword, newPassword)
                .compose(applySchedulers());
    }

    //管家服务商户资料
    public Observable<ProfileInfoData> profileInfo(Context mContext) {
        // Read-only fetch of profile data: only the stamp is signed, and ProfileInfoData is
        // returned after the scheduler transform.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .profileInfo(currTime, token)
                .compose(applySchedulers());
    }

    //根据全文地址返回地址中文数组
    public Observable<GeocoderData> geocoder(Context mContext, String address) {
        // The free-text address is signed under "address" and forwarded unchanged. An empty string
        // is still put into the map, unlike the optional fields of updateTelephone.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("address", address);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .geocoder(currTime, token, address)
                .compose(applySchedulers());
    }

    //数据概况(顶部四个子区域)
    public Observable<TotalData> total(Context mContext) {
        // Summary figures need no parameters. The request carries only the time-based stamp and
        // its token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .total(currTime, token)
                .compose(applySchedulers());
    }

    //首页展示(首页依据商家开通的服务展示对应的首页)
    public Observable<HomepageData> homepageInfo(Context mContext) {
        // Home-page data is fetched with a stamp-only signature. Which home page the server
        // returns is decided on its side from the merchant, not by any argument here.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .homepageInfo(currTime, token)
                .compose(applySchedulers());
    }

    //营销数据
    public Observable<MarketingData> marketingData(Context mContext) {
        // Marketing figures use the same parameterless, stamp-only signature as total.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .marketingData(currTime, token)
                .compose(applySchedulers());
    }

    //功能展示区域
    public Observable<FunctionData> function(Context mContext) {
        // The function-area data request carries only the stamp and its token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .function(currTime, token)
                .compose(applySchedulers());
    }

    //获取商家信息的基本信息
    public Observable<BaseInfoData> baseInfo(Context mContext) {
        // Read half of the base-info pair; updateBaseInfo below sends the edited fields back.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .baseInfo(currTime, token)
                .compose(applySchedulers());
    }

    //修改基本信息
    public Observable<Object> updateBaseInfo(Context mContext, String merchantName, String merchantEntity, String companyType, boolean openPay) {
        // All four editable base-info fields are signed, including the boolean, so each value the
        // server stores is covered by the token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("merchantName", merchantName);
        paramsMap.put("merchantEntity", merchantEntity);
        paramsMap.put("companyType", companyType);
        // openPay is autoboxed to a Boolean inside the Object map. The text it contributes to the
        // sign string depends on how buildSignStr stringifies values.
        paramsMap.put("openPay", openPay);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .updateBaseInfo(currTime, token, merchantName, merchantEntity, companyType, openPay)
                .compose(applySchedulers());
    }

    //获取商家资质信息
    public Observable<QualificationInfoData> qualificationInfo(Context mContext) {
        // Fetches qualification details with a stamp-only signature. updateQualificationInfo
        // writes them back.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .qualificationInfo(currTime, token)
                .compose(applySchedulers());
    }

    //更新商家资质信息
    public Observable<Object> updateQualificationInfo(Context mContext, String idCardName, String idCardNo, String idCardOneUrl, String idCardTwoUrl, String licenceName, String licenceNo, String licenceUrl, String hygienicUrl) {
        // Eight identity and licence fields are signed one by one. All of them, including the
        // image URL strings, must be put in the map for the token to cover them.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // Each key matches its parameter name. Null strings are still put into the map, because no
        // emptiness check guards these entries.
        paramsMap.put("idCardName", idCardName);
        paramsMap.put("idCardNo", idCardNo);
        paramsMap.put("idCardOneUrl", idCardOneUrl);
        paramsMap.put("idCardTwoUrl", idCardTwoUrl);
        paramsMap.put("licenceName", licenceName);
        paramsMap.put("licenceNo", licenceNo);
        paramsMap.put("licenceUrl", licenceUrl);
        paramsMap.put("hygienicUrl", hygienicUrl);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .updateQualificationInfo(currTime, token, idCardName, idCardNo, idCardOneUrl, idCardTwoUrl, licenceName, licenceNo, licenceUrl, hygienicUrl)
                .compose(applySchedulers());
    }

    //获取商家银行卡信息
    public Observable<BankInfoData> bankInfo(Context mContext) {
        // Bank details are read with a stamp-only signature and returned as BankInfoData.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .bankInfo(currTime, token)
                .compose(applySchedulers());
    }

    //更新商家银行卡信息
    public Observable<Object> updateBankInfo(Context mContext, String bankCardType, String bankName, int bankProvinceId, int bankCityId, String bankBranch, String bankCardName, String bankCardNo) {
        // The bank update signs seven fields. Province and city ids arrive as int and are boxed to
        // Integer in the map.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("bankCardType", bankCardType);
        paramsMap.put("bankName", bankName);
        // Region ids are numbers here but strings in other methods, so their signed text comes
        // from Integer, not from a string the caller formatted.
        paramsMap.put("bankProvinceId", bankProvinceId);
        paramsMap.put("bankCityId", bankCityId);
        paramsMap.put("bankBranch", bankBranch);
        paramsMap.put("bankCardName", bankCardName);
        paramsMap.put("bankCardNo", bankCardNo);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .updateBankInfo(currTime, token, bankCardType, bankName, bankProvinceId, bankCityId, bankBranch, bankCardName, bankCardNo)
                .compose(applySchedulers());
    }

    //获取商家装修信息
    public Observable<DecorationInfoData> decorationInfo(Context mContext) {
        // Read side of shop decoration settings; only the stamp is signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .decorationInfo(currTime, token)
                .compose(applySchedulers());
    }

    //修改商家装修信息
    public Observable<Object> updateDecorationInfo(Context mContext, String merchantName, int provinceId, int cityId, String address, String logoUrl, String servicePhone, String longitude, String latitude, String shopHours, boolean pause) {
        // Decoration update signs all ten shop fields. Coordinates, hours and the pause flag
        // therefore all take part in the token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("merchantName", merchantName);
        paramsMap.put("provinceId", provinceId);
        paramsMap.put("cityId", cityId);
        paramsMap.put("address", address);
        paramsMap.put("logoUrl", logoUrl);
        paramsMap.put("servicePhone", servicePhone);
        // Longitude and latitude are strings, so they are signed exactly as the caller formatted
        // them; "120.1" and "120.10" give different tokens.
        paramsMap.put("longitude", longitude);
        paramsMap.put("latitude", latitude);
        paramsMap.put("shopHours", shopHours);
        // The pause flag is a boxed Boolean entry, handled the same way as openPay in
        // updateBaseInfo.
        paramsMap.put("pause", pause);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .updateDecorationInfo(currTime, token, merchantName, provinceId, cityId, address, logoUrl, servicePhone, longitude, latitude, shopHours, pause)
                .compose(applySchedulers());
    }

    //获取商家banner数据
    public Observable<DecorationInfoData> bannerInfo(Context mContext) {
        // The banner fetch returns DecorationInfoData, the same response type as decorationInfo,
        // and signs only the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .bannerInfo(currTime, token)
                .compose(applySchedulers());
    }

    //修改商家banner数据
    public Observable<Object> updateBannerInfo(Context mContext, String[] bannerList) {
        // Banner update: the array is signed as one text entry and passed on to the service as the
        // raw String[].
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // A null or empty array leaves the "bannerList" key out of the map entirely, while the
        // array itself (possibly null) is still passed to the service.
        if (bannerList != null && bannerList.length > 0) {
            // Arrays.toString joins elements with ", " inside brackets. For example
            // {"a.jpg","b.jpg"} becomes "[a.jpg, b.jpg]", so element order changes the token.
            paramsMap.put("bannerList", Arrays.toString(bannerList));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .updateBannerInfo(currTime, token, bannerList)
                .compose(applySchedulers());
    }

    //获取电话外卖配置信息
    public Observable<TelephoneData> telephone(Context mContext) {
        // Phone-order settings are read with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .telephone(currTime, token)
                .compose(applySchedulers());
    }

    //更新电话外卖配置信息
    public Observable<Object> updateTelephone(Context mContext, String status, String servicePhone) {
        // Status is always signed. The phone number is signed only when it has text.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("status", status);
        // TextUtils.isEmpty is true for both null and "". In either case "servicePhone" is left
        // out of the signature, though the same value is still passed to updateTelephone on the
        // service.
        if (!TextUtils.isEmpty(servicePhone)) {
            paramsMap.put("servicePhone", servicePhone);
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .updateTelephone(currTime, token, status, servicePhone)
                .compose(applySchedulers());
    }

    //获取自助外卖配置信息
    public Observable<TelephoneData> takeAway(Context mContext) {
        // Self-service takeaway settings come back as TelephoneData, the same type used for phone
        // orders, with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .takeAway(currTime, token)
                .compose(applySchedulers());
    }

    //更新自助外卖置信息
    public Observable<Object> updateTakeAway(Context mContext, String status, String mpCodeUrl) {
        // Same optional-field rule as updateTelephone: status is always signed, and mpCodeUrl only
        // when non-empty.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("status", status);
        // A null or empty mpCodeUrl drops the key from the sign map but is still forwarded to the
        // service.
        if (!TextUtils.isEmpty(mpCodeUrl)) {
            paramsMap.put("mpCodeUrl", mpCodeUrl);
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .updateTakeAway(currTime, token, status, mpCodeUrl)
                .compose(applySchedulers());
    }


    //获取关于我们配置信息
    public Observable<AboutAsData> aboutAsInfo(Context mContext) {
        // About-us configuration is fetched with only the stamp signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .aboutAsInfo(currTime, token)
                .compose(applySchedulers());
    }

    //更新关于我们置信息
    public Observable<Object> aboutAsUpdate(Context mContext, String status, String remark, String[] picUrls) {
        // Status and remark are always signed. The picture list is signed only when it holds at
        // least one URL.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("status", status);
        paramsMap.put("remark", remark);
        // Null-safe check: a null or zero-length picUrls skips the key, and otherwise the list is
        // signed in its bracketed Arrays.toString form.
        if (picUrls != null && picUrls.length > 0) {
            paramsMap.put("picUrls", Arrays.toString(picUrls));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .aboutAsUpdate(currTime, token, status, remark, picUrls)
                .compose(applySchedulers());
    }

    //获取支付配置
    public Observable<AboutAsData> paymentInfo(Context mContext) {
        // Payment settings reuse the AboutAsData response type and sign only the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .paymentInfo(currTime, token)
                .compose(applySchedulers());
    }

    //更新支付配置
    public Observable<Object> paymentUpdate(Context mContext, String status) {
        // The payment update signs the single status string together with the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("status", status);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .paymentUpdate(currTime, token, status)
                .compose(applySchedulers());
    }

    //装修相关接口  微信公众号相关配置
    //获取客户列表
    public Observable<CustomerListData> customerList(Context mContext, int page) {
        // The customer list is paged. The page number is boxed and signed, so each page request
        // carries a different token even with the same stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .customerList(currTime, token, page)
                .compose(applySchedulers());
    }

    //获取微信公众号相关配置信息
    public Observable<MpInfoData> mpInfo(Context mContext) {
        // WeChat official-account settings are read with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .mpInfo(currTime, token)
                .compose(applySchedulers());
    }

    //更新微信公众号相关配置
    public Observable<Object> updateMpInfo(Context mContext, String originalId, String appId, String appSecret, String wechatPayType, String partnerId, String partnerKey) {
        // All six account and payment fields are signed as given. A null argument is still put
        // into the map under its key.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("originalId", originalId);
        paramsMap.put("appId", appId);
        paramsMap.put("appSecret", appSecret);
        paramsMap.put("wechatPayType", wechatPayType);
        paramsMap.put("partnerId", partnerId);
        paramsMap.put("partnerKey", partnerKey);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .updateMpInfo(currTime, token, originalId, appId, appSecret, wechatPayType, partnerId, partnerKey)
                .compose(applySchedulers());
    }

    //获取微信支付类型列表
    public Observable<WechatPayTypeData> wechatPayTypeList(Context mContext) {
        // The list of WeChat pay types needs no parameters beyond the signed stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .wechatPayTypeList(currTime, token)
                .compose(applySchedulers());
    }

    //获取商品分类列表
    public Observable<CategoryListData> categoryList(Context mContext) {
        // Category list fetch; only the stamp is signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .categoryList(currTime, token)
                .compose(applySchedulers());
    }

    //添加商品分类
    public Observable<Object> categoryAdd(Context mContext, String categoryName, String picUrl) {
        // A new category signs its name and picture URL. The server assigns the id, so none is
        // sent.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("categoryName", categoryName);
        paramsMap.put("picUrl", picUrl);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .categoryAdd(currTime, token, categoryName, picUrl)
                .compose(applySchedulers());
    }

    //修改商品分类
    public Observable<Object> categoryUpdate(Context mContext, long id, String categoryName, String picUrl) {
        // The category update signs name and picture but not id. The id is passed first to the
        // service call and lies outside the token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("categoryName", categoryName);
        paramsMap.put("picUrl", picUrl);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        // The argument order is id first, then stamp and token. This differs from the add call,
        // which has no id.
        return getAPIService()
                .categoryUpdate(id, currTime, token, categoryName, picUrl)
                .compose(applySchedulers());
    }

    //删除商品分类
    public Observable<Object> categoryDelete(Context mContext, long id) {
        // Deleting signs the stamp alone. The category id is passed to the service but takes no
        // part in the signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .categoryDelete(id, currTime, token)
                .compose(applySchedulers());
    }

    //商品分类排序
    public Observable<Object> categoryEditList(Context mContext, Long[] categoryIds) {
        // Reordering sends the complete id list in its new order. The signed text follows that
        // order, so the same ids in another order give another token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // categoryIds.length is read without a null check, so callers must pass a non-null array.
        // An empty array simply leaves "categoryIds" unsigned. For example {5L, 2L} is signed as
        // "[5, 2]".
        if (categoryIds.length > 0) {
            paramsMap.put("categoryIds", Arrays.toString(categoryIds));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .categoryEditList(currTime, token, categoryIds)
                .compose(applySchedulers());
    }

    /*商品配置相关接口*/
    //添加商品
    public Observable<Object> goodsAdd(Context mContext, String picUrl, String goodsName, float price, String remark, long categoryId, String goodsStatus, String[] picUrls, boolean singleProperty, boolean samePrice, float maxPrice, int stock, JsonArray skuList, long[] propertyIds, String goodsType) {
        // Adding goods signs every scalar field plus the picture and property arrays. The skuList
        // JSON travels only as a call argument.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("picUrl", picUrl);
        paramsMap.put("goodsName", goodsName);
        // price and maxPrice are floats boxed to Float. Their signed text comes from the float
        // value, such as 9.9f.
        paramsMap.put("price", price);
        paramsMap.put("remark", remark);
        paramsMap.put("categoryId", categoryId);
        paramsMap.put("goodsStatus", goodsStatus);
        paramsMap.put("singleProperty", singleProperty);
        paramsMap.put("samePrice", samePrice);
        paramsMap.put("maxPrice", maxPrice);
        paramsMap.put("stock", stock);
        // goodsType is signed here, but goodsUpdate below has no such key, because it takes no
        // goodsType argument.
        paramsMap.put("goodsType", goodsType);
        // Extra pictures are signed only when the array is non-null and non-empty, the same rule
        // as for banners.
        if (picUrls != null && picUrls.length > 0) {
            paramsMap.put("picUrls", Arrays.toString(picUrls));
        }
        // propertyIds is a primitive long[]. Arrays.toString(long[]) gives text such as "[1, 2]",
        // the same shape as the boxed Long[] lists elsewhere.
        if (propertyIds != null && propertyIds.length > 0) {
            paramsMap.put("propertyIds", Arrays.toString(propertyIds));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        // skuList, a Gson JsonArray, is passed to the service but was never put in paramsMap, so
        // its contents are not covered by the token.
        return getAPIService()
                .goodsAdd(currTime, token, picUrl, goodsName, price, remark, categoryId, goodsStatus, picUrls, singleProperty, samePrice, maxPrice, stock, skuList, propertyIds, goodsType)
                .compose(applySchedulers());
    }

    //获取推荐分类列表
    public Observable<GoodsRecommendData> goodsRecommendList(Context mContext) {
        // Recommended-category list fetch with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsRecommendList(currTime, token)
                .compose(applySchedulers());
    }

    //推荐分类内商品排序
    public Observable<Object> goodsEditList(Context mContext, Long[] goodsIds, long categoryId) {
        // Sorting goods inside a recommended category signs both the category id and the ordered
        // goods list.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("categoryId", categoryId);
        // Like categoryEditList, this reads goodsIds.length directly and needs a non-null array.
        // An empty array signs only stampToken and categoryId.
        if (goodsIds.length > 0) {
            paramsMap.put("goodsIds", Arrays.toString(goodsIds));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsEditList(currTime, token, goodsIds, categoryId)
                .compose(applySchedulers());
    }

    //删除推荐分类
    public Observable<Object> goodsrecommendDelete(Context mContext, long recommendId) {
        // Removing a recommended category signs only the stamp. recommendId is passed as the
        // leading argument.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsrecommendDelete(recommendId, currTime, token)
                .compose(applySchedulers());
    }

    //推荐分类排序
    public Observable<Object> goodsRecommendEditList(Context mContext, Long[] recommendId) {
        // Reorders the recommended categories themselves. The array is signed under the singular
        // key "recommendId", even though it holds every id.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        if (recommendId.length > 0) {
            // Same non-null, skip-when-empty rule as the other sort calls.
            paramsMap.put("recommendId", Arrays.toString(recommendId));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsRecommendEditList(currTime, token, recommendId)
                .compose(applySchedulers());
    }

    //推荐分类添加商品中的选项
    public Observable<ListForRecommendData> listForRecommend(Context mContext) {
        // Fetches the goods that can be added to a recommended category. No filters are sent, so
        // only the stamp is signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .listForRecommend(currTime, token)
                .compose(applySchedulers());
    }

    //推荐分类添加商品
    public Observable<Object> goodsRecommendAdd(Context mContext, Long[] goodsIds) {
        // Adds the listed goods to a recommendation. Their ids are signed as one bracketed string
        // when the array is non-empty.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // An empty goodsIds array leaves the token covering only the stamp, but the empty array is
        // still sent.
        if (goodsIds.length > 0) {
            paramsMap.put("goodsIds", Arrays.toString(goodsIds));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsRecommendAdd(currTime, token, goodsIds)
                .compose(applySchedulers());
    }

    //商品配置中数据获取
    public Observable<ListForRecommendData> listForOrder(Context mContext, boolean category, long categoryId) {
        // Goods data for the goods settings screen. The category flag and the category id are both
        // signed, whatever value the id has.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // category is boxed to Boolean. Both keys are always present, so the server receives a
        // signed categoryId even when the flag is false.
        paramsMap.put("category", category);
        paramsMap.put("categoryId", categoryId);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .listForOrder(currTime, token, category, categoryId)
                .compose(applySchedulers());
    }

    //获取商品列表
    public Observable<ListForRecommendData> goodsList(Context mContext, boolean category, long categoryId, String goodsStatus, int page) {
        // Paged goods list. The category flag, category id, status filter and page are all signed,
        // so changing any filter changes the token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("category", category);
        paramsMap.put("categoryId", categoryId);
        paramsMap.put("goodsStatus", goodsStatus);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsList(currTime, token, category, categoryId, goodsStatus, page)
                .compose(applySchedulers());
    }

    //删除商品
    public Observable<Object> goodsDelete(Context mContext, long id) {
        // Deleting goods signs just the stamp. The goods id is passed to the service as the first
        // argument.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsDelete(id, currTime, token)
                .compose(applySchedulers());
    }

    //商品下架
    public Observable<Object> goodsOffSale(Context mContext, long id) {
        // Taking goods off sale mirrors goodsDelete: the id is outside the signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsOffSale(id, currTime, token)
                .compose(applySchedulers());
    }

    //商品上架
    public Observable<Object> goodsOnSale(Context mContext, long id, long categoryId) {
        // Putting goods on sale signs the target categoryId but not the goods id, which is passed
        // first.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // Only categoryId joins the stamp in the map here.
        paramsMap.put("categoryId", categoryId);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsOnSale(id, currTime, token, categoryId)
                .compose(applySchedulers());
    }

    //修改商品
    public Observable<Object> goodsUpdate(Context mContext, long id, String picUrl, String goodsName, float price, String remark, long categoryId, String goodsStatus, String[] picUrls, boolean singleProperty, boolean samePrice, float maxPrice, int stock, JsonArray skuList, long[] propertyIds) {
        // The goods update signs the same scalar fields as goodsAdd, apart from goodsType. The
        // goods id leads the service call, unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("picUrl", picUrl);
        paramsMap.put("goodsName", goodsName);
        paramsMap.put("price", price);
        paramsMap.put("remark", remark);
        paramsMap.put("categoryId", categoryId);
        paramsMap.put("goodsStatus", goodsStatus);
        paramsMap.put("singleProperty", singleProperty);
        paramsMap.put("samePrice", samePrice);
        paramsMap.put("maxPrice", maxPrice);
        paramsMap.put("stock", stock);
        // Picture and property arrays follow the same null-and-empty skip as in goodsAdd.
        if (picUrls != null && picUrls.length > 0) {
            paramsMap.put("picUrls", Arrays.toString(picUrls));
        }
        if (propertyIds != null && propertyIds.length > 0) {
            paramsMap.put("propertyIds", Arrays.toString(propertyIds));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        // skuList is again passed as a JsonArray outside the signature, and id comes before the
        // stamp and token.
        return getAPIService()
                .goodsUpdate(id, currTime, token, picUrl, goodsName, price, remark, categoryId, goodsStatus, picUrls, singleProperty, samePrice, maxPrice, stock, skuList, propertyIds)
                .compose(applySchedulers());
    }

    //商品搜索
    public Observable<ListForRecommendData> goodsSearch(Context mContext, String goodsName) {
        // Goods search signs the name being searched, so each query text yields its own token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("goodsName", goodsName);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsSearch(currTime, token, goodsName)
                .compose(applySchedulers());
    }

    //查询商品详情
    public Observable<GoodsRecommendDean> goodsInfo(Context mContext, long id) {
        // Goods detail fetch returns GoodsRecommendDean. The id is passed unsigned and only the
        // stamp is hashed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsInfo(id, currTime, token)
                .compose(applySchedulers());
    }

    //查询商品SKU
    public Observable<SkuData> skuList(Context mContext, long id) {
        // The SKU list for one goods id; the id is outside the sign map.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .skuList(id, currTime, token)
                .compose(applySchedulers());
    }

    //获取商品类型列表
    public Observable<GoodsTypeData> goodsTypeList(Context mContext) {
        // Goods type list; the signature covers the stamp only.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsTypeList(currTime, token)
                .compose(applySchedulers());
    }

    /*团购处理*/
    //获取团购商品列表
    public Observable<ListForRecommendData> goodsListForGroupBuy(Context mContext) {
        // Goods that can join a group-buy are fetched with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .goodsListForGroupBuy(currTime, token)
                .compose(applySchedulers());
    }

    //获取团购添加的商品列表
    public Observable<GroupAddGoodsData> groupBuyAddGoods(Context mContext, JsonArray skuList) {
        // The selected SKUs go to the service as a JsonArray without being signed, so the token
        // covers only the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .groupBuyAddGoods(currTime, token, skuList)
                .compose(applySchedulers());
    }

    //获取团购列表
    public Observable<GroupbuyListData> groupbuyList(Context mContext, String groupBuyStatus, int page) {
        // Paged group-buy list filtered by status. Both the status and the page are signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("groupBuyStatus", groupBuyStatus);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .groupbuyList(currTime, token, groupBuyStatus, page)
                .compose(applySchedulers());
    }

    //获取团购数据
    public Observable<GroupBuyListBean> groupbuyData(Context mContext, long id) {
        // Statistics for one group-buy, returned as GroupBuyListBean; the id is passed unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .groupbuyData(id, currTime, token)
                .compose(applySchedulers());
    }

    //获取团购详情信息
    public Observable<GroupData> groupbuyInfo(Context mContext, long id) {
        // Group-buy detail for editing, returned as GroupData; only the stamp is hashed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .groupbuyInfo(id, currTime, token)
                .compose(applySchedulers());
    }

    //创建团购商品
    public Observable<Object> groupUpdateDetail(Context mContext, String picUrl, String goupBuyName, double price, int totalNum, String sellStartTime, String sellEndTime, String verifyStartTime,
                                                String verifyEndTime, boolean appointment, boolean useMulti, int useMultiNum, boolean pack, boolean multiPreference, boolean useTimeLimit,
                                                boolean useTimeWeekend, boolean useTimeHoliday, boolean useTimeWholeDay, String[] useTimeSlot, String remark, String[] picUrls, boolean showPack, String goodsTotalPrice,
                                                JsonArray list, boolean addGoods, String goodsRemark, boolean useTimeWorkDay) {
        // Creates a group-buy from a long list of fields. Scalars and arrays are signed, while the
        // goods JsonArray list is only forwarded.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        // Entries go in before stampToken is added further down. Since HashMap order ignores
        // insertion order, that position has no effect on the signature.
        paramsMap.put("picUrl", picUrl);
        // The parameter is named goupBuyName, but it is signed under the key "groupBuyName". The
        // server-side key is the spelling that matters.
        paramsMap.put("groupBuyName", goupBuyName);
        paramsMap.put("price", price);
        paramsMap.put("totalNum", totalNum);
        paramsMap.put("sellStartTime", sellStartTime);
        paramsMap.put("sellEndTime", sellEndTime);
        paramsMap.put("verifyStartTime", verifyStartTime);
        // stampToken is added partway through the block. This gives the same map as adding it
        // first.
        paramsMap.put("stampToken", currTime);
        paramsMap.put("verifyEndTime", verifyEndTime);
        paramsMap.put("appointment", appointment);
        paramsMap.put("useMulti", useMulti);
        paramsMap.put("useMultiNum", useMultiNum);
        paramsMap.put("pack", pack);
        paramsMap.put("multiPreference", multiPreference);
        paramsMap.put("useTimeLimit", useTimeLimit);
        paramsMap.put("useTimeHoliday", useTimeHoliday);
        paramsMap.put("useTimeWeekend", useTimeWeekend);
        paramsMap.put("useTimeWholeDay", useTimeWholeDay);
        paramsMap.put("showPack", showPack);
        paramsMap.put("remark", remark);
        paramsMap.put("addGoods", addGoods);
        paramsMap.put("goodsRemark", goodsRemark);
        paramsMap.put("goodsTotalPrice", goodsTotalPrice);
        paramsMap.put("useTimeWorkDay", useTimeWorkDay);
        // picUrls.length is read with no null check, so this method needs a non-null picture
        // array. An empty array leaves "picUrls" unsigned.
        if (picUrls.length > 0) {
            paramsMap.put("picUrls", Arrays.toString(picUrls));
        }
        // useTimeSlot is null-safe. When present, {"09:00-12:00"} is signed as "[09:00-12:00]".
        if (useTimeSlot != null && useTimeSlot.length > 0) {
            paramsMap.put("useTimeSlot", Arrays.toString(useTimeSlot));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        // Arguments reach the service in its own order, which differs from the map's put order,
        // and list is passed without being signed.
        return getAPIService()
                .groupUpdateDetail(currTime, token, picUrl, goupBuyName, price, totalNum, sellStartTime, sellEndTime, verifyStartTime, verifyEndTime,
                        appointment, useMulti, useMultiNum, pack, multiPreference, useTimeLimit, useTimeWeekend, useTimeHoliday, useTimeWholeDay, useTimeSlot, remark, picUrls, showPack,
                        goodsTotalPrice, list, addGoods, goodsRemark, useTimeWorkDay)
                .compose(applySchedulers());
    }

    //团购失效
    public Observable<Object> groupbuyInvalid(Context mContext, long id) {
        // Invalidating a group-buy signs only the stamp; the id is passed first.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .groupbuyInvalid(id, currTime, token)
                .compose(applySchedulers());
    }

    //获取团购详情列表
    public Observable<ActivityDetailsData> groupbuyDetailsList(Context mContext, long id, boolean used, int page) {
        // The list of redemption records for one group-buy signs the used filter and the page, but
        // not the id.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // used is a boxed Boolean, so the redeemed and unredeemed views are signed differently.
        paramsMap.put("used", used);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .groupbuyDetailsList(id, currTime, token, used, page)
                .compose(applySchedulers());
    }

    //在售中的团购列表
    public Observable<GroupbuyListData> groupbuyOnSalelist(Context mContext) {
        // Group-buys currently on sale, with no paging and a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .groupbuyOnSalelist(currTime, token)
                .compose(applySchedulers());
    }

    /*优惠卷相关*/
    //优惠卷商品信息
    public Observable<GroupAddGoodsData> merchantPreference(Context mContext) {
        // Coupon goods information comes back as GroupAddGoodsData, the same type as
        // groupBuyAddGoods, and only the stamp is signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .merchantPreference(currTime, token)
                .compose(applySchedulers());
    }

    //创建优惠券
    public Observable<Object> discountCouponAdd(Context mContext, double price, String targetUser, String issueStartTime, String issueEndTime,
                                                boolean minAmountLimit, float minAmount, boolean dayNumLimt, int totalNum, boolean multiPreference,
                                                boolean giveOtherUser, int verifyDays, float afterPayAmount) {
        // Coupon creation signs all twelve fields, so every limit and amount the server stores is
        // covered by the token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // The coupon price is a double here, while the red-packet price below is a float. Each is
        // boxed to its own wrapper type for signing.
        paramsMap.put("price", price);
        paramsMap.put("targetUser", targetUser);
        paramsMap.put("issueStartTime", issueStartTime);
        paramsMap.put("issueEndTime", issueEndTime);
        paramsMap.put("minAmountLimit", minAmountLimit);
        paramsMap.put("minAmount", minAmount);
        // The parameter dayNumLimt is signed under the key "dayNumLimit", and the service receives
        // the value by position.
        paramsMap.put("dayNumLimit", dayNumLimt);
        paramsMap.put("totalNum", totalNum);
        paramsMap.put("multiPreference", multiPreference);
        paramsMap.put("giveOtherUser", giveOtherUser);
        paramsMap.put("verifyDays", verifyDays);
        // afterPayAmount is a float, boxed and signed like minAmount.
        paramsMap.put("afterPayAmount", afterPayAmount);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .discountCouponAdd(currTime, token, price, targetUser, issueStartTime, issueEndTime, minAmountLimit, minAmount, dayNumLimt, totalNum,
                        multiPreference, giveOtherUser, verifyDays, afterPayAmount)
                .compose(applySchedulers());
    }

    //优惠卷列表
    public Observable<DiscountCouponData> discountCouponList(Context mContext, String discountCouponStatus, int page) {
        // Paged coupon list filtered by status; both values are signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("discountCouponStatus", discountCouponStatus);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .discountCouponList(currTime, token, discountCouponStatus, page)
                .compose(applySchedulers());
    }

    //优惠券数据
    public Observable<DiscountData> discountCouponData(Context mContext, long id) {
        // Statistics for one coupon, returned as DiscountData. The coupon id is passed unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .discountCouponData(id, currTime, token)
                .compose(applySchedulers());
    }

    //优惠券失效
    public Observable<Object> discountCouponInvalid(Context mContext, long id) {
        // Invalidating a coupon hashes only the stamp. Which coupon is affected depends on the
        // unsigned id alone.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .discountCouponInvalid(id, currTime, token)
                .compose(applySchedulers());
    }

    //获取优惠券详情列表
    public Observable<UserDisCountCouponData> discountCouponDetailsList(Context mContext, long id, boolean used, int page) {
        // Per-user coupon records, filtered by used and paged. Both filters are signed and the
        // coupon id is not.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("used", used);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .discountCouponDetailsList(id, currTime, token, used, page)
                .compose(applySchedulers());
    }

    /*红包相关*/
    //红包列表
    public Observable<RedpacketListData> redpacketList(Context mContext, String redPacketStatus, int page) {
        // Paged red-packet list filtered by status; status and page are signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("redPacketStatus", redPacketStatus);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .redpacketList(currTime, token, redPacketStatus, page)
                .compose(applySchedulers());
    }

    //红包失效
    public Observable<Object> redpacketInvalid(Context mContext, long id) {
        // Invalidating a red packet follows the same id-outside-signature pattern as for coupons.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .redpacketInvalid(id, currTime, token)
                .compose(applySchedulers());
    }

    //创建红包
    public Observable<Object> redpacketAdd(Context mContext, float price, int couponNum, String targetUser, String issueStartTime,
                                           String issueEndTime, boolean minAmountLimit, float minAmount, boolean dayNumLimt,
                                           int totalNum, boolean multiPreference, int shareDays, int verifyDays, float afterPayAmount) {
        // Red-packet creation signs thirteen fields, including couponNum and shareDays, which
        // coupons do not have.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // price is a float for red packets, so it is boxed as Float, not Double.
        paramsMap.put("price", price);
        paramsMap.put("couponNum", couponNum);
        paramsMap.put("targetUser", targetUser);
        paramsMap.put("issueStartTime", issueStartTime);
        paramsMap.put("issueEndTime", issueEndTime);
        paramsMap.put("minAmountLimit", minAmountLimit);
        paramsMap.put("minAmount", minAmount);
        // Same renaming as for coupons: dayNumLimt is signed under "dayNumLimit".
        paramsMap.put("dayNumLimit", dayNumLimt);
        paramsMap.put("totalNum", totalNum);
        paramsMap.put("multiPreference", multiPreference);
        // shareDays is an int and is signed as an Integer entry next to verifyDays.
        paramsMap.put("shareDays", shareDays);
        paramsMap.put("verifyDays", verifyDays);
        paramsMap.put("afterPayAmount", afterPayAmount);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .redpacketAdd(currTime, token, price, couponNum, targetUser, issueStartTime, issueEndTime, minAmountLimit,
                        minAmount, dayNumLimt, totalNum, multiPreference, shareDays, verifyDays, afterPayAmount)
                .compose(applySchedulers());
    }

    //红包数据
    public Observable<RedPacketData> redPacketData(Context mContext, long id) {
        // Statistics for one red packet. The id is outside the sign map.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .redPacketData(id, currTime, token)
                .compose(applySchedulers());
    }

    //红包使用详情列表
    public Observable<RedPacketUseData> redPacketUseList(Context mContext, long id, boolean used, int page) {
        // Red-packet usage records: used and page are signed, the id is not.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("used", used);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .redPacketUseList(id, currTime, token, used, page)
                .compose(applySchedulers());
    }

    /*扫码核销*/
    //获取二维码信息
    public Observable<QrCodeData> qrCodeInfo(Context mContext, String qrCode) {
        // Looks up what a scanned code refers to. The raw code string is signed, so the token is
        // tied to that exact code.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("qrCode", qrCode);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .qrCodeInfo(currTime, token, qrCode)
                .compose(applySchedulers());
    }

    //核销优惠证
    public Observable<Object> qrCodeVerify(Context mContext, String qrCode) {
        // Redeems the scanned code, signing the same qrCode key as qrCodeInfo. The lookup and the
        // redemption therefore sign identical payloads apart from the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("qrCode", qrCode);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .qrCodeVerify(currTime, token, qrCode)
                .compose(applySchedulers());
    }

    //核销完成列表
    public Observable<VerifyListData> qrCodeVerifyList(Context mContext, int page) {
        // History of redeemed codes, paged; page and stamp are signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .qrCodeVerifyList(currTime, token, page)
                .compose(applySchedulers());
    }

    //订单列表
    public Observable<PayOrderData> payOrderList(Context mContext, String orderType, String status, int page) {
        // General order list filtered by type and status, paged. All three filters are signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("orderType", orderType);
        paramsMap.put("status", status);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .payOrderList(currTime, token, orderType, status, page)
                .compose(applySchedulers());
    }

    //外卖、堂食订单列表
    public Observable<PayOrderData2> payOrderList2(Context mContext, String status, String userPayOrderType, int page) {
        // Takeaway and dine-in orders are filtered by status and userPayOrderType. The result type
        // is PayOrderData2.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("status", status);
        paramsMap.put("userPayOrderType", userPayOrderType);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .payOrderList2(currTime, token, status, userPayOrderType, page)
                .compose(applySchedulers());
    }

    //商城订单列表
    public Observable<PayOrderData2> mallOrderList(Context mContext, String status, String userPayOrderType, int page) {
        // Mall orders share their parameters and PayOrderData2 result with payOrderList2 but call
        // a different service method.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("status", status);
        paramsMap.put("userPayOrderType", userPayOrderType);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .mallOrderList(currTime, token, status, userPayOrderType, page)
                .compose(applySchedulers());
    }

    //快递公司列表
    public Observable<ShipperData> shipperList(Context mContext) {
        // Courier company list with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .shipperList(currTime, token)
                .compose(applySchedulers());
    }

    //发送快递单号
    public Observable<Object> sendExpress(Context mContext, long userPayOrderId, String shipperCode, String expressNum) {
        // Shipping details are signed together with the order id, because here the id is a normal
        // parameter, not a leading argument.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("shipperCode", shipperCode);
        paramsMap.put("expressNum", expressNum);
        // userPayOrderId is boxed to Long and signed. payOrderInfo, by contrast, passes the same
        // kind of id unsigned.
        paramsMap.put("userPayOrderId", userPayOrderId);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .sendExpress(currTime, token, userPayOrderId, shipperCode, expressNum)
                .compose(applySchedulers());
    }

    //送货完成确认
    public Observable<Object> deliveryFinished(Context mContext, long userPayOrderId) {
        // Confirming delivery signs the order id along with the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("userPayOrderId", userPayOrderId);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .deliveryFinished(currTime, token, userPayOrderId)
                .compose(applySchedulers());
    }

    //快递轨迹信息
    public Observable<TrackData> trackExpress(Context mContext, long userPayOrderId) {
        // Courier tracking signs the order id as well.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("userPayOrderId", userPayOrderId);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .trackExpress(currTime, token, userPayOrderId)
                .compose(applySchedulers());
    }

    //订单详情
    public Observable<PayOrderDetails> payOrderInfo(Context mContext, long userPayOrderId) {
        // Order detail passes userPayOrderId as the leading argument and hashes only the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        // The service call takes the id first, then the stamp and token. This order differs from
        // the three order-id methods just above.
        return getAPIService()
                .payOrderInfo(userPayOrderId, currTime, token)
                .compose(applySchedulers());
    }

    //订单搜索
    public Observable<OrderSearchData> payOrderSearch(Context mContext, String outTradeNo) {
        // Order search signs the trade number text, so each search string gets its own token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("outTradeNo", outTradeNo);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .payOrderSearch(currTime, token, outTradeNo)
                .compose(applySchedulers());
    }

    //获取订单类型
    public Observable<OrderTypeData> orderTypeList(Context mContext) {
        // The order type list needs only the signed stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .orderTypeList(currTime, token)
                .compose(applySchedulers());
    }

    //获取资金账户交易统计数据（top统计数据）
    public Observable<FundActivityData> fundActivityData(Context mContext, String type) {
        // Summary figures for the fund account; the type selector is signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("type", type);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .fundActivityData(currTime, token, type)
                .compose(applySchedulers());
    }

    //资金账户交易记录
    public Observable<PayOrderFundData> payOrderFundList(Context mContext, String direction, int page) {
        // Paged fund-account transactions filtered by direction; direction and page are signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("direction", direction);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .payOrderFundList(currTime, token, direction, page)
                .compose(applySchedulers());
    }

    //资金账户流水搜索
    public Observable<PayOrderFundBean> payOrderFundSearch(Context mContext, String outTradeNo) {
        // Fund-account search by trade number, returned as PayOrderFundBean.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("outTradeNo", outTradeNo);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .payOrderFundSearch(currTime, token, outTradeNo)
                .compose(applySchedulers());
    }

    //余额账户交易记录
    public Observable<PayOrderFundData> payOrderBalanceList(Context mContext, String direction, int page) {
        // Balance-account transactions reuse PayOrderFundData as their result type, with the same
        // direction and page signing as the fund list.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("direction", direction);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .payOrderBalanceList(currTime, token, direction, page)
                .compose(applySchedulers());
    }

    //余额账户流水搜索
    public Observable<PayOrderBalanceBean> payOrderBalanceSearch(Context mContext, String outTradeNo) {
        // Balance search by trade number, returned as PayOrderBalanceBean.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("outTradeNo", outTradeNo);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .payOrderBalanceSearch(currTime, token, outTradeNo)
                .compose(applySchedulers());
    }

    //用户余额交易记录
    public Observable<PayOrderFundData> userBalanceList(Context mContext, long userId, String direction, int page) {
        // One user's balance records. The user id is signed here, next to direction and page.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("direction", direction);
        paramsMap.put("page", page);
        // userId is a long boxed to Long before it goes into the sign string.
        paramsMap.put("userId", userId);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .userBalanceList(currTime, token, userId, direction, page)
                .compose(applySchedulers());
    }

    /*预约服务相关*/
    //预约订单列表
    public Observable<AppointListData> payOrderList(Context mContext, String appointDate, int page, String appointType) {
        // This overload shares its name with the general order list but takes a date, a page and a
        // type. The compiler tells them apart by parameter types.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("appointDate", appointDate);
        paramsMap.put("page", page);
        // The appointType argument is signed under the key "appointStatus" and passed to the
        // service last.
        paramsMap.put("appointStatus", appointType);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .payOrderList(currTime, token, appointDate, page, appointType)
                .compose(applySchedulers());
    }

    //预约订单确认使用
    public Observable<Object> payOrderUsed(Context mContext, long userGoodsServiceId) {
        // Confirming an appointment as used passes userGoodsServiceId outside the signature; only
        // the stamp is hashed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .payOrderUsed(userGoodsServiceId, currTime, token)
                .compose(applySchedulers());
    }

    /*充值相关*/
    //修改充值规则
    public Observable<Object> rechargeRuleUpdate(Context mContext, JsonObject list) {
        // The recharge rules go to the service as a JsonObject that is never put in the map, so
        // the token covers only the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        // The list object goes along unchanged. Any edit to it after signing does not affect the
        // token.
        return getAPIService()
                .rechargeRuleUpdate(currTime, token, list)
                .compose(applySchedulers());
    }

    //充值规则展示
    public Observable<RechargeRuleData> rechargeRuleInfo(Context mContext) {
        // Recharge rules are read back with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .rechargeRuleInfo(currTime, token)
                .compose(applySchedulers());
    }

    /*堂食结算*/
    //新增桌台
    public Observable<Object> tableAdd(Context mContext, String tableName) {
        // Adding a table signs its name; the server assigns the id.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("tableName", tableName);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .tableAdd(currTime, token, tableName)
                .compose(applySchedulers());
    }

    //展示现有桌台列表
    public Observable<TableListData> tableList(Context mContext) {
        // The table list needs only the signed stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .tableList(currTime, token)
                .compose(applySchedulers());
    }

    //修改桌台
    public Observable<Object> tableUpdate(Context mContext, long id, String tableName) {
        // Renaming a table signs the new name. The table id leads the call, unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("tableName", tableName);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .tableUpdate(id, currTime, token, tableName)
                .compose(applySchedulers());
    }

    //删除桌台
    public Observable<Object> tableDelete(Context mContext, long id) {
        // Deleting a table hashes only the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .tableDelete(id, currTime, token)
                .compose(applySchedulers());
    }

    //点餐配置获取
    public Observable<OrderMealData> orderMealInfo(Context mContext) {
        // Ordering settings are read with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .orderMealInfo(currTime, token)
                .compose(applySchedulers());
    }

    //点餐配置更改
    public Observable<Object> orderMealUpdate(Context mContext, String status) {
        // The ordering settings update signs the single status value.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("status", status);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .orderMealUpdate(currTime, token, status)
                .compose(applySchedulers());
    }

    /*小票打印机配置*/
    //展示所有小票打印机
    public Observable<PrinterListData> printerList(Context mContext) {
        // The printer list needs only the signed stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .printerList(currTime, token)
                .compose(applySchedulers());
    }

    //新增小票打印机
    public Observable<Object> printerAdd(Context mContext, String printerType, String printerSn, String printerKey) {
        // Adding a printer signs type, serial and key as given, so each printer's credentials
        // shape the token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("printerType", printerType);
        paramsMap.put("printerSn", printerSn);
        paramsMap.put("printerKey", printerKey);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .printerAdd(currTime, token, printerType, printerSn, printerKey)
                .compose(applySchedulers());
    }

    //修改小票打印机
    public Observable<Object> printerUpdate(Context mContext, long id, String printerType, String printerSn, String printerKey) {
        // The printer update signs the same three fields as printerAdd. The printer id is passed
        // first and unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("printerType", printerType);
        paramsMap.put("printerSn", printerSn);
        paramsMap.put("printerKey", printerKey);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .printerUpdate(id, currTime, token, printerType, printerSn, printerKey)
                .compose(applySchedulers());
    }

    //删除小票打印机
    public Observable<Object> printerDelete(Context mContext, long id) {
        // Deleting a printer hashes only the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .printerDelete(id, currTime, token)
                .compose(applySchedulers());
    }

    /*美业服务订单配置*/
    //技师信息开关状态
    public Observable<TechnicianSwitchInfo> technicianSwitchInfo(Context mContext) {
        // Technician feature status is fetched with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .technicianSwitchInfo(currTime, token)
                .compose(applySchedulers());
    }

    //技师更改状态
    public Observable<Object> technicianUpdateSwitch(Context mContext, String status) {
        // The technician switch update signs the status string.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("status", status);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .technicianUpdateSwitch(currTime, token, status)
                .compose(applySchedulers());
    }

    //技师项目列表
    public Observable<TechnicianProjectData> technicianProjectList(Context mContext) {
        // Technician service items need only the signed stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .technicianProjectList(currTime, token)
                .compose(applySchedulers());
    }

    //技师列表
    public Observable<TechnicianData> technicianList(Context mContext) {
        // The technician list, also stamp-only.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .technicianList(currTime, token)
                .compose(applySchedulers());
    }

    //添加技师
    public Observable<Object> technicianAdd(Context mContext, JsonObject json) {
        // The technician data goes to the service as a JsonObject outside the sign map, so only
        // the stamp is signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        // json is sent unchanged after the token is built.
        return getAPIService()
                .technicianAdd(currTime, token, json)
                .compose(applySchedulers());
    }

    //技师修改
    public Observable<Object> technicianUpdate(Context mContext, long id, JsonObject json) {
        // Editing a technician leaves both the id and the JsonObject out of the signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .technicianUpdate(id, currTime, token, json)
                .compose(applySchedulers());
    }

    //删除技师
    public Observable<Object> technicianDelete(Context mContext, long id) {
        // Deleting a technician hashes only the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .technicianDelete(id, currTime, token)
                .compose(applySchedulers());
    }

    //技师排序
    public Observable<Object> technicianEditList(Context mContext, long[] ids) {
        // Technician reordering takes a primitive long[]. Like the other sort calls, it reads
        // length without a null check.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // A non-empty array is signed in bracketed form, for example {4, 9} as "[4, 9]". An empty
        // array leaves the key out.
        if (ids.length > 0) {
            paramsMap.put("ids", Arrays.toString(ids));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .technicianEditList(currTime, token, ids)
                .compose(applySchedulers());
    }

    //技师详情
    public Observable<TechnicianInfo> technicianInfo(Context mContext, long id) {
        // Technician detail; the id is passed first and unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .technicianInfo(id, currTime, token)
                .compose(applySchedulers());
    }

    //技师名称更改
    public Observable<Object> technicianUpdateTitle(Context mContext, String technicianTitle) {
        // The display title for technicians is signed as one string.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("technicianTitle", technicianTitle);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .technicianUpdateTitle(currTime, token, technicianTitle)
                .compose(applySchedulers());
    }

    /*拼团*/
    //添加拼团商品
    public Observable<Object> jointbuyAdd(Context mContext, String jointBuyType, long itemId, float price, int jointNum,
                                          String limitHours, String sellStartTime, String sellEndTime, boolean singleProperty, boolean samePrice,
                                          float maxPrice, String skuList) {
        // Joint-buy creation signs every field. Unlike goodsAdd, skuList arrives here as a String,
        // so it is signed too.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("jointBuyType", jointBuyType);
        paramsMap.put("itemId", itemId);
        paramsMap.put("price", price);
        paramsMap.put("jointNum", jointNum);
        paramsMap.put("sellStartTime", sellStartTime);
        // limitHours is a String, so its signed form is exactly the text the caller supplies.
        paramsMap.put("limitHours", limitHours);
        paramsMap.put("sellEndTime", sellEndTime);
        paramsMap.put("singleProperty", singleProperty);
        paramsMap.put("samePrice", samePrice);
        paramsMap.put("maxPrice", maxPrice);
        // skuList as a plain String is covered by the token, whereas the JsonArray skuList in
        // goodsAdd is not.
        paramsMap.put("skuList", skuList);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .jointbuyAdd(currTime, token, jointBuyType, itemId, price, jointNum, limitHours, sellStartTime, sellEndTime,
                        singleProperty, samePrice, maxPrice, skuList)
                .compose(applySchedulers());
    }

    //拼团修改
    public Observable<Object> jointbuyUpdate(Context mContext, long jointBuyId, String jointBuyType, long itemId,
                                             float price, int jointNum, String limitHours, String sellStartTime,
                                             String sellEndTime, boolean publish, boolean singleProperty,
                                             boolean samePrice, float maxPrice, String skuList) {
        // The joint-buy update signs the same fields plus publish. jointBuyId is passed first and
        // stays outside the map.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("jointBuyType", jointBuyType);
        paramsMap.put("itemId", itemId);
        paramsMap.put("price", price);
        paramsMap.put("jointNum", jointNum);
        paramsMap.put("sellStartTime", sellStartTime);
        paramsMap.put("limitHours", limitHours);
        paramsMap.put("sellEndTime", sellEndTime);
        // publish is a boxed Boolean; toggling it alone is enough to change the token.
        paramsMap.put("publish", publish);
        paramsMap.put("singleProperty", singleProperty);
        paramsMap.put("samePrice", samePrice);
        paramsMap.put("maxPrice", maxPrice);
        paramsMap.put("skuList", skuList);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .jointbuyUpdate(jointBuyId, currTime, token, jointBuyType, itemId, price, jointNum, limitHours,
                        sellStartTime, sellEndTime, publish, singleProperty, samePrice, maxPrice, skuList)
                .compose(applySchedulers());
    }

    //拼团数据获取
    public Observable<JointbuyData> jointbuyData(Context mContext) {
        // Overall joint-buy figures, with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .jointbuyData(currTime, token)
                .compose(applySchedulers());
    }

    //拼团列表
    public Observable<JointbuyListData> jointbuyList(Context mContext, String jointBuyStatus, int page) {
        // Paged joint-buy list filtered by status; both values are signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("jointBuyStatus", jointBuyStatus);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .jointbuyList(currTime, token, jointBuyStatus, page)
                .compose(applySchedulers());
    }

    //拼团失效
    public Observable<Object> jointbuyInvalid(Context mContext, long id) {
        // Invalidating a joint-buy passes the id unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .jointbuyInvalid(id, currTime, token)
                .compose(applySchedulers());
    }

    //拼团详情信息
    public Observable<JointBuyListBean> jointbuyInfo(Context mContext, long id) {
        // Joint-buy detail comes back as JointBuyListBean; only the stamp is signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .jointbuyInfo(id, currTime, token)
                .compose(applySchedulers());
    }

    //拼团数据获取（根据id获取）
    public Observable<JointbuyData> jointbuyDataOne(Context mContext, long id) {
        // Figures for one joint-buy reuse the JointbuyData type of jointbuyData, with the id as
        // the leading unsigned argument.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .jointbuyDataOne(id, currTime, token)
                .compose(applySchedulers());
    }

    //某个拼团的拼团列表
    public Observable<CollageListData> jointBuyListOne(Context mContext, long id, String status, int page) {
        // Groups formed under one joint-buy, filtered by status and paged. Status and page are
        // signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("status", status);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .jointBuyListOne(id, currTime, token, status, page)
                .compose(applySchedulers());
    }

    /*微砍价服务*/
    //砍价列表
    public Observable<BargainListData> bargainList(Context mContext, String bargainStatus, int page) {
        // Paged bargain list filtered by status.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("bargainStatus", bargainStatus);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .bargainList(currTime, token, bargainStatus, page)
                .compose(applySchedulers());
    }

    //砍价数据获取
    public Observable<JointbuyData> bargainData(Context mContext) {
        // Overall bargain figures also come back as JointbuyData.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .bargainData(currTime, token)
                .compose(applySchedulers());
    }

    //新增砍价
    public Observable<Object> bargainAdd(Context mContext, int price, int minAmount, int verifyDays, int totalNum,
                                         int bargainNum, String limitHours, String issueStartTime, String issueEndTime) {
        // Bargain creation signs eight fields. The money fields here are ints, not the floats used
        // for coupons and red packets.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // price and minAmount are boxed as Integer, so "10" rather than "10.0" style text reaches
        // buildSignStr.
        paramsMap.put("price", price);
        paramsMap.put("minAmount", minAmount);
        paramsMap.put("verifyDays", verifyDays);
        paramsMap.put("totalNum", totalNum);
        paramsMap.put("bargainNum", bargainNum);
        paramsMap.put("limitHours", limitHours);
        paramsMap.put("issueStartTime", issueStartTime);
        paramsMap.put("issueEndTime", issueEndTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .bargainAdd(currTime, token, price, minAmount, verifyDays, totalNum, bargainNum, limitHours,
                        issueStartTime, issueEndTime)
                .compose(applySchedulers());
    }

    //砍价失效
    public Observable<Object> bargainInvalid(Context mContext, long id) {
        // Invalidating a bargain passes the id unsigned and hashes only the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .bargainInvalid(id, currTime, token)
                .compose(applySchedulers());
    }

    //某个砍价的砍价列表
    public Observable<UserBargainData> bargainListOne(Context mContext, long id, String status, int page) {
        // User bargain records for one bargain, with status and page signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("status", status);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .bargainListOne(id, currTime, token, status, page)
                .compose(applySchedulers());
    }

    //砍价信息获取（根据砍价id获取）
    public Observable<JointbuyData> bargainDataOne(Context mContext, long id) {
        // Figures for one bargain, again returned as JointbuyData. The id is unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .bargainDataOne(id, currTime, token)
                .compose(applySchedulers());
    }

    /*顾客咨询相关*/
    //用户咨询列表
    public Observable<ConsultListData> consultList(Context mContext, String date, int page) {
        // Customer consultations are filtered by a date string and paged. Both are signed, so the
        // date text must match what the server expects.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("date", date);
        paramsMap.put("page", page);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .consultList(currTime, token, date, page)
                .compose(applySchedulers());
    }

    /*专题活动相关*/
    //专题活动列表展示
    public Observable<SpecialTopicData> specialTopicList(Context mContext) {
        // The special-topic list, with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .specialTopicList(currTime, token)
                .compose(applySchedulers());
    }

    //专题活动排序
    public Observable<Object> specialTopicEditList(Context mContext, long[] ids) {
        // Topic reordering follows the same long[] rule as technicianEditList: the array must be
        // non-null, and an empty one is left unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // Signed as bracketed ids in the new display order.
        if (ids.length > 0) {
            paramsMap.put("ids", Arrays.toString(ids));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .specialTopicEditList(currTime, token, ids)
                .compose(applySchedulers());
    }

    //活动专题删除
    public Observable<Object> specialTopicDelete(Context mContext, long specialTopicId) {
        // Deleting a topic passes specialTopicId unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .specialTopicDelete(specialTopicId, currTime, token)
                .compose(applySchedulers());
    }

    //活动专题信息获取
    public Observable<SpecialTopicInfo> specialTopicInfo(Context mContext, long specialTopicId) {
        // Topic detail, with the id outside the signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .specialTopicInfo(specialTopicId, currTime, token)
                .compose(applySchedulers());
    }

    //添加活动专题
    public Observable<Object> specialTopicAdd(Context mContext, String specialTopicName, boolean showOnIndex, long[] goodsIds) {
        // Topic creation signs name and index flag, and the goods list only when non-empty.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("specialTopicName", specialTopicName);
        paramsMap.put("showOnIndex", showOnIndex);
        // goodsIds.length is read directly, so a null array is not accepted. An empty one leaves
        // "goodsIds" unsigned while still being sent.
        if (goodsIds.length > 0) {
            paramsMap.put("goodsIds", Arrays.toString(goodsIds));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .specialTopicAdd(currTime, token, specialTopicName, showOnIndex, goodsIds)
                .compose(applySchedulers());
    }

    //修改活动专题
    public Observable<Object> specialTopicUpdate(Context mContext, long specialTopicId, String specialTopicName, boolean showOnIndex, long[] goodsIds) {
        // The topic update signs the same fields as specialTopicAdd. specialTopicId leads the
        // call, unsigned.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("specialTopicName", specialTopicName);
        paramsMap.put("showOnIndex", showOnIndex);
        if (goodsIds.length > 0) {
            paramsMap.put("goodsIds", Arrays.toString(goodsIds));
        }
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .specialTopicUpdate(specialTopicId, currTime, token, specialTopicName, showOnIndex, goodsIds)
                .compose(applySchedulers());
    }

    /*商品SKU属性设置*/
    //属性列表
    public Observable<PropertyData> propertyList(Context mContext) {
        // The SKU property list, stamp-only.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .propertyList(currTime, token)
                .compose(applySchedulers());
    }

    //属性信息获取
    public Observable<PropertyInfo> propertyInfo(Context mContext, long specialTopicId) {
        // The property id is passed through a parameter named specialTopicId. It goes first to the
        // service and is not signed.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .propertyInfo(specialTopicId, currTime, token)
                .compose(applySchedulers());
    }

    //新增属性
    public Observable<PropertyBean> propertyAdd(Context mContext, String propertyName) {
        // Adding a property signs its name and returns PropertyBean, so the caller receives the
        // created entry.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("propertyName", propertyName);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .propertyAdd(currTime, token, propertyName)
                .compose(applySchedulers());
    }

    //属性修改
    public Observable<Object> propertyUpdate(Context mContext, long propertyId, String propertyName) {
        // Renaming a property signs the new name. propertyId is outside the map.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("propertyName", propertyName);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .propertyUpdate(propertyId, currTime, token, propertyName)
                .compose(applySchedulers());
    }

    //属性删除
    public Observable<Object> propertyDelete(Context mContext, long propertyId) {
        // Deleting a property hashes only the stamp.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .propertyDelete(propertyId, currTime, token)
                .compose(applySchedulers());
    }

    //增加属性详情
    public Observable<PropertyBean> detailAdd(Context mContext, long propertyId, String propertyDetailName) {
        // Adding a property value signs both the parent propertyId and the value name. Here the id
        // is a signed parameter.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // propertyId is boxed to Long. Unlike the property update and delete calls, it is part of
        // the token.
        paramsMap.put("propertyId", propertyId);
        paramsMap.put("propertyDetailName", propertyDetailName);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .detailAdd(currTime, token, propertyId, propertyDetailName)
                .compose(applySchedulers());
    }

    //修改属性详情
    public Observable<Object> detailUpdate(Context mContext, long propertyDetailId, String propertyDetailName) {
        // Editing a property value signs the new name, with propertyDetailId as the unsigned
        // leading argument.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("propertyDetailName", propertyDetailName);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .detailUpdate(propertyDetailId, currTime, token, propertyDetailName)
                .compose(applySchedulers());
    }

    //删除详情
    public Observable<Object> detailDelete(Context mContext, long propertyId) {
        // Deleting a value passes its id, named propertyId here, outside the signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .detailDelete(propertyId, currTime, token)
                .compose(applySchedulers());
    }

    //用于商品的SKU的属性列表获取
    public Observable<PropertyForSkuData> propertyListForSku(Context mContext) {
        // Properties prepared for SKU building, returned as PropertyForSkuData with a stamp-only
        // signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .propertyListForSku(currTime, token)
                .compose(applySchedulers());
    }

    /*配送服务配置*/
    //获取配送配置信息
    public Observable<DeliveryData> deliveryInfo(Context mContext) {
        // Delivery settings are read with a stamp-only signature.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .deliveryInfo(currTime, token)
                .compose(applySchedulers());
    }

    //修改配送配置信息
    public Observable<Object> deliveryUpdate(Context mContext, String deliveryType, String deliveryFeeType, float amount, float limitAmount,
                                             int autoConfirmDays, String startTime, String endTime, int scope, float minAmount) {
        // The delivery update signs all nine fields. Fee amounts are floats, while the confirm
        // days and scope are ints.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        // deliveryType is put after the fee fields even though it comes first in the call. HashMap
        // ordering makes that difference irrelevant to the map.
        paramsMap.put("deliveryFeeType", deliveryFeeType);
        paramsMap.put("amount", amount);
        paramsMap.put("limitAmount", limitAmount);
        paramsMap.put("autoConfirmDays", autoConfirmDays);
        paramsMap.put("deliveryType", deliveryType);
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        // scope is an int boxed to Integer; minAmount below is a Float.
        paramsMap.put("scope", scope);
        paramsMap.put("minAmount", minAmount);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .deliveryUpdate(currTime, token, deliveryType, deliveryFeeType, amount, limitAmount, autoConfirmDays, startTime, endTime, scope, minAmount)
                .compose(applySchedulers());
    }

    /*装修运营*/
    //获取专题可选商品
    public Observable<ListForRecommendData> listForTopic(Context mContext) {
        // Goods that can be placed in a topic, fetched with a stamp-only signature and returned as
        // ListForRecommendData.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .listForTopic(currTime, token)
                .compose(applySchedulers());
    }

    /*基础业务配置*/
    //获取基础业务模块数据
    public Observable<ModuleBaseBusiness> moduleBaseBusiness(Context mContext) {
        // Base business module status, stamp-only.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .moduleBaseBusiness(currTime, token)
                .compose(applySchedulers());
    }

    //修改基础业务配置
    public Observable<Object> updateBaseBusiness(Context mContext, String orderMealModule, String appointmentModule, String mallModule) {
        // Signs the three module switches as strings, so each combination of module states
        // produces its own token.
        long diffTime = PreferencesUtil.getLong(mContext, "server_time", 0L);
        String currTime = DateTimeUtil.getStampToken(diffTime);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stampToken", currTime);
        paramsMap.put("orderMealModule", orderMealModule);
        paramsMap.put("appointmentModule", appointmentModule);
        paramsMap.put("mallModule", mallModule);
        String token = MD5Util.buildMD5(MD5Util.buildSignStr(paramsMap));
        return getAPIService()
                .updateBaseBusiness(currTime, token, orderMealModule, appointmentModule, mallModule)
                .compose(applySchedulers());
    }
}
