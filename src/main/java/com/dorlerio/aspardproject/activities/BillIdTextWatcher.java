package com.dorlerio.aspardproject.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The bill screen's bill id field: a bill id ends with its company code (three digits), the type of the
 * bill (one digit) and a check digit; the type and the company code are kept for the payment's title and
 * the card screen's icon.
 */
class BillIdTextWatcher implements TextWatcher {
    private final BillPaymentActivity activity;

    BillIdTextWatcher(BillPaymentActivity activity) {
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
        String billId = s.toString();
        if (billId.length() >= 6) {
            BillPaymentActivity.separator = billId.charAt(billId.length() - 2);
            BillPaymentActivity.billPrefix = billId.substring(billId.length() - 5, billId.length() - 2);
        } else {
            BillPaymentActivity.separator = ' ';
            BillPaymentActivity.billPrefix = "";
        }
    }
}
