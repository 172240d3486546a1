/*
 * Declares a two-argument contract that builds an Android Intent from a link and an optional deep
 * link. It also has a static helper that substitutes omitted arguments, chosen by a bit mask,
 * before delegating to the implementation.
 */
package app.handler;

import android.content.Intent;

public interface IntentProvider {

    Intent provideIntent(String link, String deepLink);

    // Default-argument bridge: bit 0 of mask defaults the first argument, bit 1 the second.
    static android.content.Intent provideIntent$default(IntentProvider intentProvider, String link, String deepLink, int mask, Object defaults) {
        // A non-null defaults object is always rejected, so only the mask decides which arguments
        // are replaced.
        if (defaults != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: provideIntent");
        }
        // Example: mask 3 calls provideIntent("ap_digitalsignature", null), mask 2 keeps link but
        // passes a null deep link, and mask 0 passes both through.
        return intentProvider.provideIntent((mask & 1) != 0 ? "ap_digitalsignature" : link, (mask & 2) != 0 ? null : deepLink);
    }


}
