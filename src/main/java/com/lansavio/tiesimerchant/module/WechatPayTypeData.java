/*
 * Serializable wrapper holding a list of WechatPayTypeBean in the public field list.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class WechatPayTypeData implements Serializable {
    public List<WechatPayTypeBean> list;
}
