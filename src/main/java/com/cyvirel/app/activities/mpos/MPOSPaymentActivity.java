/*
 * Sets the payment page title and, when the Bluetooth permission is missing and no rationale is
 * due, asks for the Bluetooth and Bluetooth admin permissions under request code 1. The result
 * callback logs the outcome and closes the activity when the permission is refused.
 */
package com.cyvirel.app.activities.mpos;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cyvirel.app.activities.SingleFragmentActivity;
import app.logging.AppLogger;
import com.dorlerio.aspardproject.app.R;

/**
 * Activity for mpos payment via bluetooth
 */

public class MPOSPaymentActivity extends SingleFragmentActivity{

    @Override
    public final void setupFragment(Bundle savedInstanceState) {
        setTitle(R.string.Page_Title_MPOSPayment);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            // When the platform says a rationale should be shown, nothing is requested and no
            // explanation is shown here, so the activity stays open without the permission.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.BLUETOOTH)) {
                AppLogger.logInfo("request bluetooth permission");

                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN},
                        1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 1 matches the request made in setupFragment; any other code is ignored.
        switch (requestCode) {
            //bluetooth
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.logInfo("bluetooth permission granted!");
                } else {
                    AppLogger.logInfo("bluetooth permission denied!");
                    // Only grantResults[0], the Bluetooth entry, decides the outcome; the
                    // Bluetooth admin result is never read.
                    finish();
                }
            }
        }
    }
}
