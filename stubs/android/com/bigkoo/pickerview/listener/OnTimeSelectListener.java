/*
 * Stand-in for PickerView's listener (com.contrarywind:Android-PickerView), which no registry
 * here serves: told the chosen date when the time picker's confirm button is pressed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
