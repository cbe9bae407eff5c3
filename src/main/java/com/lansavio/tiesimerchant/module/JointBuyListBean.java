/*
 * Serializable joint-buy item with public fields: item and poster images, float price ranges for
 * the joint buy and the item, a type, a sale window as longs, a joint count, an hour limit,
 * property flags and its SKU list.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class JointBuyListBean implements Serializable {
    public long itemId;
    public String itemName;
    public String itemPicUrl;
    public String posterPicUrl;
    public float price;
    public float maxPrice;
    public float itemPrice;
    public float itemMaxPrice;
    public String jointBuyType;
    public long jointBuyId;
    public long sellStartTime;
    public long sellEndTime;
    public int jointNum;
    public int limitHours;
    public boolean singleProperty;//是否是单属性
    public boolean samePrice;
    public List<SkuListData> skuList;
}
