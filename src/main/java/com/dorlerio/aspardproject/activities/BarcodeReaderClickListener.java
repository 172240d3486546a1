package com.dorlerio.aspardproject.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * The bill screen's barcode button: asks a barcode scanner for the bill's barcode; its answer (request 0,
 * "SCAN_RESULT") fills the bill id and payment id. Without a scanner on the device nothing happens.
 */
class BarcodeReaderClickListener implements View.OnClickListener {
    private final BillPaymentActivity activity;

    BarcodeReaderClickListener(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 0);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
