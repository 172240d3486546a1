/*
 * Suspending-style contract that receives a gps Location and a Continuation and returns Object.
 */
package app.dashboard4;

import ir.welvotra.android.core.gps.domain.model.Location;

import kotlin.coroutines.Continuation;

public interface LocationHandler {
    Object handleLocation(Location location, Continuation continuation);
}
