package com.lansavio.tiesimerchant.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText to a money amount: digits with at most two decimals, e.g. "12.5" or "0.99".
 * A leading "." becomes "0." and a leading zero before another digit is dropped.
 */
public class MoneyTextWatcher implements TextWatcher {

    private EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String money = toMoney(text);
        if (!money.equals(text)) {
            // Replacing calls afterTextChanged again, which then finds nothing to change.
            s.replace(0, s.length(), money);
            editText.setSelection(editText.getText().length());
        }
    }

    private static String toMoney(String text) {
        StringBuilder sb = new StringBuilder();
        int point = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                if (point >= 0 && sb.length() - point > 2) {
                    continue;
                }
                sb.append(c);
            } else if (c == '.' && point < 0) {
                if (sb.length() == 0) {
                    sb.append('0');
                }
                point = sb.length();
                sb.append(c);
            } else if (c == '~') {
                // the goods form shows a multi-spec price range as "min~max"
                point = -1;
                sb.append(c);
            }
        }
        while (sb.length() > 1 && sb.charAt(0) == '0' && sb.charAt(1) != '.') {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }
}
