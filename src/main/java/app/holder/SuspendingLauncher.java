/*
 * Declares a suspending call that awaits a result using a FragmentActivity.
 */
package app.holder;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

public interface SuspendingLauncher {
    Object awaitResult(FragmentActivity fragmentActivity, Continuation continuation);
}
