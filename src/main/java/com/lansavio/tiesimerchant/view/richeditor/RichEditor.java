/*
 * An EditText that applies bold and heading sizes as spans. Two fields hold the style for text
 * typed next; setBold and setHeading update them and also restyle any current selection, and a
 * text watcher puts the current style on each newly inserted run of characters. Spans are
 * exclusive at both ends, so they never stretch over typing at their edges and each insertion gets
 * its own spans.
 */
package com.lansavio.tiesimerchant.view.richeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 简单的富文本输入框：加粗、标题字号。
 * 有选中文字时作用于选中部分（再点一次取消），同时作为之后输入文字的样式。
 */
public class RichEditor extends EditText {

    /**
     * 标题 1~6 的字号倍数
     */
    private static final float[] HEADING_SIZES = {2f, 1.5f, 1.17f, 1f, 0.83f, 0.67f};

    /**
     * Toggled on every setBold call, with or without a selection.
     */
    private boolean bold;
    private float headingSize;  // 0 表示正文

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deletions report a count of zero and need no styling.
                if (count <= 0) {
                    return;
                }
                Editable text = getText();
                if (bold) {
                    // Covers exactly the characters just inserted, from start to start plus count.
                    text.setSpan(new StyleSpan(Typeface.BOLD), start, start + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (headingSize > 0) {
                    text.setSpan(new RelativeSizeSpan(headingSize), start, start + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 切换加粗
     */
    public void setBold() {
        bold = !bold;
        // The selection may run backwards, so later steps use its minimum and maximum; a negative
        // start means there is no selection.
        int start = getSelectionStart(), end = getSelectionEnd();
        if (start < 0 || start == end) {
            return;
        }
        Editable text = getText();
        StyleSpan[] spans = text.getSpans(Math.min(start, end), Math.max(start, end), StyleSpan.class);
        boolean hadBold = false;
        // Example: a bold span over 2..10 with selection 4..6 leaves bold on 2..4 and 6..10,
        // removing it from the selection only.
        for (StyleSpan span : spans) {
            if (span.getStyle() == Typeface.BOLD) {
                int spanStart = text.getSpanStart(span), spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                if (spanStart < Math.min(start, end)) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), spanStart, Math.min(start, end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > Math.max(start, end)) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), Math.max(start, end), spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                hadBold = true;
            }
        }
        // If no part of the selection was bold, the whole selection becomes bold.
        if (!hadBold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), Math.min(start, end), Math.max(start, end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * heading 为 1~6；isOpen 为 false 时恢复正文字号
     */
    public void setHeading(int heading, boolean isOpen) {
        // Heading 2 gives 1.5 times the normal size; 0 stands for body text, so any other number
        // or isOpen false returns to it.
        if (isOpen && heading >= 1 && heading <= HEADING_SIZES.length) {
            headingSize = HEADING_SIZES[heading - 1];
        } else {
            headingSize = 0;
        }
        int start = getSelectionStart(), end = getSelectionEnd();
        if (start < 0 || start == end) {
            return;
        }
        Editable text = getText();
        // Each size span overlapping the selection is cut back to the parts outside it, keeping
        // its own factor there, before the new size is applied.
        for (RelativeSizeSpan span : text.getSpans(Math.min(start, end), Math.max(start, end), RelativeSizeSpan.class)) {
            int spanStart = text.getSpanStart(span), spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < Math.min(start, end)) {
                text.setSpan(new RelativeSizeSpan(span.getSizeChange()), spanStart, Math.min(start, end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > Math.max(start, end)) {
                text.setSpan(new RelativeSizeSpan(span.getSizeChange()), Math.max(start, end), spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (headingSize > 0) {
            text.setSpan(new RelativeSizeSpan(headingSize), Math.min(start, end), Math.max(start, end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
