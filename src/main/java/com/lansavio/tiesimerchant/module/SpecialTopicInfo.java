/*
 * One special topic's name, whether it shows on the index, and its goods list.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class SpecialTopicInfo implements Serializable {

    public String specialTopicName;
    public boolean showOnIndex;
    public List<GoodsRecommendDean> goodsList;
}
