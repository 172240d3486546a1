/*
 * Suspending-style contract that receives a FragmentActivity and a Continuation and returns
 * Object.
 */
package app.update9;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

public interface ActivityDialogAction {
    Object show(FragmentActivity activity, Continuation continuation);
}
