/*
 * One project: numeric id, project name and a float price.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class TechnicianProjectBean implements Serializable {
    public long id;
    public String project;
    public float price;
}
