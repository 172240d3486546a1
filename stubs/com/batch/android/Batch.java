// Stand-in for the Batch push SDK (com.batch.android), which no registry here serves. It holds only
// the lifecycle hooks the screens call; with no push SDK behind them they have nothing to forward to.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

public final class Batch {

    private Batch() {
    }

    public static void onStart(Activity activity) {
    }

    /** The SDK's stop hook (its onStop delegates here with both flags false). */
    public static void b(Activity activity, boolean finishing, boolean fromService) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }
}
