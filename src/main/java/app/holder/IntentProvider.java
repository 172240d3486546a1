/*
 * Declares a no-argument factory method that returns an Intent.
 */
package app.holder;

import android.content.Intent;

public interface IntentProvider {
    Intent createIntent();
}
