/*
 * Suspending-style contract that takes one Service and a Continuation and returns Object.
 */
package app.dashboard4;

import ir.welvotra.android.dashboard.domain.model.Service;

import kotlin.coroutines.Continuation;

public interface ServiceRemover {
    Object remove(Service obj, Continuation continuation);
}
