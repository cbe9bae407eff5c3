/*
 * Stand-in for PickerView's listener (com.contrarywind:Android-PickerView), which no registry
 * here serves: told the chosen index of each options wheel when confirm is pressed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
