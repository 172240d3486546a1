/*
 * Operations the barcode presenter drives on its screen: progress display and launching
 * activities.
 */
package app.barcode.scan;

import android.content.Intent;

import app.resources14.Reporter;

public interface BarcodeScanView extends Reporter {
    void showProgress();
    void startActivity(Intent intent);
    void hideProgress();
}
