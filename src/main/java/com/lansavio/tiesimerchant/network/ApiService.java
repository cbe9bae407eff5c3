/*
 * Declares the merchant app's HTTP endpoints as a Retrofit interface. They cover login, store and
 * payment settings, goods, marketing campaigns, orders and funds, technicians and product
 * properties. Retrofit builds the implementation at runtime. Each method returns an RxJava 1
 * Observable that emits the response body, decoded by the converter set on the Retrofit instance
 * into a RemoteReturnData wrapper around an endpoint-specific payload type. The request is only
 * sent once something subscribes. Every method takes stampToken and checkToken as URL query
 * parameters, so callers must produce both values for each call. The methods share no state and
 * impose no call order among themselves.
 */
package com.lansavio.tiesimerchant.network;

import android.support.annotation.Nullable;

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
import com.lansavio.tiesimerchant.module.RemoteReturnData;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @POST("/api/v1/user/login")
    Observable<RemoteReturnData<UserInfoData>> login(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("mobile") String mobile,
            @Field("password") String password);

    /**
     * 版本检查
     */
    @GET("api/v1/upgrade/check")
    Observable<RemoteReturnData<VersionInfo>> getVersion(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("agent") String agent,
            @Query("version") String version);
    /**
     * 七牛上传token
     */
    @GET("/api/v1/file/qiniuUpToken")
    Observable<RemoteReturnData<QiniuUpData>> qiniuuptoken(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 轮播图List
     */

    @GET("api/v1/banner/list")
    Observable<RemoteReturnData<BannerData>> bannerList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 总页面
     */
    @GET("/api/v1/data/total")
        Observable<RemoteReturnData<TotalData>> total(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /**
     * 营销数据
     */

    @GET("api/v1/marketing/data")
    Observable<RemoteReturnData<MarketingData>> marketingData(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /*************************************************个人中心接口********************************************/
    /**
     * 个人信息查询
     */

    @GET("/api/v1/profile/info")
    Observable<RemoteReturnData<ProfileInfoData>> profileInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 修改密码 oldPassword(String): 原密码 newPassword(String): 新密码
     */

    @FormUrlEncoded
    @PUT("/api/v1/user/modifyPassword")
    Observable<RemoteReturnData<Object>> modifyPassword(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword);
    /**
     * 设置密码 password(String): 一级密码
     */

    @FormUrlEncoded
    @PUT("/api/v1/user/setFirstPassword")
    Observable<RemoteReturnData<Object>> setFirstPassword(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Field("password") String password);
    /**
     * 获取常用电话返回手机号码 status(Int):修改状态：0=关，1=开(String): 电话号码
     */

    @GET("/api/v1/appointment/telephone")
    Observable<RemoteReturnData<TelephoneData>> telephone(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 修改常用电话 status 状态 servicePhone 电话
     */

    @PUT("/api/v1/appointment/updateTelephone")
    Observable<RemoteReturnData<Object>> updateTelephone(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("status") String status,
            @Query("servicePhone") String servicePhone);
    /**
     * 查询自取二维码地址 mpCodeUrl(String): 小程序二维码
     */
    @GET("/api/v1/takeaway/mpcode")
    Observable<RemoteReturnData<TelephoneData>> takeAway(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 设置小程序二维码 status(Int):开启状态：0=关，1=开(String): 小程序码图片地址
     */
    @PUT("/api/v1/takeaway/updateMpcode")
    Observable<RemoteReturnData<Object>> updateTakeAway(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("status") String status,
            @Query("mpCodeUrl") String mpCodeUrl);
    /**
     * 公众号基本信息
     */
    @GET("/api/v1/mp/baseinfo")
    Observable<RemoteReturnData<MpInfoData>> mpInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 任务 更新公众号基本信息
     */
    @FormUrlEncoded
    @PUT("/api/v1/mp/updateBaseInfo")
    Observable<RemoteReturnData<Object>> updateMpInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("originalId") String originalId,
            @Query("appId") String appId,
            @Field("appSecret") String appSecret,
            @Query("wechatPayType") String wechatPayType,
            @Query("partnerId") String partnerId,
            @Field("partnerKey") String partnerKey);
    /**
     * 商家基本信息
     */
    @GET("/api/v1/merchant/baseinfo")
    Observable<RemoteReturnData<BaseInfoData>> baseInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
        /**
     * 任务 商家基本信息修改
     */
    @PUT("/api/v1/merchant/updateBaseInfo")
    Observable<RemoteReturnData<Object>> updateBaseInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("merchantName") String merchantName,
            @Query("merchantEntity") String merchantEntity,
            @Query("companyType") String companyType,
            @Query("openPay") boolean openPay);
    /*************************************************点餐接口********************************************/
    /**
     * 点餐信息 status(Int)：状态：0=关，1=开
     */
    @GET("/api/v1/orderMeal/info")
    Observable<RemoteReturnData<OrderMealData>> orderMealInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 点餐修改 status(Int)：状态：0=关，1=开
     */
    @PUT("/api/v1/orderMeal/update")
    Observable<RemoteReturnData<Object>> orderMealUpdate(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("status") String status);
    /**
     * 支付信息 status(Int)状态：0=关，1=开
     */
    @GET("/api/v1/payment/info")
    Observable<RemoteReturnData<AboutAsData>> paymentInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /**
     * 支付信息修改 status(Int)状态：0=关，1=开
     */
    @PUT("/api/v1/payment/update")
    Observable<RemoteReturnData<Object>> paymentUpdate(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("status") String status);
    /**
     * 打印机列表 返回 printerList(List)获取打印机列表 id(Long): 打印机编码 printerSn(String): 打印机终端号
     * printerType(String): 打印机类型:, KDTPRINTER-开店通无线易联云.拍立得.(Counter)
     * HTTPPRINTER-易联云.本地局域网.(Counter)
     */
    @GET("/api/v1/orderMeal/printer/list")
    Observable<RemoteReturnData<PrinterListData>> printerList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 打印机删除
     */

    @DELETE("/api/v1/orderMeal/printer/{id}/delete")
    Observable<RemoteReturnData<Object>> printerDelete(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /**
     * 打印机添加 printerType(String): 打印机类型(Counter)
     * KDTPRINTER-开店通无线易联云.拍立得.(Counter)
     * HTTPPRINTER-易联云.本地局域网.(Counter)
     * printerSn(String):打印机终端号
     * printerKey(String): 打印机终端密钥 printerType(String)
     * :打印机类型：KDTPRINTER-开店通，HTTPPRINTER-易联云
     */


    @POST("/api/v1/orderMeal/printer/add")
    Observable<RemoteReturnData<Object>> printerAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("printerType") String printerType,
            @Query("printerSn") String printerSn,
            @Query("printerKey") String printerKey);

    /**
     * 打印机修改 printerType(String): 打印机类型 KDTPRINTER-开店通无线易联云.拍立得.(Counter) printerSn(String)
     * :打印机终端号 printerKey(String): 打印机终端密钥
     */
    @PUT("/api/v1/orderMeal/printer/{id}/update")
    Observable<RemoteReturnData<Object>> printerUpdate(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("printerType") String printerType,
            @Query("printerSn") String printerSn,
            @Query("printerKey") String printerKey);
    /**
     * 餐桌列表
     */
    @GET("/api/v1/orderMeal/table/list")
    Observable<RemoteReturnData<TableListData>> tableList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 餐桌添加
     */
    @POST("/api/v1/orderMeal/table/add")
    Observable<RemoteReturnData<Object>> tableAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("tableName") String tableName);
    /**
     * 餐桌删除
     */
    @DELETE("/api/v1/orderMeal/table/{id}/delete")
    Observable<RemoteReturnData<Object>> tableDelete(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 餐桌修改
     */
    @PUT("/api/v1/orderMeal/table/{id}/update")
    Observable<RemoteReturnData<Object>> tableUpdate(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("tableName") String tableName);
    /*************************************************预约接口********************************************/

    /**
     * 获取预约列表 appointDate(String):预约列表(当前时间) page(Int): 页数 totalPage(Int): 总页数
     * appointmentList(List): 用户预约列表 pic(String): 头像 nickName(String): 姓名
     * appointItemVoList(String): 预约项目 appointDesc(String): 预约信息 appointReason(String)
     * : 留言信息 amount(float): 价格 appointDate(String): 预约日期 id(Long): 预约记录id
     */
    @GET("/api/v1/goodsService/appointList")
    Observable<RemoteReturnData<AppointListData>> payOrderList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("appointDate") String appointDate,
            @Query("page") int page,
            @Query("appointStatus") String appointStatus);
    /**
     * 预约券核销 userGoodsServiceId(String):用户服务ID
     */
    @PUT("/api/v1/goodsService/{userGoodsServiceId}/used")
    Observable<RemoteReturnData<Object>> payOrderUsed(
            @Path("userGoodsServiceId") long userGoodsServiceId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /**
     * 扫周二维码 qrCode (String): 二维码
     */
    @GET("/api/v1/qrCode/info")
    Observable<RemoteReturnData<QrCodeData>> qrCodeInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("qrCode") String qrCode);
    /**
     * 核销二维码
     */
    @PUT("/api/v1/qrCode/verify")
    Observable<RemoteReturnData<Object>> qrCodeVerify(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("qrCode") String qrCode);
    /**
     * 核销记录
     */
    @GET("/api/v1/qrCode/verifyList")
    Observable<RemoteReturnData<VerifyListData>> qrCodeVerifyList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("page") int page);

    /**
     * 订单搜索 outTradeNo：订单号
     */
    @GET("/api/v2/payOrder/search")
    Observable<RemoteReturnData<OrderSearchData>> payOrderSearch(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("outTradeNo") String outTradeNo);
    /**
     * 支付信息 payOrderList 返回 payOrderList页面的信息 userPayOrderId: 用户支付流水号 amount: 用户支付订单总金额
     * outTradeNo(String): 外部支付订单号 payStatus(String): 支付状态:, UNPAY-未支付,
     * PAYED-已支付, CLOSED-已关闭.(Counter) payArrivalTime(String): 支付到账时间
     * refundArrivalTime(String): 退款到账时间
     */

    @GET("/api/v2/payOrder/orderList")
    Observable<RemoteReturnData<PayOrderData>> payOrderList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("orderType") String orderType,
            @Query("status") String status,
            @Query("page") int page);
    /**
     * 订单列表 userPayOrderType 订单类型
     */
    @GET("/api/v2/payOrder/orderList")
    Observable<RemoteReturnData<PayOrderData2>> payOrderList2(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("status") String status,
            @Query("userPayOrderType") String userPayOrderType,
            @Query("page") int page);
    /**
     * 商城订单列表
     */
    @GET("/api/v2/payOrder/mallOrderList")
    Observable<RemoteReturnData<PayOrderData2>> mallOrderList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("status") String status,
            @Query("userPayOrderType") String userPayOrderType,
            @Query("page") int page);
    /**
     * 支付信息 orderType(String)
     * :订单类型：GOODSPAY=商品交易.(Counter) APPOINTMENTPAY=线上预约.(Counter)
     * GOODSMEALPAY=线下点餐.(Counter) GOODSBILLPAY=买单收款(无商品).(Counter)
     */
    @GET("/api/v2/payOrder/orderTypeList")
    Observable<RemoteReturnData<OrderTypeData>> orderTypeList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 支付信息详情 userPayOrderId 订单ID
     */
    @GET("/api/v2/payOrder/{userPayOrderId}/info")
    Observable<RemoteReturnData<PayOrderDetails>> payOrderInfo(
            @Path("userPayOrderId") long userPayOrderId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 支付流水 返回 payOrderFundList 页面的信息 fundId(Long)：流水ID amount(Float)：流水金额
     * fundDirection(String)：资金方向 fundStatus(String)：资金状态 fundType(String)：资金类型
     * orderType(String)：流水类型 accountTime(String)：到账时间 planCompleteTime(String)：预计完成时间
     * completeTime(String)：完成时间 refundStatus(String)：退款状态 refundArrivalTime(String)：退款到账时间
     */

    @GET("/api/v1/payOrder/fundList")
    Observable<RemoteReturnData<PayOrderFundData>> payOrderFundList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("direction") String direction,
            @Query("page") int page);
    /**
     * 流水搜索 返回 payOrderFundList 页面的信息 outTradeNo(String)：订单号 amount(Float)：订单金额
     * payStatus(String)：支付状态 payArrivalTime(String)：支付到账时间 refundArrivalTime(String)：退款到账时间
     */
    @POST("/api/v1/payOrder/fundSearch")
    Observable<RemoteReturnData<PayOrderFundBean>> payOrderFundSearch(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("outTradeNo") String outTradeNo);
    /**
     * 余额流水 返回 balanceOrderList 页面数据 userBalanceId： 余额流水记录ID createdAt： 创建时间
     * beforeAmount： 操作前余额 amount： 操作额，正为加钱，负为减钱 currentAmount： 操作后余额 userBalanceStatus
     * ：流水状态 userBalanceType： 交易类型 orderType： 流水类型 remark： 备注
     */

    @GET("/api/v1/payOrder/balanceList")
    Observable<RemoteReturnData<PayOrderFundData>> payOrderBalanceList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("direction") String direction,
            @Query("page") int page);

    /**
     * 余额流水搜索 返回 payOrderFundList 页面的信息 outTradeNo(String)：订单号 amount(Float)：订单金额
     * payStatus(String)：支付状态 payArrivalTime(String)：支付到账时间 refundArrivalTime(String)：退款到账时间
     */
    @POST("/api/v1/payOrder/balanceSearch")
    Observable<RemoteReturnData<PayOrderBalanceBean>> payOrderBalanceSearch(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("outTradeNo") String outTradeNo);
    /**
     * 用户资金明细 返回 userBalanceList 页面的信息 nickName(String)：用户昵称 user(String)：备注 phone(String)
     * ：备注 accountTime(String)：到账时间 userBalanceId(Long)：交易ID userBalanceType(String)：交易类型
     * orderType(String)：交易二级类型 amount(Float)：交易金额
     */

    @GET("/api/v1/payOrder/userBalanceList")
    Observable<RemoteReturnData<PayOrderFundData>> userBalanceList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("userId") long userId,
            @Query("direction") String direction,
            @Query("page") int page);
    /**
     * 修改银行卡信息
     */
    @PUT("/api/v1/merchant/updateBankInfo")
    Observable<RemoteReturnData<Object>> updateBankInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("bankCardType") String bankCardType,
            @Query("bankName") String bankName,
            @Query("bankProvinceId") int bankProvinceId,
            @Query("bankCityId") int bankCityId,
            @Query("bankBranch") String bankBranch,
            @Query("bankCardName") String bankCardName,
            @Query("bankCardNo") String bankCardNo);
    /**
     * 银行卡信息
     */
    @GET("/api/v1/merchant/bankInfo")
    Observable<RemoteReturnData<BankInfoData>> bankInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 限时砍价列表查询 bargainStatus(String):砍价状态 bargainId(Long):砍价id 商家砍价名称 bargainName(String)
     * :砍价名称 待支付人数 waitPayNum(Int):待支付人数 待成团人数 waitBargainNum(Int):待成团人数 售罄人数
     * soldOutNum(Int):售罄人数 付款中人数 payingNum(Int):付款中人数 砍价前价格
     * originFirstBargainPrice(Int):砍价前价格 最小砍价金额 minAmount(Int):最小砍价金额 最大砍价金额
     * maxAmount(Int):最大砍价金额 发起人砍价总人数 bargainNumTotal(Int):发起人砍价总人数 可申请退款砍价金额
     * totalCanApplyRefundBargainPrice(Int):可申请退款砍价金额 已退款砍价金额
     * totalRefundBargainPrice(Int):已退款砍价金额 参与人砍价总人数 totalBargainNum(Int):参与人砍价总人数
     * 参与人成功率 allBargainRate(Float):参与人成功率 可申请退款砍价金额
     * canApplyRefundBargainPrice(Int):可申请退款砍价金额 剩余赔付时间 payStartTime(String):剩余赔付时间
     */

   @GET("/api/v1/bargain/list")
    Observable<RemoteReturnData<BargainListData>> bargainList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("bargainStatus") String bargainStatus,
            @Query("page") int page);
    /**
     * 取消限时砍价活动 bargainId(Long)砍价id
     */

    @PUT("/api/v1/bargain/{id}/invalid")
    Observable<RemoteReturnData<Object>> bargainInvalid(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 限时砍价 商家砍价活动数据概况 商家砍价名称 bargainName(String):商家砍价名称 待支付人数
     * waitPayNum(String):待支付人数 待成团人数 waitBargainNum(String):待成团人数 售罄人数
     * soldOutNum(String):售罄人数 付款中人数 payingNum(String):付款中人数 砍价前价格
     * originFirstBargainPrice(String):砍价前价格 最小砍价金额
     * minBargainPrice(String):最小砍价金额 最大砍价金额 maxBargainPrice(String):最大砍价金额
     * 发起人总砍价次数 bargainNumTotal(String):发起人总砍价次数 待申请退款 waitRefundPrice(String):待申请退款
     * 已退款 refundedPrice(String):已退款 仅参与人砍价总次数(不含发起人) totalBargainNum(String):仅参与人砍价总次数(不含发起人)
     * 参与人成功率 allBargainRate(String):参与人成功率 砍价总金额 totalBargainPrice(String):砍价总金额
     * 可申请退款金额 canApplyRefundPrice(String):可申请退款金额
     */


    @GET("/api/v1/bargain/data")
    Observable<RemoteReturnData<JointbuyData>> bargainData(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
     /**
      * 限时砍价单个活动数据详情 砍价活动数据 bargainName(String):砍价活动数据 待支付人数
      * waitPayNum(String):待支付人数 待成团人数 waitBargainNum(String):待成团人数 售罄人数
      * soldOutNum(String):售罄人数 付款中人数 payingNum(String):付款中人数 砍价前价格
      * originFirstBargainPrice(String):砍价前价格 最小砍价金额
      * minBargainPrice(String):最小砍价金额 最大砍价金额 maxBargainPrice(String):最大砍价金额
      * 发起人总砍价人数 bargainNumTotal(String):发起人总砍价人数 待申请退款 waitRefundPrice(String):待申请退款
      * 已退款 refundedPrice(String):已退款 仅参与人砍价总人数(不含发起人) totalBargainNum(String):仅参与人砍价总人数(不含发起人)
      * 参与人成功率 allBargainRate(String):参与人成功率 砍价总金额 totalBargainPrice(String):砍价总金额
      * 可申请退款金额 canApplyRefundPrice(String):可申请退款金额
     */

    @GET("/api/v1/bargain/{bargainId}/data")
    Observable<RemoteReturnData<JointbuyData>> bargainDataOne(
            @Path("bargainId") long bargainId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 限时砍价用户列表 userBarginId(Long):用户砍价id 砍价记录ID userId(Long):用户id 砍价发起用户ID picUrl(String):头像
     * 用户距离 distance(String): 用户距离 成功砍价人数 successNum(String):成功砍价人数 用户可砍价底价
     * minProfit(String):用户可砍价底价 用户可退款金额 refundPrice(String): 用户可退款金额 用户经度
     * lat(String): 用户经度 用户纬度 lng(String): 用户纬度 用户昵称 nickName(String): 用户昵称
     * managerStatus(String): 管理员状态 砍价失败原因 failReason(String): 砍价失败原因 验证过期时间 verifyEndTime(String)
     * : 验证过期时间 redeemTime(String): 自动核销时间 申请退款时间 refundNum(String): 申请退款时间
     * 砍价总金额 waitBargainPrice(String): 砍价总金额 退款到账时间 refundArrivalTime(String): 申请退款时间
     */

     // @param status(String): 0-当前 1-失败 2-成功 3-待退款 4-已退款 5-已过期(已付款) 6-限时砍价单个活动(待确认)
    @GET("/api/v1/bargain/{bargainId}/list")
    Observable<RemoteReturnData<UserBargainData>> bargainListOne(
            @Path("bargainId") long bargainId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("status") String status,
            @Query("page") int page);
    /**
        添加限时砍价活动 price(String): 限时砍价商品原价 totalNum(String): 限时砍价商品库存 limitHours(String)
        : 砍价限定时限(0-24) verifyDays(String): 限时砍价商品核销时间(几天内核销) issueStartTime(
        String):限时砍价商品发布开始时间 issueEndTime(String): 限时砍价商品结束时间 minAmount(String):
        最小砍价金额
        bargainNum(Int):
        砍价次数*/
    @POST("/api/v1/bargain/add")
    Observable<RemoteReturnData<Object>> bargainAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("price") int price,
            @Query("minAmount") int minAmount,
            @Query("verifyDays") int verifyDays,
            @Query("totalNum") int totalNum,
            @Query("bargainNum") int bargainNum,
            @Query("limitHours") String limitHours,
            @Query("issueStartTime") String issueStartTime,
            @Query("issueEndTime") String issueEndTime);
   /* *
            * 分类列表
     * categoryId(Long): 商家分类id categoryName(String): 商家分类名称
            * picUrl(String): 商家分类图地址 gmtCreate(String): 商家分类创建时间 modifyTime(String)
            * : 商家分类修改时间*/
    @GET("/api/v1/category/list")
    Observable<RemoteReturnData<CategoryListData>> categoryList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 商家分类修改 categoryId(Long): 商家分类id categoryName(String): 商家分类名称 picUrl(String)
     * : 商家分类图地址
     */
    @PUT("/api/v1/category/{id}/update")
    Observable<RemoteReturnData<Object>> categoryUpdate(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("categoryName") String categoryName,
            @Query("picUrl") String picUrl);

    /**
     * 商家分类添加 categoryId(Long): 商家分类id categoryName(String): 商家分类名称 picUrl(String)
     * : 商家分类图地址
     */
    @POST("/api/v1/category/add")
    Observable<RemoteReturnData<Object>> categoryAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("categoryName") String categoryName,
            @Query("picUrl") String picUrl);
    /**
     * 商家分类删除
     */
    @DELETE("/api/v1/category/{id}/delete")
    Observable<RemoteReturnData<Object>> categoryDelete(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 顾客管理列表 返回 customerList 信息 users: 用户列表 nickName(String): 用户昵称 phone(String): 手机
     * userId(Long): 商家会员id used(String): 是否购买:, TRUE-买单笔数大于０,
     * FALSE-买单笔数等于０.
     */

    @GET("/api/v1/user/list")
    Observable<RemoteReturnData<CustomerListData>> customerList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("page") int page);
    /**
     * 咨询列表 date(String): 日期 page(Int): 页数
     */
    @GET("/api/v1/consult/list")
    Observable<RemoteReturnData<ConsultListData>> consultList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("date") String date,
            @Query("page") int page);
    /**
     * 商家首页信息
     */
    @GET("/api/v1/homepage/info")
    Observable<RemoteReturnData<HomepageData>> homepageInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 关于我们
     */
    @GET("/api/v1/aboutAs/info")
    Observable<RemoteReturnData<AboutAsData>> aboutAsInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /**
     * 关于我们更新 status(String): 状态：0=草稿，1=发布 remark(String): 备注(图文混排) picUrls(List)
     * : 图片地址列表
     */
    @PUT("/api/v1/aboutAs/update")
    Observable<RemoteReturnData<Object>> aboutAsUpdate(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("status") String status,
            @Query("remark") String remark,
            @Query("picUrls[]") String[] picUrls);

    /**
     * 红包营销列表
     */
    @GET("/api/v2/redPacket/list")
    Observable<RemoteReturnData<RedpacketListData>> redpacketList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("redPacketStatus") String redPacketStatus,
            @Query("page") int page);
    /**
     * 发起红包营销 price(String): 红包有效总金额 couponNum(String): 红包个数 targetUser(String):
     * 目标人群 issueStartTime(String): 发起开始时间 issueEndTime(String): 发起结束时间 minAmountLimit(
     * String): 最低消费限制 minAmount(String): 最低消费金额 multiPreference(String):
     * 是否享受用户添加的优惠 dayNumLimit(String): 每日使用限制 multiPreference(String): 是否享受用户添加的优惠
     * shareDays(String): 使用天数 verifyDays(String): 核销时间(几天内) afterPayAmount(
     * String): 用户实付金额
     */
    @POST("/api/v1/redPacket/add")
    Observable<RemoteReturnData<Object>> redpacketAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("price") float price,
            @Query("couponNum") int couponNum,
            @Query("targetUser") String targetUser,
            @Query("issueStartTime") String issueStartTime,
            @Query("issueEndTime") String issueEndTime,
            @Query("minAmountLimit") boolean minAmountLimit,
            @Query("minAmount") float minAmount,
            @Query("dayNumLimit") boolean dayNumLimit,
            @Query("totalNum") int totalNum,
            @Query("multiPreference") boolean multiPreference,
            @Query("shareDays") int shareDays,
            @Query("verifyDays") int verifyDays,
            @Query("afterPayAmount") float afterPayAmount);
    /**
     * 取消红包营销
     */
    @PUT("/api/v1/redPacket/{id}/invalid")
    Observable<RemoteReturnData<Object>> redpacketInvalid(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 单个红包营销数据
     */
    @GET("/api/v2/redPacket/{id}/data")
    Observable<RemoteReturnData<RedPacketData>> redPacketData(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 单个红包营销列表
     */
    @GET("/api/v1/redPacket/{id}/redPacketList")
    Observable<RemoteReturnData<RedPacketUseData>> redPacketUseList(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("used") boolean used,
            @Query("page") int page);
    /**
     * 现金券列表
     */
    @GET("/api/v2/discountCoupon/list")
    Observable<RemoteReturnData<DiscountCouponData>> discountCouponList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("discountCouponStatus") String discountCouponStatus,
            @Query("page") int page);
    /**
     * 取消现金活动
     */
    @PUT("/api/v1/discountCoupon/{id}/invalid")
    Observable<RemoteReturnData<Object>> discountCouponInvalid(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 现金数据信息
     */
    @GET("/api/v2/discountCoupon/{id}/data")
    Observable<RemoteReturnData<DiscountData>> discountCouponData(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 现金详情列表
     */
    @GET("/api/v1/discountCoupon/{discountCouponId}/couponList")
    Observable<RemoteReturnData<UserDisCountCouponData>> discountCouponDetailsList(
            @Path("discountCouponId") long discountCouponId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("used") boolean used,
            @Query("page") int page);

    /**
     * 发起现金活动 price(String): 现金面值 targetUser(String): 目标人群 issueStartTime(String)
     * : 发起开始时间 issueEndTime(String): 发起结束时间 minAmountLimit(String): 最低消费限制 minAmount(
     * String): 最低消费金额 dayNumLimit(String): 每日使用限制 multiPreference(String): 是否享受用户添加的优惠
     * giveOtherUser(String): 是否支持转赠好友 verifyDays(String): 核销时间(几天内) afterPayAmount(String)
     * : 用户实付金额
     */
    @POST("/api/v1/discountCoupon/add")
    Observable<RemoteReturnData<Object>> discountCouponAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("price") double price,
            @Query("targetUser") String targetUser,
            @Query("issueStartTime") String issueStartTime,
            @Query("issueEndTime") String issueEndTime,
            @Query("minAmountLimit") boolean minAmountLimit,
            @Query("minAmount") float minAmount,
            @Query("dayNumLimit") boolean dayNumLimit,
            @Query("totalNum") int totalNum,
            @Query("multiPreference") boolean multiPreference,
            @Query("giveOtherUser") boolean giveOtherUser,
            @Query("verifyDays") int verifyDays,
            @Query("afterPayAmount") float afterPayAmount);
    /*************************************************团购接口********************************************/
    /**
     * 团购列表
     */
    @GET("/api/v1/groupBuy/list")
    Observable<RemoteReturnData<GroupbuyListData>> groupbuyList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("groupBuyStatus") String groupBuyStatus,
            @Query("page") int page);
    /**
     * 在售团购列表
     */
    @GET("/api/v1/groupBuy/onSalelist")
    Observable<RemoteReturnData<GroupbuyListData>> groupbuyOnSalelist(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 团购信息
     */
    @GET("/api/v1/groupBuy/{id}/info")
    Observable<RemoteReturnData<GroupData>> groupbuyInfo(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 单个团购数据
     */
    @GET("/api/v1/groupBuy/{id}/data")
    Observable<RemoteReturnData<GroupBuyListBean>> groupbuyData(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 团购券详情列表
     */
    @GET("/api/v1/groupBuy/{groupBuyId}/couponList")
    Observable<RemoteReturnData<ActivityDetailsData>> groupbuyDetailsList(
            @Path("groupBuyId") long groupBuyId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("used") boolean used,
            @Query("page") int page);
    /**
     * 取消团购
     */
    @PUT("/api/v1/groupBuy/{id}/invalid")
    Observable<RemoteReturnData<Object>> groupbuyInvalid(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 团购商品备注
     */
    @POST("/api/v1/groupBuy/goodsRemark")
    Observable<RemoteReturnData<GroupAddGoodsData>> groupBuyAddGoods(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Body JsonArray body);
    /**
     * 发起团购
     */
    @POST("/api/v1/groupBuy/addNew")
    Observable<RemoteReturnData<Object>> groupUpdateDetail(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("picUrl") String picUrl,
            @Query("groupBuyName") String groupBuyName,
            @Query("price") double price,
            @Query("totalNum") int totalNum,
            @Query("sellStartTime") String sellStartTime,
            @Query("sellEndTime") String sellEndTime,
            @Query("verifyStartTime") String verifyStartTime,
            @Query("verifyEndTime") String verifyEndTime,
            @Query("appointment") boolean appointment,
            @Query("useMulti") boolean useMulti,
            @Query("useMultiNum") int useMultiNum,
            @Query("pack") boolean pack,
            @Query("multiPreference") boolean multiPreference,
            @Query("useTimeLimit") boolean useTimeLimit,
            @Query("useTimeWeekend") boolean useTimeWeekend,
            @Query("useTimeHoliday") boolean useTimeHoliday,
            @Query("useTimeWholeDay") boolean useTimeWholeDay,
            @Query("useTimeSlot[]") @Nullable String[] useTimeSlot,
            @Query("remark") String remark,
            @Query("picUrls[]") String[] picUrls,
            @Query("showPack") boolean showPack,
            @Query("goodsTotalPrice") String goodsTotalPrice,
            @Body JsonArray body,
            @Query("addGoods") boolean addGoods,
            @Query("goodsRemark") String goodsRemark,
            @Query("useTimeWorkDay") boolean useTimeWorkDay);
    /**
     * 商家菜品分类信息 categoryList(List): 分类列表 categoryId(Long): 分类id categoryName(
     * String): 分类名称
     */
    @GET("/api/v1/goods/goodsTypeList")
    Observable<RemoteReturnData<GoodsTypeData>> goodsTypeList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 商家菜品信息 goodsList(List): 商品列表 categoryId(Long): 商品id goodsName(String): 商品名称
     * goodsNameAbbreviation(String): 简写 picUrl(String): 商品主图 tip(Int): 商品标签 itemId(Long)
     * : 商品id avgPrice(String): 平均价格
     */

    @GET("/api/v1/goods/listForOrder")
    Observable<RemoteReturnData<ListForRecommendData>> listForOrder(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("category") boolean category,
            @Query("categoryId") long categoryId);

    /**
     * 商品详情 banner 横幅列表 goodsName(String): 商品名称 price(String): 商品单价 avgPrice(String):
     * 商品平均价格 title(String): 商品标题 desc(String): 商品描述 stepPrice(String): 分销梯度价 goodsStatus
     * (String): 商品状态:, NORMAL-正常, OFFSALE-下架.(Counter) picUrl(String): 商品主图 picUrls(List):
     * 商品图列表的地址数组 singleProperty(boolean): 是否规格:, true-单规格, false-多规格.(Counter)
     * samePrice(boolean): 是否单一价格(Counter) maxPrice(String): 商品多规格最大价格 stock(Int):
     * 库存 propertyId(Long): 属性 propertyName(String): 属性名称 propertyDetailName(String):
     * 属性名称详情
     * <p>
     * categoryId(Long) : 分类ID
     * 商品状态 goodsStatus： OFFSALE(String): 下架商品,NORMAL(String): 上架商品,
     */
    @GET("/api/v1/goods/{id}/info")
    Observable<RemoteReturnData<GoodsRecommendDean>> goodsInfo(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 商品编辑列表
     * category(boolean) 是否包含分类
     * */
    @GET("/api/v1/goods/listForEdit")
    Observable<RemoteReturnData<ListForRecommendData>> goodsList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("category") boolean category,
            @Query("categoryId") long categoryId,
            @Query("goodsStatus") String goodsStatus,
            @Query("page") int page);
    /*团购可选商品列表*/
    @GET("/api/v1/goods/listForGroupBuy")
    Observable<RemoteReturnData<ListForRecommendData>> goodsListForGroupBuy(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 商品添加
     * picUrls 图片地址列表
     * singleProperty 单规格
     * samePrice 单一价格
     * stock  库存
     * maxPrice 最大单价
     * */
    @POST("/api/v1/goods/add")
    Observable<RemoteReturnData<Object>> goodsAdd(

            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("picUrl") String picUrl,
            @Query("goodsName") String goodsName,
            @Query("price") float price,
            @Query("remark") String remark,
            @Query("categoryId") long categoryId,
            @Query("goodsStatus") String goodsStatus,
            @Query("picUrls[]") String[] picUrls,
            @Query("singleProperty") boolean singleProperty,
            @Query("samePrice") boolean samePrice,
            @Query("maxPrice") float maxPrice,
            @Query("stock") int stock,
            @Body JsonArray body,
            @Query("propertyIds[]") long[] propertyIds,
            @Query("goodsType") String goodsType);
    /*商品添加（无规格）*/
    @POST("/api/v1/goods/add")
    Observable<RemoteReturnData<Object>> goodsAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("picUrl") String picUrl,
            @Query("goodsName") String goodsName,
            @Query("price") String price,
            @Query("remark") String remark,
            @Query("categoryId") long categoryId,
            @Query("goodsStatus") String goodsStatus,
            @Query("picUrls[]") String[] picUrls);
    /*商品上架*/
    @PUT("/api/v1/goods/{id}/onSale")
    Observable<RemoteReturnData<Object>> goodsOnSale(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("categoryId") long categoryId);
   /*商品下架*/
    @PUT("/api/v1/goods/{id}/offSale")
    Observable<RemoteReturnData<Object>> goodsOffSale(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /*商品更改*/
   @PUT("/api/v1/goods/{id}/update")
    Observable<RemoteReturnData<Object>> goodsUpdate(
           @Path("id") long id,
           @Query("stampToken") String timeStamp,
           @Query("checkToken") String checkToken,
           @Query("picUrl") String picUrl,
           @Query("goodsName") String goodsName,
           @Query("price") float price,
           @Query("remark") String remark,
           @Query("categoryId") long categoryId,
           @Query("goodsStatus") String goodsStatus,
           @Query("picUrls[]") String[] picUrls,
           @Query("singleProperty") boolean singleProperty,
           @Query("samePrice") boolean samePrice,
           @Query("maxPrice") float maxPrice,
           @Query("stock") int stock,
           @Body JsonArray body,
           @Query("propertyIds[]") long[] propertyIds
           );
    /*商品更改（无规格）*/
   @PUT("/api/v1/goods/{id}/update")
    Observable<RemoteReturnData<Object>> goodsUpdate(
           @Path("id") long id,
           @Query("stampToken") String timeStamp,
           @Query("checkToken") String checkToken,
           @Query("picUrl") String picUrl,
           @Query("goodsName") String goodsName,
           @Query("price") String price,
           @Query("remark") String remark,
           @Query("categoryId") long categoryId,
           @Query("goodsStatus") String goodsStatus,
           @Query("picUrls[]") String[] picUrls);
    /*商品删除*/
    @DELETE("/api/v1/goods/{id}/delete")
        Observable<RemoteReturnData<Object>> goodsDelete(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * 商品搜索
     */
    @GET("/api/v1/goods/search")
    Observable<RemoteReturnData<ListForRecommendData>> goodsSearch(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("goodsName") String goodsName);

    /******************************************************************调整类******************************************************/
    /*商品编辑列表*/
    @POST("/api/v1/goods/editList")
    Observable<RemoteReturnData<Object>> goodsEditList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("goodsIds[]") Long[] goodsIds,
            @Query("categoryId")long categoryId

    );
    /*菜品排序*/
    @POST("/api/v1/category/editList")
    Observable<RemoteReturnData<Object>> categoryEditList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("categoryIds[]") Long[] categoryIds);



    /**********************************************************专题接口*********************************************/

    /*专题列表*/
    @GET("/api/v1/specialTopic/list")
    Observable<RemoteReturnData<SpecialTopicData>> specialTopicList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /*添加专题*/
    @POST("/api/v1/specialTopic/add")
    Observable<RemoteReturnData<Object>> specialTopicAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("specialTopicName")String specialTopicName,
            @Query("showOnIndex")boolean showOnIndex,
           @Query("goodsIds[]")long[] goodsIds);
    /*专题详情*/
    @GET("/api/v1/specialTopic/{specialTopicId}/info")
    Observable<RemoteReturnData<SpecialTopicInfo>> specialTopicInfo(
            @Path("specialTopicId") long specialTopicId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /*专题更改*/

    @PUT("/api/v1/specialTopic/{specialTopicId}/update")
    Observable<RemoteReturnData<Object>> specialTopicUpdate(
            @Path("specialTopicId") long specialTopicId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("specialTopicName")String specialTopicName,
            @Query("showOnIndex")boolean showOnIndex,
            @Query("goodsIds[]")long[] goodsIds
    );
    /*专题删除*/
    @DELETE("/api/v1/specialTopic/{specialTopicId}/delete")
    Observable<RemoteReturnData<Object>> specialTopicDelete(
            @Path("specialTopicId") long specialTopicId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /*专题编辑*/
    @POST("/api/v1/specialTopic/editList")
    Observable<RemoteReturnData<Object>> specialTopicEditList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("specialTopicIds[]") long[] specialTopicIds);


    /**********************************************************商家推荐接口*********************************************/
    /*商品推荐列表*/
    @GET("/api/v1/goodsRecommend/list")
    Observable<RemoteReturnData<GoodsRecommendData>> goodsRecommendList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
   /*商品推荐备选列表*/
    @GET("/api/v1/goods/listForRecommend")
    Observable<RemoteReturnData<ListForRecommendData>> listForRecommend(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /*商品推荐添加*/
    @POST("/api/v1/goodsRecommend/add")
    Observable<RemoteReturnData<Object>> goodsRecommendAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("goodsIds[]") Long[] goodsIds
            );
    /*商品推荐删除*/
    @DELETE("/api/v1/goodsRecommend/{recommendId}/delete")
    Observable<RemoteReturnData<Object>> goodsrecommendDelete(
            @Path("recommendId") long recommendId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /*商品推荐编辑*/
    @POST("/api/v1/goodsRecommend/editList")
    Observable<RemoteReturnData<Object>> goodsRecommendEditList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("recommendIds[]") Long[] recommendIds);

    /**********************************************************商家拼接口*********************************************/
/*拼单列表*/
    @GET("/api/v1/jointBuy/list")
    Observable<RemoteReturnData<JointbuyListData>> jointbuyList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("jointBuyStatus")String jointBuyStatus,
            @Query("page")int  page);
    /* 拼单用户列表
         * 状态status：0-已通过 1-待付款 2-已取消 3-待使用 4-已使用 5-退款中 6-已退款
    * */

    @GET("/api/v1/jointBuy/{jointBuyId}/list")
    Observable<RemoteReturnData<CollageListData>> jointBuyListOne(
            @Path("jointBuyId") long jointBuyId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("status") String status,
            @Query("page")int  page);

    /*拼单创建*/
    @POST("/api/v1/jointBuy/add")
    Observable<RemoteReturnData<Object>> jointbuyAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("jointBuyType") String jointBuyType,
            @Query("itemId") long itemId,
            @Query("price") float price,
            @Query("jointNum") int jointNum,
            @Query("limitHours") String limitHours,
            @Query("sellStartTime") String sellStartTime,
            @Query("sellEndTime") String sellEndTime,
            @Query("singleProperty")boolean singleProperty,
            @Query("samePrice")boolean samePrice,
            @Query("maxPrice")float maxPrice,
            @Query("skuList") String skuList
   );
    /* //数据概况   SpecCounter
     * 平均拼单次数 averageJointBuyPrice
     * 参与人成功率 jointBuySuccessRate
     * 总拼单次数 totalJointBuyNum
     * 平均拼单价 averageJointBuyPrice
     *   总拼单价 totalJointBuyPrice
     *   可申请退款拼单次数 canApplyRefundNum
     *   可申请退款拼单价 canApplyRefundPrice
     */

    @GET("/api/v1/jointBuy/data")
    Observable<RemoteReturnData<JointbuyData>> jointbuyData(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
/*
商家拼单单个数据

* */
    @GET("/api/v1/jointBuy/{jointBuyId}/data")
    Observable<RemoteReturnData<JointbuyData>> jointbuyDataOne(
            @Path("jointBuyId") long jointBuyId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /*//获取单个拼单业务信息详情
     * _id
     * status
     * itemName
     * sysTargetItemId
     * sysTargetItemType
     * link
     * */

    @GET("/api/v1/jointBuy/{jointBuyId}/info")
    Observable<RemoteReturnData<JointBuyListBean>> jointbuyInfo(
            @Path("jointBuyId") long jointBuyId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /*
    拼单修改
    * */
    @POST("/api/v1/jointBuy/{jointBuyId}/update")
    Observable<RemoteReturnData<Object>> jointbuyUpdate(
            @Path("jointBuyId") long jointBuyId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("jointBuyType") String jointBuyType,
            @Query("itemId") long itemId,
            @Query("price") float price,
            @Query("jointNum") int jointNum,
            @Query("limitHours") String limitHours,
            @Query("sellStartTime") String sellStartTime,
            @Query("sellEndTime") String sellEndTime,
           @Query("publish")boolean publish,
            @Query("singleProperty")boolean singleProperty,
            @Query("samePrice")boolean samePrice,
            @Query("maxPrice")float maxPrice,
            @Query("skuList") String skuList
    );
    /* //取消拼单
    * --
    * jointBuyId:拼单id
    * */

    @PUT("/api/v1/jointBuy/{id}/invalid")
    Observable<RemoteReturnData<Object>> jointbuyInvalid(
            @Path("id") long id,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);


     /**********************************************************分销商品******************************************************/
    /*分销商品列表*/
    @GET("/api/v1/goods/listForTopic")
    Observable<RemoteReturnData<ListForRecommendData>> listForTopic(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /*分销商品sku列表*/
    @GET("/api/v1/goods/{id}/skuList")
    Observable<RemoteReturnData<SkuData>> skuList(
            @Path("id") long goodsId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**********************************************************配送信息******************************************************/
    /*商家配送信息*/
    @GET("/api/v1/delivery/info")
    Observable<RemoteReturnData<DeliveryData>> deliveryInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /*商家配送信息修改*/
    @POST("/api/v1/delivery/update")
    Observable<RemoteReturnData<Object>> deliveryUpdate(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("deliveryType")String deliveryType,
            @Query("deliveryFeeType")String deliveryFeeType,
            @Query("amount")float amount,
            @Query("limitAmount")float limitAmount,
            @Query("autoConfirmDays")int autoConfirmDays,
            @Query("startTime")String startTime,
            @Query("endTime")String endTime,
            @Query("scope")int scope,
            @Query("minAmount")float minAmount


    );


        /**********************************************************属性列表******************************************************/
    @GET("/api/v1/property/listForSku")
    Observable<RemoteReturnData<PropertyForSkuData>> propertyListForSku(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * Lists the merchant's own properties for editing. propertyListForSku just above is a separate
     * endpoint with its own PropertyForSkuData payload. A caller that needs both data sets must
     * subscribe to both.
     */
    @GET("/api/v1/property/list")
    Observable<RemoteReturnData<PropertyData>> propertyList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * The new property's name travels as the propertyName query parameter; no body is sent with
     * this POST. Unlike most add endpoints here, which decode into Object, the response payload is
     * decoded as PropertyBean. A caller can read the created property from it without fetching the
     * list again.
     */
    @POST("/api/v1/property/add")
    Observable<RemoteReturnData<PropertyBean>> propertyAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("propertyName")String propertyName);
    /**
     * The property id fills the {propertyId} path segment. Because it is a primitive long it is
     * always written into the path, so a zero is sent as 0 rather than omitted.
     */
    @DELETE("/api/v1/property/{propertyId}/delete")
    Observable<RemoteReturnData<Object>> propertyDelete(
            @Path("propertyId") long propertyId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * The Java parameter is named PropertyName, but Retrofit uses only the annotation value, so
     * the query key sent is propertyName, the same key propertyAdd uses. Renaming the parameter
     * changes nothing on the wire; changing the annotation string does.
     */
    @PUT("/api/v1/property/{propertyId}/update")
    Observable<RemoteReturnData<Object>> propertyUpdate(
            @Path("propertyId") long propertyId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("propertyName")String PropertyName);
    /**
     * Fetches one property by the id in the path. The payload is decoded as PropertyInfo, a
     * separate type from the PropertyBean that propertyAdd and detailAdd return.
     */
    @GET("/api/v1/property/{propertyId}/info")
    Observable<RemoteReturnData<PropertyInfo>> propertyInfo(
            @Path("propertyId") long propertyId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /**********************************************************属性详情列表******************************************************/
    @POST("/api/v1/property/detail/add")
    Observable<RemoteReturnData<PropertyBean>> detailAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("propertyId")long propertyId,
            @Query("propertyDetailName")String propertyDetailName);
    /**
     * Deletes a property detail by the detail's own id in the path. It does not take the parent
     * property id, which detailAdd sends as the propertyId query parameter when it creates the
     * detail.
     */
    @DELETE("/api/v1/property/detail/{propertyDetailId}/delete")
    Observable<RemoteReturnData<Object>> detailDelete(
            @Path("propertyDetailId") long propertyDetailId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);
    /**
     * Renames one property detail identified by its path id. The new name goes in the
     * propertyDetailName query parameter, the same key detailAdd uses, and the response payload is
     * decoded as Object.
     */
    @PUT("/api/v1/property/detail/{propertyDetailId}/update")
    Observable<RemoteReturnData<Object>> detailUpdate(
            @Path("propertyDetailId") long propertyDetailId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("propertyDetailName")String propertyDetailName);

    /**********************************************************发布obs模块******************************************************/
      /*version   String
            * bannerList   Array
            * ossPath  String
            * qnPath   String   */
    @GET("/api/v1/homepage/route")
    Observable<RemoteReturnData<RouteData>> route(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /**********************************************************商品收货******************************************************/

    /*发货*/
    @POST("/api/v2/payOrder/sendExpress")
    Observable<RemoteReturnData<Object>> sendExpress(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("userPayOrderId") long userPayOrderId,
            @Query("shipperCode") String shipperCode,
            @Query("expressNum") String expressNum
            );
    /*确认送达*/
    @POST("/api/v2/payOrder/deliveryFinished")
    Observable<RemoteReturnData<Object>> deliveryFinished(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("userPayOrderId") long userPayOrderId
            );
    /*物流跟踪*/
    @GET("/api/v2/payOrder/trackExpress")
    Observable<RemoteReturnData<TrackData>> trackExpress(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("userPayOrderId") long userPayOrderId
            );
    /*可使用快递公司列表*/
    @GET("/api/v1/constants/shipperList")
    Observable<RemoteReturnData<ShipperData>> shipperList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken
            );


    /**********************************************************商家收益******************************************************/
         /*
     *
     * TotalAvaliable Float 可用余额
     * Total Float 总金额
     * swithStatus Int 快速提现开关
     * switchTime   String 快速提现时间
     * */
    @GET("/api/v1/module/function")
    Observable<RemoteReturnData<FunctionData>> function(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);


    /*获取商家活动数据*/
    @GET("/api/v1/fundActivity/data")
    Observable<RemoteReturnData<FundActivityData>> fundActivityData(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("type") String type
    );

    /*地址解析*/
    @GET("/api/v1/lbs/geocoder")
    Observable<RemoteReturnData<GeocoderData>> geocoder(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("address") String address
          );
    /**********************************************************支付规则******************************************************/
    /*余额充值 支付规则查询*/
    @GET("/api/v1/rechargeRule/info")
    Observable<RemoteReturnData<RechargeRuleData>> rechargeRuleInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken
    );
    /*微信支付方式列表*/
    @GET("/api/v1/constants/wechatPayTypeList")
    Observable<RemoteReturnData<WechatPayTypeData>> wechatPayTypeList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken
    );


 /*  *  状态status： false-关闭 true-开启
     * 规则ruleList: ruleId(Long) rechargeAmount(String) presentAmount(String)*/

    @PUT("/api/v1/rechargeRule/update")
    Observable<RemoteReturnData<Object>> rechargeRuleUpdate(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Body JsonObject body
    );
    /**********************************************************认证相关******************************************************/
    /*商家资质信息*/
    @GET("/api/v1/merchant/qualificationInfo")
    Observable<RemoteReturnData<QualificationInfoData>> qualificationInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /*商家资质信息更新*/
    @PUT("/api/v1/merchant/updateQualificationInfo")
    Observable<RemoteReturnData<Object>> updateQualificationInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("idCardName") String idCardName,
            @Query("idCardNo") String idCardNo,
            @Query("idCardOneUrl") String idCardOneUrl,
            @Query("idCardTwoUrl") String idCardTwoUrl,
            @Query("licenceName") String licenceName,
            @Query("licenceNo") String licenceNo,
            @Query("licenceUrl") String licenceUrl,
            @Query("hygienicUrl") String hygienicUrl

    );
    /**********************************************************设置相关******************************************************/
        /*店铺轮播图信息*/
    @GET("/api/v1/merchant/bannerInfo")
    Observable<RemoteReturnData<DecorationInfoData>> bannerInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken
    );
        /*店铺轮播图更新*/
    @PUT("/api/v1/merchant/updateBannerInfo")
    Observable<RemoteReturnData<Object>> updateBannerInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("bannerList[]") String[] bannerList
    );

/**********************************************************标记店铺状态******************************************************/
    /*商家店铺信息*/
    @GET("/api/v1/merchant/decorationInfoNew")
    Observable<RemoteReturnData<DecorationInfoData>> decorationInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /*商家店铺信息更新*/
    @PUT("/api/v1/merchant/updateDecorationInfoNew")
    Observable<RemoteReturnData<Object>> updateDecorationInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("merchantName") String merchantName,
            @Query("provinceId") int provinceId,
            @Query("cityId") int cityId,
            @Query("address") String address,
            @Query("logoUrl") String logoUrl,
            @Query("servicePhone") String servicePhone,
            @Query("longitude") String longitude,
            @Query("latitude") String latitude,
            @Query("shopHours") String shopHours,
            @Query("pause") boolean pause);

/**********************************************************优惠信息相关******************************************************/
    /*商家优惠信息列表*/
    @GET("/api/v1/merchant/preference")
    Observable<RemoteReturnData<GroupAddGoodsData>> merchantPreference(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken
            );
/**********************************************************基础模块开启相关*******************************************/
    /*基础模块开启信息查询*/
    @GET("/api/v1/module/baseBusiness")
    Observable<RemoteReturnData<ModuleBaseBusiness>> moduleBaseBusiness(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken);

    /*基础模块开启信息更改*/
    @PUT("/api/v1/module/updateBaseBusiness")
    Observable<RemoteReturnData<Object>> updateBaseBusiness(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("orderMealModule") String orderMealModule,
            @Query("appointmentModule") String appointmentModule,
            @Query("mallModule") String mallModule );

    /**********************************************************技师管理******************************************************/
    /*技师列表*/
    @GET("/api/v1/technician/list")
    Observable<RemoteReturnData<TechnicianData>> technicianList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken
    );
    /*技师删除*/
    @DELETE("/api/v1/technician/{technicianId}/delete")
    Observable<RemoteReturnData<Object>> technicianDelete(
            @Path("technicianId") long technicianId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken
    );

    /*技师排序*/
    @PUT("/api/v1/technician/editList")
    Observable<RemoteReturnData<Object>> technicianEditList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("ids[]") long[] ids
    );
    /*技师信息*/
    @GET("/api/v1/technician/{technicianId}/info")
    Observable<RemoteReturnData<TechnicianInfo>> technicianInfo(
            @Path("technicianId") long technicianId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken
    );
    /*技师项目列表*/
    @GET("/api/v1/technician/project/list")
    Observable<RemoteReturnData<TechnicianProjectData>> technicianProjectList(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken
    );
    /*技师添加*/
    @POST("/api/v1/technician/add")
    Observable<RemoteReturnData<Object>> technicianAdd(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Body JsonObject body
    );


   /*技师更新*/
   @POST("/api/v1/technician/{technicianId}/update")
    Observable<RemoteReturnData<Object>> technicianUpdate(
            @Path("technicianId") long technicianId,
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Body JsonObject body
    );
    /**********************************************************技师预约开关******************************************************/
    @GET("/api/v1/technician/switchInfo")
    Observable<RemoteReturnData<TechnicianSwitchInfo>> technicianSwitchInfo(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken
    );
    /*技师预约开关更新*/
    @PUT("/api/v1/technician/updateSwitch")
    Observable<RemoteReturnData<Object>> technicianUpdateSwitch(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("status") String status);
/*技师称谓更新*/
    @PUT("/api/v1/technician/updateTitle")
    Observable<RemoteReturnData<Object>> technicianUpdateTitle(
            @Query("stampToken") String timeStamp,
            @Query("checkToken") String checkToken,
            @Query("technicianTitle") String technicianTitle );

}
