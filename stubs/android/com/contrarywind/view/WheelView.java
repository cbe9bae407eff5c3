/*
 * Stand-in for the PickerView wheel (com.contrarywind:wheelview), which no registry here serves:
 * the choices are a plain list, one row per item, the current one checked and coloured. Tapping a
 * row chooses it and tells the OnItemSelectedListener; setCurrentItem moves the choice without
 * telling it.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class WheelView extends ListView {

    // named in full: inside a ListView the short name is AdapterView's own listener
    private com.contrarywind.listener.OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private String label;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int textSize = 18;
    private float lineSpacingMultiplier = 1.6f;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentItem(position);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(position);
                }
            }
        });
    }

    public void setOnItemSelectedListener(com.contrarywind.listener.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Nothing to do: a list stops at its two ends either way, and has no wheel to wrap round.
     */
    public void setCyclic(boolean cyclic) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            setItemChecked(0, true);
        }
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        setItemChecked(index, true);
        setSelection(index);
        invalidateViews();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * A unit written after every row, e.g. "年".
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }

    /**
     * How the adapter writes one row of this wheel.
     */
    public void bindRow(TextView row, int position, String text) {
        row.setText(label == null ? text : text + label);
        row.setGravity(Gravity.CENTER);
        row.setMaxLines(1);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        row.setLineSpacing(0, lineSpacingMultiplier);
        row.setTextColor(position == currentItem ? textColorCenter : textColorOut);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
    }
}
