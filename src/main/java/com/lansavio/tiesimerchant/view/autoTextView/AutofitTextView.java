/*
 * Fits text to the width by measuring it with a copy of the view's paint and lowering the size one
 * pixel at a time.
 */
package com.lansavio.tiesimerchant.view.autoTextView;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * One-line TextView that shrinks its text size until the text fits its width (not below 8sp), so
 * long amounts stay readable in the price badges.
 */
public class AutofitTextView extends AppCompatTextView {
    private float maxTextSize;
    private float minTextSize;
    private Paint testPaint = new Paint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ceiling is taken once, from the size set by attributes or style; each refit starts
        // again from it, so shorter text grows back to this size.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        setSingleLine(true);
    }

    private void refitText(String text, int textWidth) {
        // onTextChanged already runs inside the TextView constructor, before the fields are set
        if (testPaint == null || textWidth <= 0 || text == null) {
            return;
        }
        // The text is measured against the space inside the paddings, not the full view width.
        int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
        float size = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // size drops by 1 only while it is above the floor, so it can stop up to 1 px below it;
        // with a floor of 24.5 px the loop can end at 24.0, which Math.max lifts back to 24.5.
        while (size > minTextSize && testPaint.measureText(text) > availableWidth) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth() is 0 before the first layout, so this call does nothing then and
        // onSizeChanged does the fitting.
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
