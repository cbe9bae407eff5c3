/*
 * Wraps a list of MarketingBean entries for serialization.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class MarketingData implements Serializable {
    public List<MarketingBean> list;
}
