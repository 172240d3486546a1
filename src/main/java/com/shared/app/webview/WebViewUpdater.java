package com.shared.app.webview;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.cyvirel.app.dialogs.common.AnnounceDialog;

/**
 * Tells the user to update (or enable) the system WebView when the device has none to run the
 * app's web pages.
 */
public final class WebViewUpdater {
    private WebViewUpdater() {
    }

    public static boolean checkUpdate(Context context, FragmentManager fragmentManager, String message) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || WebView.getCurrentWebViewPackage() != null) {
            return false;
        }
        AnnounceDialog.Builder builder = AnnounceDialog.builder();
        builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.show(fragmentManager, "webview-update");
        return true;
    }
}
