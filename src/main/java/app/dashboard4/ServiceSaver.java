/*
 * Suspending-style contract that receives a Service and a Continuation and returns Object.
 */
package app.dashboard4;

import ir.welvotra.android.dashboard.domain.model.Service;

import kotlin.coroutines.Continuation;

public interface ServiceSaver {
    Object save(Service obj, Continuation continuation);
}
