package com.cyvirel.app.mvp.charge.pos;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvirel.app.models.pos.PosMobileOperator;

/**
 * Tells which operator a mobile number being typed belongs to, by its first four digits (the
 * operators' prefixes); numbers too short or of no known prefix tell nothing.
 */
public class OperatorTextWatcher implements TextWatcher {
    public interface Listener {
        void onOperator(PosMobileOperator operator);
    }

    private final Listener listener;

    public OperatorTextWatcher(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PosMobileOperator operator = operatorOf(s == null ? null : s.toString());
        if (operator != PosMobileOperator.NONE) {
            listener.onOperator(operator);
        }
    }

    public static PosMobileOperator operatorOf(String number) {
        if (number == null || number.length() < 4 || !number.startsWith("09")) {
            return PosMobileOperator.NONE;
        }
        int prefix;
        try {
            prefix = Integer.parseInt(number.substring(2, 4));
        } catch (NumberFormatException ex) {
            return PosMobileOperator.NONE;
        }
        if ((prefix >= 10 && prefix <= 19) || (prefix >= 90 && prefix <= 94)) {
            return PosMobileOperator.HAMRAHE_AVAL;
        }
        if (prefix == 30 || prefix == 33 || (prefix >= 35 && prefix <= 39) || (prefix >= 1 && prefix <= 5) || prefix == 41) {
            return PosMobileOperator.IRANCELL;
        }
        if (prefix >= 20 && prefix <= 22) {
            return PosMobileOperator.RIGHTEL;
        }
        if (prefix == 32) {
            return PosMobileOperator.TALIA;
        }
        return PosMobileOperator.NONE;
    }
}
