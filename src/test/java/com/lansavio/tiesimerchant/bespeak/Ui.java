package com.lansavio.tiesimerchant.bespeak;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansavio.tiesimerchant.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small steps the booking, table-ordering and technician tests share. */
public final class Ui {
    private Ui() {
    }

    /** The row at adapter position i, after laying the list out (a tall list, so every row is there). */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a view; then lets the main looper run (ButterKnife's click debounce re-enables there). */
    public static void click(View view) {
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the confirm button of the latest custom dialog. */
    public static void confirm() {
        click(dialog().findViewById(R.id.btn_ok));
    }

    /** Lets requests still in flight come back (e.g. the second first-page load of onResume). */
    public static void settle() {
        long until = System.currentTimeMillis() + 300;
        com.lansavio.tiesimerchant.testutil.Wait.waitFor(() -> System.currentTimeMillis() > until);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
