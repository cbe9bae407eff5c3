/*
 * Serializable holder for a list of picture URLs plus remark and status strings, readable only
 * through getters; no member of the class assigns its fields.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class AboutAsData implements Serializable {
    private List<String> picUrls;
    private String remark;
    private String status;

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }
}
