/*
 * Groups a status string, a count and the list of recharge rules. The constructor stores the list
 * reference as given, so later edits to that list show through ruleList.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class RechargeRuleData implements Serializable {
    public String status;
    public int num;
    public List<RuleListBean> ruleList;

    public RechargeRuleData(String status, int num, List<RuleListBean> ruleList) {
        this.status = status;
        this.num = num;
        this.ruleList = ruleList;
    }

    /**
     * RuleListBean does not override toString, so each rule in ruleList prints as its class name
     * and hash.
     */
    @Override
    public String toString() {
        return "RechargeRuleData{" +
                "status='" + status + '\'' +
                ", num=" + num +
                ", ruleList=" + ruleList +
                '}';
    }
}
