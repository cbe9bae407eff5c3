/*
 * Holds three parallel sets of constants for eleven entries: a display label, a mipmap icon
 * resource id and a numeric id, matched by name prefix (SHANGPIN, SHANGPINURL, SHANGPINID and so
 * on). Nothing in this class links them at run time, so callers pair them by name.
 */
package com.lansavio.tiesimerchant.config;

import com.lansavio.tiesimerchant.R;

public class ButtonInfo {

    public static final String SHANGPIN = "商品";
    public static final String TUANGOU = "团购";
    public static final String MAIDAN = "买单";
    public static final String YUYUE = "预约";
    public static final String CHUZHI = "储值";
    public static final String PINPAI = "品牌";
    public static final String DIANCAN = "点餐";
    public static final String WAIMAI = "外卖";
    public static final String JISHI = "技师";
    public static final String WENJUAN = "问卷";
    public static final String ZHUANTI = "专题";


    /**
     * Despite the URL suffix, these hold compiled R.mipmap resource ints, not addresses.
     */
    public static final int SHANGPINURL = R.mipmap.icon_shangpin;
    public static final int TUANGOUURL = R.mipmap.icon_pintuan;
    public static final int MAIDANURL = R.mipmap.icon_maidan;
    public static final int YUYUEURL = R.mipmap.icon_yuyue;
    public static final int CHUZHIURL = R.mipmap.icon_chuzhi;
    public static final int PINPAIURL = R.mipmap.icon_pinpai;
    public static final int DIANCANURL = R.mipmap.icon_diancan;
    public static final int WAIMAIURL = R.mipmap.icon_waimai;
    public static final int JISHIURL = R.mipmap.icon_jishi;
    public static final int WENJUANURL = R.mipmap.icon_wenjuan;
    public static final int ZHUANTIURL = R.mipmap.icon_activity;


    /**
     * Ids run 1 through 11 with no gaps, in the same order as the labels; a new entry needs a
     * label, an icon and an id.
     */
    public static final int SHANGPINID = 1;
    public static final int TUANGOUID = 2;
    public static final int MAIDANID = 3;
    public static final int YUYUEID = 4;
    public static final int CHUZHIID = 5;
    public static final int PINPAIID = 6;
    public static final int DIANCANID = 7;
    public static final int WAIMAIID = 8;
    public static final int JISHIID = 9;
    public static final int WENJUANID = 10;
    public static final int ZHUANTIID = 11;

}
