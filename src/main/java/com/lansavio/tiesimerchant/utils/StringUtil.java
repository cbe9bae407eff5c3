/*
 * Static text helpers. They check character classes and numeric strings, cut the last path segment
 * off a URL, and build styled SpannableStringBuilder text for prices, names, counts and person
 * labels. The span helpers work on fixed character offsets, and setSpan throws when an offset
 * falls outside the string.
 */
package com.lansavio.tiesimerchant.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.view.CenterAlignImageSpan;

public class StringUtil {

    /**
     * True only for a string made solely of ASCII letters and digits that holds at least one digit
     * and one lowercase letter. For example, "abc1" passes, while "ABC1", "abc" and "ab_1" fail.
     */
    public static boolean isContainAll(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLowercase = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            } else if (Character.isLowerCase(str.charAt(i))) {
                isLowercase = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        return isDigit && isLowercase && str.matches(regex);
    }

    public static String getImgName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            int i = url.lastIndexOf("/");
            // The slash found by lastIndexOf is kept in the result, so "a/b/c.jpg" gives "/c.jpg".
            String s = url.substring(i, url.length());
            return s;
        }
    }

    /**
     * Characters from a up to b-1 shrink to 70% and are raised as superscript, and everything from
     * b to the end is bold. For example, with "$12.50", a=0 and b=1, the "$" is small and raised,
     * and "12.50" is bold.
     */
    public static SpannableStringBuilder setPrice(String price, int a, int b) {
        SpannableStringBuilder style = new SpannableStringBuilder(price);
        style.setSpan(new RelativeSizeSpan(0.7f), a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new SuperscriptSpan(), a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), b, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Same as setPrice without the superscript, so the smaller part stays on the baseline.
     */
    public static SpannableStringBuilder setPrice2(String price, int a, int b) {
        SpannableStringBuilder style = new SpannableStringBuilder(price);
        style.setSpan(new RelativeSizeSpan(0.7f), a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), b, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public static SpannableStringBuilder setName(Context context, String name) {
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_tuangou);
        SpannableStringBuilder style = new SpannableStringBuilder(name);
        // ImageSpan draws the drawable within its bounds, so they are set to the icon's intrinsic
        // size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new CenterAlignImageSpan(drawable);
        // The span covers only the first character, so the icon is drawn in place of that
        // character; an empty name makes setSpan throw.
        style.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public static SpannableStringBuilder setPerson(Context context, String name) {
        SpannableStringBuilder style = new SpannableStringBuilder(name);
        // Only the last character is restyled: half size and color_999. For "Table 4", just "4"
        // changes.
        style.setSpan(new RelativeSizeSpan(0.5f), name.length() - 1, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_999)), name.length() - 1, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public static SpannableStringBuilder setNum(Context context, String name) {
        SpannableStringBuilder style = new SpannableStringBuilder(name);
        // The last three characters shrink to 70%. The first of them takes color_FC2A1C and the
        // last two take color_BBBBBB; for "x1/5", "1" gets the first colour and "/5" the second. A
        // name shorter than three characters makes setSpan throw.
        style.setSpan(new RelativeSizeSpan(0.7f), name.length() - 3, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FC2A1C)), name.length() - 3, name.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_BBBBBB)), name.length() - 2, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public static boolean isNumber(String value) {
        // For example, "12" and "1.5" pass, while "1e3" fails: parseInt rejects it, and isDouble
        // requires a dot.
        return isInteger(value) || isDouble(value);
    }

    public static boolean isInteger(String value) {
        try {
            // Values outside the int range, such as "3000000000", throw NumberFormatException and
            // give false.
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }

    }

    public static boolean isDouble(String value) {
        try {
            Double.parseDouble(value);
            // A value that parses but has no dot, such as "12" or "1e3", is reported as not a
            // double.
            if (value.contains(".")) {
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
        }
        return false;
    }
}
