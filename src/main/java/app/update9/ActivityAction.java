/*
 * Suspending-style contract that runs with a FragmentActivity and a Continuation and returns
 * Object.
 */
package app.update9;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

public interface ActivityAction {
    Object run(FragmentActivity activity, Continuation continuation);
}
