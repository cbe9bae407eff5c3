/*
 * One recharge rule: an amount, a present flag and a presentAmount. The fields are public and also
 * have a setter and a getter each, so they can change through either path. The constructor sets
 * all three at once.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class RuleListBean implements Serializable {
    /**
     * Amounts are float, so a value such as 0.1 is stored only approximately.
     */
    public  float amount;
    public  boolean present;
    public  float presentAmount;

    public RuleListBean(float amount, boolean present, float presentAmount) {
        this.amount = amount;
        this.present = present;
        this.presentAmount = presentAmount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setPresentAmount(float presentAmount) {
        this.presentAmount = presentAmount;
    }

    public float getAmount() {
        return amount;
    }

    public boolean isPresent() {
        return present;
    }

    public float getPresentAmount() {
        return presentAmount;
    }
}
