/*
 * Stand-in for PickerView's options picker (com.contrarywind:Android-PickerView), which no
 * registry here serves: two linked wheels (tags "options1", "options2"); choosing in the first
 * fills the second from its row; confirm gives both indices (the third is always 0).
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel("options1", null);
        wheel2 = addWheel("options2", null);
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond(index);
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        fillSecond(0);
    }

    private void fillSecond(int index) {
        List<T> items = options2Items != null && index < options2Items.size()
                ? options2Items.get(index) : new ArrayList<T>();
        wheel2.setAdapter(new ArrayWheelAdapter<>(items));
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), 0, v);
        }
    }
}
