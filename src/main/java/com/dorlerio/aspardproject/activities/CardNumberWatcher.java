package com.dorlerio.aspardproject.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlerio.aspardproject.data.AppPreferences;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * The card screen's card number field: typed digits are grouped by four with dashes, the card's bank
 * shows beside it once its bin is typed, and typing drops a card chosen from the suggestions.
 */
class CardNumberWatcher implements TextWatcher {
    private final RegisterBankCardActivity activity;

    CardNumberWatcher(RegisterBankCardActivity activity) {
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
        String text = s.toString();
        if (text.equals(activity.inputBuffer)) {
            return;
        }
        AppSettings.setSelectedCardNumber("");
        String digits = FormatUtils.removeSeparators(text);
        if (!activity.cardNumberPattern.matcher(text).matches()) {
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                if (i > 0 && i % 4 == 0) {
                    grouped.append('-');
                }
                grouped.append(digits.charAt(i));
            }
            text = grouped.toString();
        }
        activity.inputBuffer = text;
        if (!text.equals(s.toString())) {
            s.replace(0, s.length(), text);
        }
        activity.bankIcon.setImageResource(AppPreferences.getBankLogoResourceByCardNo(digits));
    }
}
