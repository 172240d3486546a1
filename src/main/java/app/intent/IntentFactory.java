/*
 * Builds an Intent for the given Activity from two string arguments.
 */
package app.intent;

import android.app.Activity;
import android.content.Intent;

public interface IntentFactory {
    Intent createIntent(Activity activity, String value, String extra);
}
