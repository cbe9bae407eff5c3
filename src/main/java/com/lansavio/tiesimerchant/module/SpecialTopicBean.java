/*
 * One special topic entry: numeric id, name and a count.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class SpecialTopicBean implements Serializable {
    public long specialTopicId;
    public String specialTopicName;
    public int num;
}
