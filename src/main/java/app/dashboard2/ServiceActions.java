/*
 * Declares three service operations shaped as Kotlin suspend functions seen from Java: each takes
 * a Continuation and returns Object.
 */
package app.dashboard2;

import androidx.fragment.app.FragmentActivity;

import ir.welvotra.android.dashboard.domain.model.Service;

import kotlin.coroutines.Continuation;

public interface ServiceActions {
    Object startUpdate(FragmentActivity activity, Continuation continuation);

    Object activate(Service service, Continuation continuation);

    Object deactivate(Service service, Continuation continuation);
}
