/*
 * One tracking entry: a time string and its context text.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class TrackBean implements Serializable {
    public String time;

    public String context;
}
