/*
 * Wraps the public list of SpecialTopicBean entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class SpecialTopicData implements Serializable {
    public List<SpecialTopicBean> list;
}
