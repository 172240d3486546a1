/*
 * Supplies an Android Intent on request, and the result may be null.
 */
package app.intent2;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface IntentProvider {
    @Nullable
    Intent getIntent();
}
