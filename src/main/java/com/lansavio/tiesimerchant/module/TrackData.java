/*
 * Serializable holder pairing a shipper name and express number with a list of TrackBean entries.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class TrackData implements Serializable {
    public String shipperName;
    public String expressNum;
    public List<TrackBean> trackData;
}
