/*
 * Holds the app's fixed strings as public static final fields: short key and label values,
 * image-crop tags, one server base address, relative request paths grouped by feature area under
 * api/v1 or api/v2, and a download folder path. Many paths carry a braced segment such as {id}, so
 * those strings are templates that need a per-record value before use rather than ready-made
 * addresses. Every field initialised with a string literal is a compile-time constant, so Java
 * copies its text into each class that reads it, and changing one means rebuilding those readers
 * too. SAVE_FILE_PATH is the exception: it is computed once, when this class is first initialised,
 * by asking Android's Environment for the external storage root and appending tiesi and download
 * folders with a trailing separator.
 */
package com.lansavio.tiesimerchant.config;

import android.os.Environment;

import java.io.File;

/**
 * Has no methods and no instance fields; every member is public static final, so nothing here
 * changes after class initialisation and the class works only as a shared namespace of values.
 */
public class Constant {

    //接口签名key
    public static final String URL_KEY = "URL_KEY_PLACEHOLDER";
    /**
     * The quoted text, not the field name, is what any reader of these fields gets; renaming a
     * field is a source-only change, but editing the quoted value changes what every caller sees,
     * and two fields given the same text could no longer be told apart.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_TOKEN = "user_token";
    public static final String MERCHANT_TYPE = "merchant_type";
    public static final String IS_PUSH = "is_push";
    public static final String IS_LOGIN = "is_login";
    /**
     * TYPE and BIND_MP break the snake_case pattern of the values above: "type" is a single word
     * and "bindMp" is camel case, so when matching these values the exact spelling must be kept.
     */
    public static final String TYPE = "type";
    public static final String BIND_MP = "bindMp";
    /**
     * The values are capitalised words, "On" and "Off"; String.equals is case-sensitive, so "on"
     * or "ON" would not match either of them.
     */
    public static final String ON = "On";
    public static final String OFF = "Off";
    /**
     * Period labels are also capitalised ("Week", "Month", "Day"), following the same
     * case-sensitive rule as ON and OFF.
     */
    public static final String WEEK = "Week";
    public static final String MONTH = "Month";
    public static final String DAY = "Day";
    /**
     * Each of the eleven cut tags from CUTPIC to CUTGOODSMALLHEAD has text no other tag shares, so
     * an equals check or switch on one never matches another; a new tag needs text not already
     * used here.
     */
    public static final String CUTPIC = "cutPic";
    public static final String CUTGOODSHEAD = "cutGoodsHead";
    public static final String CUTGROUPBUYHEAD = "cutGroupBuyHead";
    public static final String CUTGROUPBUYDETAIL = "cutGroupBuyDetail";
    public static final String CUTBANNER = "cutBanner";
    public static final String CUTGOODSDETAIL = "cutGoodsDetail";
    public static final String CUTGOODSAPPOINTHEAD = "cutGoodsAppointHead";
    public static final String CUTABOUTUS = "cutAboutUs";
    public static final String CUTGOODSMEALHEAD = "cutGoodsMealHead";
    public static final String CUTTECHNICIANCOLLECTION = "cutTechnicianCollection";
    public static final String CUTGOODSMALLHEAD = "cutGoodsMallHead";
    /**
     * Three more capitalised labels, "Culture", "Beauty" and "Mall"; like ON and OFF they only
     * match with exactly this case.
     */
    public static final String CULTURE = "Culture";
    public static final String BEAUTY = "Beauty";
    public static final String MALL = "Mall";

    /**
     * Value is the snake_case string "server_time", in the same style as the user_* values above.
     */
    public static final String SERVER_TIME = "server_time";

    /**
     * Base address with no trailing slash; a path that starts with "/" joins it by plain
     * concatenation, for example this value followed by "/api/v1/user/login" for URL_SUB_LOGIN.
     */
    public static final String URL_SERVICE = "https://merchant.shop.example";

    /***********Global Settings Start**********/
    public static final String URL_SUB_LOGIN = "/api/v1/user/login"; //登录
    /*home*/
    public static final String URL_SUB_HOMEPAGEINFO = "/api/v1/homepage/info"; //首页信息
    /*mine*/
    public static final String URL_SUB_PROFILEINFO = "/api/v1/profile/info"; //我的信息
    /**
     * Changing a password and setting a first password are separate paths, both under
     * /api/v1/user.
     */
    public static final String URL_SUB_MODIFYPASSWORD = "/api/v1/user/modifyPassword"; //修改密码
    public static final String URL_SUB_SETFIRSTPASSWORD = "/api/v1/user/setFirstPassword"; //设置初始密码
    public static final String URL_SUB_BASEINFO = "/api/v1/merchant/baseinfo"; //商家基础信息
    /**
     * The read path spells "baseinfo" in lower case while this update path uses "updateBaseInfo";
     * the same mix appears for mp paths, so copy each path's text exactly instead of deriving one
     * spelling from another.
     */
    public static final String URL_SUB_UPDATEBASEINFO = "/api/v1/merchant/updateBaseInfo"; //修改商家基础信息
    public static final String URL_SUB_MODULEBASEBUSINESS = "/api/v1/module/baseBusiness"; //基础模块信息
    public static final String URL_SUB_MODULEUPDATEBASEBUSINESS = "/api/v1/module/updateBaseBusiness"; //修改基础模块信息
    public static final String URL_SUB_MPBASEINFO = "/api/v1/mp/baseinfo"; //模块配置
    /**
     * Update counterpart of URL_SUB_MPBASEINFO, under the same /api/v1/mp prefix.
     */
    public static final String URL_SUB_MPUPDATEBASEINFO = "/api/v1/mp/updateBaseInfo";
    public static final String URL_SUB_RECHARGERULEINFO = "/api/v1/rechargeRule/info"; //余额充值规则详情
    public static final String URL_SUB_RECHARGERULEUPDATE = "/api/v1/rechargeRule/update"; //修改余额充值规则
    /*payOrder*/
    public static final String URL_SUB_MALLORDERLIST = "/api/v2/payOrder/mallOrderList"; //商城订单列表
    public static final String URL_SUB_ORDERTYPELIST = "/api/v2/payOrder/orderTypeList"; //商城订单类型列表
    public static final String URL_SUB_PAYORDERLIST = "/api/v2/payOrder/orderList"; //全部订单列表
    public static final String URL_SUB_PAYORDERSEARCH = "/api/v2/payOrder/search"; //商城订单搜索
    /**
     * {userPayOrderId} is the only variable segment; a caller needs the order's id to turn this
     * template into a usable path.
     */
    public static final String URL_SUB_PAYORDERINFO = "/api/v2/payOrder/{userPayOrderId}/info";
    /*qrCode*/
    public static final String URL_SUB_QRCODEVERIFYLIST = "/api/v1/qrCode/verifyList";
    public static final String URL_SUB_QRCODEINFO = "/api/v1/qrCode/info";
    public static final String URL_SUB_QRCODEVERIFY = "/api/v1/qrCode/verify";
    /*appoint*/
    public static final String URL_SUB_TELEPHONE = "/api/v1/appointment/telephone";
    public static final String URL_SUB_UPDATETELEPHONE = "/api/v1/appointment/updateTelephone";
    public static final String URL_SUB_PAYORDERAPPOINTLIST = "/api/v1/goodsService/appointList";
    /**
     * Marks one appointment service as used; {userGoodsServiceId} names the record, unlike the
     * groupBuy paths, which use a bare {id}.
     */
    public static final String URL_SUB_PAYORDERAPPOINTUSED = "/api/v1/goodsService/{userGoodsServiceId}/used";
    /*groupbuy*/
    public static final String URL_SUB_GROUPBUYLIST = "/api/v1/groupBuy/list"; //拼团列表
    /**
     * Info, data and invalid paths share the {id} segment and differ only in the final word.
     */
    public static final String URL_SUB_GROUPBUYINFO = "/api/v1/groupBuy/{id}/info";
    public static final String URL_SUB_GROUPBUYDATA = "/api/v1/groupBuy/{id}/data";
    public static final String URL_SUB_GROUPBUYINVALID = "/api/v1/groupBuy/{id}/invalid";
    public static final String URL_SUB_GROUPBUYUPDATEDETAIL = "/api/v1/groupBuy/addNew";
    public static final String URL_SUB_GROUPBUYONSALELIST = "/api/v1/groupBuy/onSalelist"; //拼团列表可用
    public static final String URL_SUB_GROUPBUYADDGOODS = "/api/v1/groupBuy/goodsRemark";
    public static final String URL_SUB_GROUPBUYCOUPONLIST = "/api/v1/groupBuy/{groupBuyId}/couponList";
    /*jointbuy*/
    public static final String URL_SUB_JOINTBUYLIST = "/api/v1/jointBuy/list"; //拼团列表
    /**
     * Placeholder names are not uniform inside this group: info, update, list and data use
     * {jointBuyId} while invalid uses {id}, so code filling in a path must use that path's own
     * braced name.
     */
    public static final String URL_SUB_JOINTBUYINFO = "/api/v1/jointBuy/{jointBuyId}/info"; //详情
    public static final String URL_SUB_JOINTBUYUPDATE = "/api/v1/jointBuy/{jointBuyId}/update"; //更新拼团
    public static final String URL_SUB_JOINTBUYADD = "/api/v1/jointBuy/add";//添加拼团
    public static final String URL_SUB_JOINTBUYINVALID = "/api/v1/jointBuy/{id}/invalid";//拼团失效
    /**
     * Without a braced segment this returns data for all joint buys; URL_SUB_JOINTBUYDATAONE is
     * the per-record form with {jointBuyId}.
     */
    public static final String URL_SUB_JOINTBUYDATA = "/api/v1/jointBuy/data";//全部拼团详情数据
    public static final String URL_SUB_JOINTBUYLISTONE = "/api/v1/jointBuy/{jointBuyId}/list";//拼团详情列表
    public static final String URL_SUB_JOINTBUYDATAONE = "/api/v1/jointBuy/{jointBuyId}/data";//拼团详情数据
    /*bargain*/
    public static final String URL_SUB_BARGAINLIST = "/api/v1/bargain/list"; //砍价列表
    public static final String URL_SUB_BARGAININVALID = "/api/v1/bargain/{id}/invalid"; //砍价失效
    public static final String URL_SUB_BARGAINADD = "/api/v1/bargain/add";//添加砍价
    /**
     * Bargain follows the same split as joint buy: DATAONE and LISTONE take {bargainId}, while
     * URL_SUB_BARGAINDATA has no segment and covers all bargains.
     */
    public static final String URL_SUB_BARGAINDATAONE = "/api/v1/bargain/{bargainId}/data"; //砍价详情数据
    public static final String URL_SUB_BARGAINLISTONE = "/api/v1/bargain/{bargainId}/list"; //砍价详情列表
    public static final String URL_SUB_BARGAINDATA = "/api/v1/bargain/data"; //砍价全部数据
    /*specialTopic*/
    public static final String URL_SUB_SPECIALTOPICLIST = "/api/v1/specialTopic/list"; //主题列表
    /**
     * Update, info and delete share the {specialTopicId} segment; add and the list paths need no
     * id.
     */
    public static final String URL_SUB_SPECIALTOPICUPDATE = "/api/v1/specialTopic/{specialTopicId}/update"; //更新主题
    public static final String URL_SUB_SPECIALTOPICADD = "/api/v1/specialTopic/add";//添加主题
    public static final String URL_SUB_SPECIALTOPICEDITINFO = "/api/v1/specialTopic/{specialTopicId}/info"; //主题详情
    public static final String URL_SUB_LISTFORTOPIC = "/api/v1/goods/listForTopic";//商品列表(全部商品)
    public static final String URL_SUB_LISTFORRECOMMEND = "/api/v1/goods/listForRecommend";//商品列表(当前主题)
    public static final String URL_SUB_SPECIALTOPICEDITLIST = "/api/v1/specialTopic/editList"; //主題商品列表
    public static final String URL_SUB_SPECIALTOPICEDITDELETE = "/api/v1/specialTopic/{specialTopicId}/delete"; //删除主题
    public static final String URL_SUB_CATEGORYEDITLIST = "/api/v1/category/editList";//分类一级商品列表
    /*goodsRecommend*/
    public static final String URL_SUB_GOODSRECOMMENDLIST = "/api/v1/goodsRecommend/list";//推荐商品列表
    public static final String URL_SUB_GOODSRECOMMENDEDITLIST = "/api/v1/goodsRecommend/editList";
    public static final String URL_SUB_GOODSRECOMMENDADD = "/api/v1/goodsRecommend/add";//添加推荐
    /**
     * Delete takes {recommendId}, the only variable segment in the recommend group.
     */
    public static final String URL_SUB_GOODSRECOMMENDDELETE = "/api/v1/goodsRecommend/{recommendId}/delete";//删除推荐
    /*discountcoupon*/
    public static final String URL_SUB_DISCOUNTCOUPONLIST = "/api/v2/discountCoupon/list"; //优惠卷数据
    public static final String URL_SUB_DISCOUNTCOUPONCOUPONLIST = "/api/v1/discountCoupon/{discountCouponId}/couponList"; //可使用优惠卷用户列表
    public static final String URL_SUB_DISCOUNTCOUPONINVALID = "/api/v1/discountCoupon/{id}/invalid";//失效
    public static final String URL_SUB_DISCOUNTCOUPONADD = "/api/v1/discountCoupon/add";//发放
    public static final String URL_SUB_DISCOUNTCOUPONDATA = "/api/v2/discountCoupon/{id}/data";
    /*redpacket*/
    public static final String URL_SUB_REDPACKETLIST = "/api/v2/redPacket/list";//红包列表
    public static final String URL_SUB_REDPACKETUSELIST = "/api/v1/redPacket/{id}/redPacketList";//红包使用列表
    public static final String URL_SUB_REDPACKETINVALID = "/api/v1/redPacket/{id}/invalid";//失效
    public static final String URL_SUB_REDPACKETADD = "/api/v1/redPacket/add";//添加红包
    public static final String URL_SUB_REDPACKETDATA = "/api/v2/redPacket/{id}/data";
    /*fundactivity*/
    public static final String URL_SUB_FUNDACTIVITYDATA = "/api/v1/fundActivity/data";//余额充值数据
    /**
     * Fund list and fund search sit under /api/v1/payOrder, not the v2 payOrder paths used for
     * mall orders.
     */
    public static final String URL_SUB_PAYORDERFUNDLIST = "/api/v1/payOrder/fundList";//余额充值列表
    public static final String URL_SUB_PAYORDERFUNDSEARCH = "/api/v1/payOrder/fundSearch"; //余额充值搜索
    /*balance*/
    public static final String URL_SUB_PAYORDERBALANCELIST = "/api/v1/payOrder/balanceList"; //余额使用列表
    public static final String URL_SUB_PAYORDERBALANCESEARCH = "/api/v1/payOrder/balanceSearch"; //余额使用搜索
    public static final String URL_SUB_PAYORDERUSERBALANCELIST = "/api/v1/payOrder/userBalanceList"; //余额详情列表

    /*goods*/
    public static final String URL_SUB_SKULIST = "/api/v1/goods/{id}/skuList";//sku列表
    public static final String URL_SUB_GOODSLIST = "/api/v1/goods/listForEdit";//编辑页面商品列表
    public static final String URL_SUB_GOODSLISTFORGROUPBUY = "/api/v1/goods/listForGroupBuy";//拼团商品列表
    public static final String URL_SUB_LISTFORORDER = "/api/v1/goods/listForOrder";
    public static final String URL_SUB_GOODSSEARCH = "/api/v1/goods/search";//商品列表搜索
    /**
     * onSale and offSale are a pair of paths differing only in the last word, each needing the
     * goods {id}.
     */
    public static final String URL_SUB_GOODSONSALE = "/api/v1/goods/{id}/onSale";//上架
    public static final String URL_SUB_GOODSOFFSALE = "/api/v1/goods/{id}/offSale";//下架
    public static final String URL_SUB_GOODSUPDATE = "/api/v1/goods/{id}/update";//更新商品
    public static final String URL_SUB_GOODSADD = "/api/v1/goods/add";//添加商品
    public static final String URL_SUB_GOODSDELETE = "/api/v1/goods/{id}/delete";//删除商品
    public static final String URL_SUB_GOODSINFO = "/api/v1/goods/{id}/info";//商品详情
    public static final String URL_SUB_GOODSEDITLIST = "/api/v1/goods/editList";//后台编辑
    public static final String URL_SUB_GOODSGOODSTYPELIST = "/api/v1/goods/goodsTypeList";//商品种类列表
    /*technician*/
    public static final String URL_SUB_TECHNICIANLIST = "/api/v1/technician/list";//技师列表
    public static final String URL_SUB_TECHNICIANPROJECTLIST = "/api/v1/technician/project/list";
    public static final String URL_SUB_TECHNICIANEDITLIST = "/api/v1/technician/editList";
    public static final String URL_SUB_TECHNICIANADD = "/api/v1/technician/add";
    /**
     * Technician info, delete and update take {technicianId}; the switch and title paths act on no
     * single technician, so they carry no segment.
     */
    public static final String URL_SUB_TECHNICIANINFO = "/api/v1/technician/{technicianId}/info";//详情
    public static final String URL_SUB_TECHNICIANDELETE = "/api/v1/technician/{technicianId}/delete";//删除
    public static final String URL_SUB_TECHNICIANSWITCHINFO = "/api/v1/technician/switchInfo";//获取开关信息
    public static final String URL_SUB_TECHNICIANUPDATESWITCH = "/api/v1/technician/updateSwitch";//更新开关信息
    public static final String URL_SUB_TECHNICIANUPDATETITLE = "/api/v1/technician/updateTitle";//更新标题头
    public static final String URL_SUB_TECHNICIANUPDATE = "/api/v1/technician/{technicianId}/update";//更新技师
    /*category*/
    public static final String URL_SUB_CATEGORYLIST = "/api/v1/category/list";
    public static final String URL_SUB_CATEGORYADD = "/api/v1/category/add";//添加二级分类
    /**
     * Delete and update for second-level categories take {id}; add takes none.
     */
    public static final String URL_SUB_CATEGORYDELETE = "/api/v1/category/{id}/delete";//删除二级分类
    public static final String URL_SUB_CATEGORYUPDATE = "/api/v1/category/{id}/update";//修改二级分类
    /*property*/
    public static final String URL_SUB_PROPERTYLISTFORSKU = "/api/v1/property/listForSku";//SKU属性
    public static final String URL_SUB_PROPERTYLIST = "/api/v1/property/list";//通用属性
    public static final String URL_SUB_DETAILADD = "/api/v1/property/detail/add";//添加通用属性详情
    /**
     * Detail delete and update take {propertyDetailId}, while the property-level delete, update
     * and info below take {propertyId}; the two names refer to different records.
     */
    public static final String URL_SUB_DETAILDELETE = "/api/v1/property/detail/{propertyDetailId}/delete";
    public static final String URL_SUB_DETAILUPDATE = "/api/v1/property/detail/{propertyDetailId}/update";
    public static final String URL_SUB_PROPERTYADD = "/api/v1/property/add";//添加通用属性
    public static final String URL_SUB_PROPERTYDELETE = "/api/v1/property/{propertyId}/delete";
    public static final String URL_SUB_PROPERTYUPDATE = "/api/v1/property/{propertyId}/update";
    public static final String URL_SUB_PROPERTYINFO = "/api/v1/property/{propertyId}/info";
    /*profile*/
    public static final String URL_SUB_DECORATIONINFO = "/api/v1/merchant/decorationInfoNew";//装修信息
    public static final String URL_SUB_UPDATEDECORATIONINFO = "/api/v1/merchant/updateDecorationInfoNew";//修改装修信息
    public static final String URL_SUB_BANKINFO = "/api/v1/merchant/bankInfo";//银行信息
    public static final String URL_SUB_UPDATEBANKINFO = "/api/v1/merchant/updateBankInfo";//修改银行信息
    public static final String URL_SUB_QUALIFICATIONINFO = "/api/v1/merchant/qualificationInfo";//资质信息
    public static final String URL_SUB_UPDATEQUALIFICATIONINFO = "/api/v1/merchant/updateQualificationInfo";//修改资资质信息
    public static final String URL_SUB_BANNERINFO = "/api/v1/merchant/bannerInfo";//编辑首页banner信息
    public static final String URL_SUB_UPDATEBANNERINFO = "/api/v1/merchant/updateBannerInfo";//更新Banner
    public static final String URL_SUB_QINIUUPTOKEN = "/api/v1/file/qiniuUpToken";//获取七牛临时key
    /*mealrelate*/
    public static final String URL_SUB_ORDERMEALINFO = "/api/v1/orderMeal/info";//扫码点餐开关信息
    public static final String URL_SUB_ORDERMEALUPDATE = "/api/v1/orderMeal/update";//更新扫码点餐按钮
    public static final String URL_SUB_TABLELIST = "/api/v1/orderMeal/table/list";//桌号列表
    public static final String URL_SUB_TABLEADD = "/api/v1/orderMeal/table/add";//新增桌号
    /**
     * Table and printer delete and update paths each take {id}; add and list need none.
     */
    public static final String URL_SUB_TABLEDELETE = "/api/v1/orderMeal/table/{id}/delete";//删除桌号
    public static final String URL_SUB_TABLEUPDATE = "/api/v1/orderMeal/table/{id}/update";//修改桌号
    public static final String URL_SUB_PRINTERLIST = "/api/v1/orderMeal/printer/list";//打印机列表
    public static final String URL_SUB_PRINTERADD = "/api/v1/orderMeal/printer/add";//新增打印机
    public static final String URL_SUB_PRINTERDELETE = "/api/v1/orderMeal/printer/{id}/delete";//删除打印机
    public static final String URL_SUB_PRINTERUPDATE = "/api/v1/orderMeal/printer/{id}/update";//修改打印机
    /*tool*/
    public static final String URL_SUB_CONSULTLIST = "/api/v1/consult/list";//客服信息
    /*others*/
    public static final String URL_SUB_WECHATPAYTYPELIST = "/api/v1/constants/wechatPayTypeList";//微信支付类型列表
    public static final String URL_SUB_GEOCODER = "/api/v1/lbs/geocoder";//通过城市，地址信息查询坐标接口
    public static final String URL_SUB_TOTAL = "/api/v1/data/total";//数据统计
    public static final String URL_SUB_PAYMENTINFO = "/api/v1/payment/info";//聚合支付信息
    public static final String URL_SUB_PAYMENTUPDATE = "/api/v1/payment/update";//修改聚合支付信息
    public static final String URL_SUB_TAKEAWAY = "/api/v1/takeaway/mpcode";//外带（打包）信息
    public static final String URL_SUB_UPDATETAKEAWAY = "/api/v1/takeaway/updateMpcode";
    public static final String URL_SUB_CUSTOMERLIST = "/api/v1/user/list"; //顾客列表
    public static final String URL_SUB_BANNERLIST = "api/v1/banner/list"; //banner列表
    public static final String URL_SUB_UPGRADE_CHECK = "api/v1/upgrade/check"; //更新
    public static final String URL_SUB_MARKETINGDATA = "api/v1/marketing/data"; //营销列表页
    public static final String URL_SUB_MERCHANTPREFERENCE = "/api/v1/merchant/preference";//商家偏好
    /**
     * Sending and tracking an express shipment use v2 payOrder paths, matching the v2 mall order
     * list.
     */
    public static final String URL_SUB_SENDEXPRESS = "/api/v2/payOrder/sendExpress";//订单发货
    public static final String URL_SUB_TRACKEXPRESS = "/api/v2/payOrder/trackExpress";//订单物流信息
    public static final String URL_SUB_DELIVERYINFO = "/api/v1/delivery/info";//商家配送信息
    public static final String URL_SUB_DELIVERYUPDATE = "/api/v1/delivery/update";//修改商家配送信息
    /**
     * ALIBUCKET, ALIENDPOINT and ALISTSSERVICE are plain camelCase names with no api prefix, so
     * they are not request paths even though they sit among them.
     */
    public static final String ALIBUCKET = "aliBucket";//阿里图片库
    public static final String ALIENDPOINT = "aliEndPoint";//阿里地区
    public static final String ALISTSSERVICE = "aliStsService";//图片服务器
    public static final String URL_SUB_SHIPPERLIST = "/api/v1/constants/shipperList";//物流公司列表
    public static final String URL_SUB_DELIVERYFINISHED = "/api/v2/payOrder/deliveryFinished";//产品配送完成
    public static final String URL_SUB_ROUTE = "/api/v1/homepage/route";
    /**
     * Another camelCase value, "openPay", kept among the paths; like ALIBUCKET it is a name, not a
     * path.
     */
    public static final String OPEN_PAY = "openPay";//是否开通微信支付
    /**
     * Read and update for this page are a pair under /api/v1/aboutAs, matching the field names'
     * spelling.
     */
    public static final String URL_SUB_ABOUTASINFO = "/api/v1/aboutAs/info";//关于我们获取信息
    public static final String URL_SUB_ABOUTASUPDATE = "/api/v1/aboutAs/update";//关于我们修改信息
    public static final String URL_SUB_FUNCTION = "api/v1/module/function";//开通功能列表
    /***********Global Settings End**********/


    public static final String SAVE_FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator
            + "tiesi"
            + File.separator
            + "download"
            + File.separator;
}
