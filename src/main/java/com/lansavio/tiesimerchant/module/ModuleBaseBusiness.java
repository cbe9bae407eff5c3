/*
 * Holds three module values, each paired with a boolean field that says whether that module is
 * displayed.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class ModuleBaseBusiness implements Serializable {
    public String mallModule;
    public boolean mallModuleDisPlay;

    public String orderMealModule;
    public boolean orderMealModuleDisPlay;

    public String appointmentModule;
    public boolean appointmentModuleDisPlay;
}
