/*
 * Suspending-style contract that takes a FragmentActivity and a Continuation and returns Object.
 */
package app.update9;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

public interface ActivityCheckAction {
    Object check(FragmentActivity activity, Continuation continuation);
}
