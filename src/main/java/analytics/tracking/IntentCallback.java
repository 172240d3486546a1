/*
 * Callback contract for opening an Intent from a given Activity.
 */
package analytics.tracking;

import android.app.Activity;
import android.content.Intent;

public interface IntentCallback {
    void openIntent(Activity activity, Intent intent);
}
