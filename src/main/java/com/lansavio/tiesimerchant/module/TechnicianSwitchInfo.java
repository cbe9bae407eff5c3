/*
 * Holds a technician title string and a status string, both public.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class TechnicianSwitchInfo implements Serializable {
    public String technicianTitle;
    public String status;
}
