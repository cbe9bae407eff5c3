/*
 * Shows a platform DatePickerDialog and converts its 0-based months to 1-based for the caller. The
 * dialog is held in a static field, and the instance returned by showDatePickerDialog has no state
 * of its own. As a result, setDayGone always acts on the most recently shown dialog and belongs
 * right after showing it.
 */
package com.lansavio.tiesimerchant.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

/**
 * Date picker dialog. Months are 1-based on both sides: the caller passes 1..12 and onConfirm
 * gets 1..12.
 */
public class BasisTimesUtils {

    private static DatePickerDialog mDatePickerDialog;

    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int dayOfMonth);

        void onCancel();
    }

    /**
     * @param isSpinner true shows the wheel style (needed by setDayGone), false the calendar style
     */
    public static BasisTimesUtils showDatePickerDialog(Context context, boolean isSpinner, String title, int year, int month, int day,
                                                       final OnDatePickerListener onDatePickerListener) {
        int themeId = isSpinner ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        // The picker expects months 0-11, so month - 1 is passed at the end of this call: a
        // caller's 3 (March) becomes 2, and the picker's 2 comes back through onConfirm as 3.
        mDatePickerDialog = new DatePickerDialog(context, themeId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (onDatePickerListener != null) {
                    onDatePickerListener.onConfirm(year, monthOfYear + 1, dayOfMonth);
                }
            }
        }, year, month - 1, day);
        // Runs only when the dialog is cancelled; a confirmed date goes through onDateSet instead.
        mDatePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onDatePickerListener != null) {
                    onDatePickerListener.onCancel();
                }
            }
        });
        if (!TextUtils.isEmpty(title)) {
            mDatePickerDialog.setTitle(title);
        }
        mDatePickerDialog.show();
        return new BasisTimesUtils();
    }

    /**
     * Hides the day column, leaving a year-month picker.
     */
    public void setDayGone() {
        if (mDatePickerDialog == null) {
            return;
        }
        DatePicker picker = mDatePickerDialog.getDatePicker();
        // Looks up the platform's internal id named day. If the id is 0 or the picker has no view
        // with it, as may happen in the calendar style, nothing is hidden.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View day = dayId == 0 ? null : picker.findViewById(dayId);
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }
}
