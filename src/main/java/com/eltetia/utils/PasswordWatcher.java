/*
 * A TextWatcher that strips every character outside 0x21–0x7E after each edit to the EditText
 * passed to set.
 */
package com.eltetia.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 密码框只留可见ASCII字符（去掉空格、中文等）
 */
public class PasswordWatcher implements TextWatcher {

    public void set(EditText editText) {
        editText.addTextChangedListener(this);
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
        // Keeps printable ASCII without space, e.g. "ab c中" becomes "abc".
        String filtered = text.replaceAll("[^\\x21-\\x7E]", "");
        // Replacing fires afterTextChanged again; the second pass finds nothing to strip and stops
        // there.
        if (!filtered.equals(text)) {
            s.replace(0, s.length(), filtered);
        }
    }
}
