/*
 * Summary of one technician: numeric id, name, avatar URL and title.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class TechnicianBean implements Serializable {
    public long technicianId;
    public String technicianName;
    public String avatarUrl;
    public String title;
}
