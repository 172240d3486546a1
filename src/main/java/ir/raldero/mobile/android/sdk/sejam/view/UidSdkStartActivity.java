/*
 * Checks the camera permission on each resume and calls SdkStartController.start once it is held,
 * or at once below API 23. A refused permission leads to the inherited onPermissionDenied and
 * showPermissionDialog. When a result comes back for request code 1, its result code is passed on
 * unchanged and the activity closes.
 */
package ir.raldero.mobile.android.sdk.sejam.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import core.BaseActivity;

import controller.SdkStartController;

public class UidSdkStartActivity extends BaseActivity {
    public SdkStartController starter;
    public final String[] permissions = {"android.permission.CAMERA"};
    protected final static int PERMISSION_REQUEST_CODE = 1234;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        starter = new SdkStartController(this);
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        if (1 == requestCode) {
            setResult(result);
            finish();
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = checkSelfPermission(permissions[0]);
            // Both flags are inherited; together they decide whether this resume re-requests after
            // a permission prompt.
            if ((hasPermission != PackageManager.PERMISSION_GRANTED) || returningFromPermissionRequest.get()) {
                if (permissionRequestAllowed.get()) {
                    List<String> listPermissionsNeeded = new ArrayList<>();
                    // Only a denied camera permission is put in the request list.
                    if (hasPermission == PackageManager.PERMISSION_DENIED) {
                        listPermissionsNeeded.add(permissions[0]);
                    }
                    requestPermissions(listPermissionsNeeded
                            .toArray(new String[0]), PERMISSION_REQUEST_CODE);
                }
            } else {
                starter.start();
            }
            permissionRequestAllowed.set(true);
            returningFromPermissionRequest.set(false);
        } else {
            starter.start();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, does nothing. Otherwise the
        // first denied entry stops the loop, and start runs only if all entries were granted.
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    onPermissionDenied();
                    showPermissionDialog();
                    return;
                }
            }
            starter.start();
        }


    }


}
