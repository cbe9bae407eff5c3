/*
 * Stand-in for PickerView's time picker (com.contrarywind:Android-PickerView), which no registry
 * here serves: a wheel for each unit the type asks for (tags "year", "month", "day", "hour",
 * "min", "second"), starting at the time it was built; confirm gives the chosen Date.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final String[] TAGS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final WheelView[] wheels = new WheelView[6];
    // year, month (1-12), day, hour, minute, second now chosen
    private final int[] values = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar now = Calendar.getInstance();
        values[0] = now.get(Calendar.YEAR);
        values[1] = now.get(Calendar.MONTH) + 1;
        values[2] = now.get(Calendar.DAY_OF_MONTH);
        values[3] = now.get(Calendar.HOUR_OF_DAY);
        values[4] = now.get(Calendar.MINUTE);
        values[5] = now.get(Calendar.SECOND);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int field = i;
            wheels[i] = addWheel(TAGS[i], LABELS[i]);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(range(MIN[i], i == 2 ? daysInMonth() : MAX[i], i > 0)));
            wheels[i].setCurrentItem(values[i] - MIN[i]);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    readWheels();
                    if (field < 2) {
                        refillDays();
                    }
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                    }
                }
            });
        }
    }

    private static List<String> range(int from, int to, boolean twoDigits) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(twoDigits ? String.format("%02d", v) : String.valueOf(v));
        }
        return items;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void refillDays() {
        int days = daysInMonth();
        values[2] = Math.min(values[2], days);
        if (wheels[2] != null) {
            wheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, days, true)));
            wheels[2].setCurrentItem(values[2] - 1);
        }
    }

    private void readWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                values[i] = MIN[i] + wheels[i].getCurrentItem();
            }
        }
    }

    private Date getTime() {
        readWheels();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(values[2], calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar.getTime();
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), v);
        }
    }
}
