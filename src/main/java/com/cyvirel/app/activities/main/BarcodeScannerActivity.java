/*
 * Scans one barcode and hands its text back to the caller in the "contents" extra with result code
 * -1 (Activity.RESULT_OK). onCreate reads the optional format from the intent and restores the
 * flash state. It then builds the scanner at once if PermissionHelper reports permission 1 as
 * held, or asks for it through permissionLauncher, whose callback either builds the scanner or
 * falls back to showPermissionDialog. When the user goes to the app settings from that dialog,
 * awaitingSettings makes onResume check the permission again and either build the scanner or
 * finish. scannerView stays null until initScanner runs, so the lifecycle methods check it before
 * using it.
 */
package com.cyvirel.app.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.resources11.BaseToolbarActivity;

import app.dialog2.MessageDialog;

import ir.welvotra.android.core.util.scanner.views.ScannerView;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.distribution.PermissionHelper;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;

public class BarcodeScannerActivity extends BaseToolbarActivity implements ScannerView.BarcodeListener {
    /**
     * Set only when the user picks the settings action of the denial dialog; onResume clears it
     * and rechecks the permission while no scanner exists yet.
     */
    public boolean awaitingSettings;
    /**
     * Stays null when the intent carries no format key; initScanner then leaves the scanner's
     * formats untouched.
     */
    public BarcodeFormatEnum barcodeFormat = null;
    /**
     * Saved under "FLASH_STATE" in onSaveInstanceState and restored in onCreate, so the toggle
     * survives recreation; onResume applies it again each time.
     */
    public boolean flashOn;
    /**
     * Registered in the constructor because the Activity Result API needs launchers registered
     * before the activity is started.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    public ScannerView scannerView;

    public enum BarcodeFormatEnum {
        ALL_FORMAT(1),
        QR_CODE(2),
        LINEAR_BARCODE_1D(3),
        BARCODE_2D(4);

        private final int mCode;

        BarcodeFormatEnum(int code) {
            this.mCode = code;
        }

        public int getCode() {
            return this.mCode;
        }

        /**
         * Unknown codes fall back to ALL_FORMAT, so getInstance(7) returns the same constant as
         * getInstance(1).
         */
        public static BarcodeFormatEnum getInstance(int code) {
            for (BarcodeFormatEnum item : values()) {
                if (item.getCode() == code) {
                    return item;
                }
            }
            return ALL_FORMAT;
        }
    }

    @Override
    public void onError(Exception e) {
    }

    public BarcodeScannerActivity() {
        // On grant the scanner is built; on denial the activity finishes unless
        // showPermissionDialog took over.
        this.permissionLauncher = PermissionHelper.registerMultiplePermissionsLauncher(this, (ActivityResultCallback<Map<String, Boolean>>) results -> {
            String permission = PermissionHelper.permissionName(1);
            // A missing key gives null here, which counts as denied.
            if (Boolean.TRUE.equals(results.get(permission))) {
                initScanner();
                return;
            }
            if (!showPermissionDialog(results.keySet().toArray(new String[0]))) {
                finish();
            }
        });
    }

    @Override
    public void onBarcode(String barcode) {
        ScannerView scannerView = this.scannerView;
        if (scannerView != null) {
            scannerView.stopPreview();
        }
        Intent intent = new Intent();
        intent.putExtra("contents", barcode);
        // Result code -1 is Activity.RESULT_OK; the caller reads the text from the "contents"
        // extra.
        setResult(-1, intent);
        finish();
    }

    /**
     * Shows a dialog leading to the app settings when the permission was denied
     * without a rationale to show. Returns whether the dialog was shown.
     */
    public final boolean showPermissionDialog(String[] permissions) {
        // Returns false when there is nothing to check or the system would still show a rationale,
        // so the caller finishes instead.
        if (permissions == null || permissions.length == 0 || shouldShowRequestPermissionRationale(permissions[0])) {
            return false;
        }
        MessageDialog dialog = MessageDialog.newInstance(9, getString(StringResourceIds.ap_general_attention),
                getString(StringResourceIds.ap_general_permission_deny_body),
                getString(StringResourceIds.ap_general_setting), getString(StringResourceIds.ap_general_cancel));
        dialog.setAction1Callback(() -> {
            // Set before leaving, so that onResume on return knows to check the permission again.
            this.awaitingSettings = true;
            PermissionHelper.openAppSettings(this);
            return null;
        });
        dialog.setAction2Callback(() -> {
            finish();
            return null;
        });
        dialog.show(getSupportFragmentManager(), "");
        return true;
    }

    public final void initScanner() {
        setContentView(LayoutIds.activity_barcode_scanner);
        this.scannerView = (ScannerView) findViewById(ResourceIds.scanner_view);
        this.scannerView.setListener(this);
        BarcodeFormatEnum barcodeFormatEnum = this.barcodeFormat;
        // ALL_FORMAT reaches the default branch and passes 0, while a null format skips
        // setBarcodeFormats entirely.
        if (barcodeFormatEnum != null) {
            // Format flags of the scanner for each group of barcodes
            switch (barcodeFormatEnum) {
                case QR_CODE:
                    this.scannerView.setBarcodeFormats(256);
                    break;
                case LINEAR_BARCODE_1D:
                    this.scannerView.setBarcodeFormats(8, 2, 4, 1, 64, 32, 128, 512, 1024);
                    break;
                case BARCODE_2D:
                    this.scannerView.setBarcodeFormats(4096, 16, 2048, 256);
                    break;
                default:
                    this.scannerView.setBarcodeFormats(0);
                    break;
            }
        }
        ((ImageView) findViewById(ResourceIds.flash_image_button)).setOnClickListener(view -> {
            this.flashOn = !this.flashOn;
            applyFlash(this.flashOn);
        });
    }

    public final void applyFlash(boolean state) {
        this.scannerView.setFlash(state);
    }

    public final void resumeScanner() {
        this.scannerView.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt's default is only reached if the key maps to a non-int; ALL_FORMAT's code 1 is
        // used then.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("KEY_BUNDLE_BARCODE_FORMAT")) {
            this.barcodeFormat = BarcodeFormatEnum.getInstance(getIntent().getExtras().getInt("KEY_BUNDLE_BARCODE_FORMAT", BarcodeFormatEnum.ALL_FORMAT.getCode()));
        }
        // A fresh launch has no saved state, so the flash starts off.
        if (savedInstanceState != null) {
            this.flashOn = savedInstanceState.getBoolean("FLASH_STATE", false);
        } else {
            this.flashOn = false;
        }
        if (PermissionHelper.hasPermission(this, 1)) {
            initScanner();
        } else {
            this.permissionLauncher.launch(new String[]{PermissionHelper.permissionName(1)});
        }
    }

    @Override
    public void onDestroy() {
        ScannerView scannerView = this.scannerView;
        if (scannerView != null) {
            scannerView.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ScannerView scannerView = this.scannerView;
        if (scannerView != null) {
            scannerView.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after returning from the settings screen with no scanner built; still lacking
        // permission, the activity closes.
        if (this.awaitingSettings && this.scannerView == null) {
            this.awaitingSettings = false;
            if (PermissionHelper.hasPermission(this, 1)) {
                initScanner();
            } else {
                finish();
            }
        }
        if (this.scannerView != null) {
            resumeScanner();
            // Posting delays applying the flash until after onResume returns and start() has been
            // called.
            new Handler().post(() -> applyFlash(this.flashOn));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("FLASH_STATE", this.flashOn);
    }
}
