/*
 * Declares building an item's view from a context, then updating that view with a position and its
 * data.
 */
package com.lansavio.tiesimerchant.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
