/*
 * Suspending string inquiry resolving to a String, with a static default-argument helper.
 */
package inquiry;

import kotlin.coroutines.Continuation;

public interface Inquirer {
    // Passes null instead of value when bit 1 of mask is set
    static Object inquiryWithDefaults(Inquirer inquirer, String value, Continuation continuation, int mask, Object marker) {
        // A non-null marker throws; otherwise only the lowest bit of mask matters, so mask 3
        // passes null and mask 2 passes value.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: inquiry");
        }
        return inquirer.inquiry((mask & 1) != 0 ? null : value, continuation);
    }

    Object inquiry(String value, Continuation<? super String> continuation);
}
