package com.dorlerio.aspardproject.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * Keeps the charge screen's mobile number in English digits (a Persian keyboard types Persian ones)
 * and clears the field's error once it is edited.
 */
class ChargeNumberWatcher implements TextWatcher {
    private final PurchaseChargeInitiateActivity activity;

    ChargeNumberWatcher(PurchaseChargeInitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String english = FormatUtils.normalizeDigits(s.toString());
        if (!english.equals(s.toString())) {
            s.replace(0, s.length(), english);
            return;
        }
        activity.mobileNumberField.setError(null);
    }
}
