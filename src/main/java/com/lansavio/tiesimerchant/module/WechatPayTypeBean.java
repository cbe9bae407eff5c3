/*
 * Serializable pair of two public Strings, name and des, with no logic.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class WechatPayTypeBean implements Serializable {
    public String name;
    public String des;
}
