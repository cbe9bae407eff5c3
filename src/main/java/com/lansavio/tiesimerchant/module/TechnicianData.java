/*
 * Wraps the public list of TechnicianBean summaries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class TechnicianData implements Serializable {
    public List<TechnicianBean> technicianList;
}
