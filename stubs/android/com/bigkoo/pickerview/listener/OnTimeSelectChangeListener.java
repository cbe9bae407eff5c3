/*
 * Stand-in for PickerView's listener (com.contrarywind:Android-PickerView), which no registry
 * here serves: told the date on the time picker's wheels each time one of them changes.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
