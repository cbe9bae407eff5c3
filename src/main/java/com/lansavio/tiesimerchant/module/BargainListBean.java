package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

/**
 * Serializable bargain entry with public fields for id, name, limits, poster URL, count, issue
 * window as longs and an int price.
 */
public class BargainListBean implements Serializable {
    public long bargainId;
    public String bargainName;
    public String useLimit;
    public String posterPicUrl;
    public int bargainNum;
    public long issueStartTime;
    public long issueEndTime;
    public int price;
}
