/*
 * Location contract that offers a synchronous getter and a coroutine-style current-location
 * request bounded by a timeout. A static helper supplies the timeout when a caller omits it.
 */
package location2;

import ir.welvotra.android.core.gps.domain.model.Location;

import kotlin.coroutines.Continuation;

// Contract for location access.
public interface LocationProvider {

    public Location getLocation();

    // Applies the default timeout of 30000 when bit 0 of the mask is set.
    public static Object currentLocation$default(LocationProvider locationProvider, long timeoutMillis, Continuation continuation, int mask, Object marker) {
        // A non-null marker signals a super call, which this default-argument helper rejects.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: currentLocation");
        }
        // With mask 1, a passed 5000 becomes 30000; with mask 0, the value stays 5000.
        if ((mask & 1) != 0) {
            timeoutMillis = 30000;
        }
        return locationProvider.currentLocation(timeoutMillis, continuation);
    }

    public Object currentLocation(long timeoutMillis, Continuation continuation);
}
