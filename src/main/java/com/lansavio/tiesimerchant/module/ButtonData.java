/*
 * Serializable button descriptor with a name, an int url, an int id and an isUse flag, all set by
 * its one constructor.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class ButtonData  implements Serializable {
    public String name;
    public int url;
    public int id;
    public boolean isUse;

    public ButtonData(String name, int url, int id, boolean isUse) {
        this.name = name;
        this.url = url;
        this.id = id;
        this.isUse = isUse;
    }
}
