package com.dorlerio.aspardproject.watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * An amount field: what is typed is kept as plain digits (separators and Persian digits are taken out),
 * so the screen reads the amount as typed.
 */
public class AmountTextWatcher implements TextWatcher {
    private final EditText field;

    public AmountTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = FormatUtils.toEnglishDigits(s.toString()).replaceAll("[^0-9]", "");
        if (!digits.equals(s.toString())) {
            s.replace(0, s.length(), digits);
        }
    }
}
