/*
 * Wraps a single Technician profile in one public field.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class TechnicianInfo implements Serializable {
    public Technician technician;
}
