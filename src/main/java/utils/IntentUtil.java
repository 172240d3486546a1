package utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Intents the older pages start: sharing a text through the system's share sheet.
 */
public final class IntentUtil {
    private IntentUtil() {
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
