/*
 * Holds five integer joint-buy counters as public serializable fields.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class JointbuyData implements Serializable {
    public int jointBuyNum;
    public int joinedNum;
    public int completeNum;
    public int bargainNum;
    public int completeGroupNum;
}
