package ir.payment.android.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the app that views it; an empty link or one no app opens is ignored.
 */
public final class UrlNavigator {
    private UrlNavigator() {
    }

    public static void open(Activity activity, String url) {
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
