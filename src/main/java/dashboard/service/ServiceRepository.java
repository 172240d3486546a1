/*
 * Coroutine-style contract that launches a service from a FragmentActivity, and registers or
 * unregisters a single Service model.
 */
package dashboard.service;

import androidx.fragment.app.FragmentActivity;

import ir.welvotra.android.dashboard.domain.model.Service;

import kotlin.coroutines.Continuation;

public interface ServiceRepository {

    Object launchService(FragmentActivity fragmentActivity, Continuation continuation);

    Object registerService(Service service, Continuation continuation);

    Object unregisterService(Service service, Continuation continuation);
}
