/*
 * Declares a one-argument contract that builds an Android Intent from a single link string.
 */
package app.handler;

import android.content.Intent;

public interface ShortIntentProvider {

    Intent provideIntent(String link);
}
