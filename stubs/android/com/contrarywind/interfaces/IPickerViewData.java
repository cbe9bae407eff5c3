/*
 * Stand-in for the PickerView library's item interface (com.contrarywind:wheelview), which no
 * registry here serves: what a picker shows for an item.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
