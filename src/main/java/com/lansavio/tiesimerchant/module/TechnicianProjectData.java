/*
 * Wraps the public list of TechnicianProjectBean entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class TechnicianProjectData implements Serializable {
    public List<TechnicianProjectBean> projectList;
}
