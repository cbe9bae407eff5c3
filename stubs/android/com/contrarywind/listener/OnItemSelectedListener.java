/*
 * Stand-in for the PickerView wheel's listener (com.contrarywind:wheelview), which no registry
 * here serves: told the index the user chose on a WheelView.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
