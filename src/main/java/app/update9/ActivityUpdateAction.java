/*
 * Suspending-style contract that takes a FragmentActivity and a Continuation and returns its
 * result as Object.
 */
package app.update9;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

public interface ActivityUpdateAction {
    Object perform(FragmentActivity fragmentActivity, Continuation continuation);
}
