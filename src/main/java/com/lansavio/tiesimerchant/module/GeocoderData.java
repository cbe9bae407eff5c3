/*
 * Serializable pair of double longitude and latitude values.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class GeocoderData implements Serializable {
    public double longitude;
    public double latitude;
}
