/*
 * Serializable holder for a cut flag with integer height and width.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class CutData implements Serializable {
    public boolean cut;
    public int height;
    public int width;
}
