/*
 * Suspending-style contract that receives a FragmentActivity and a Kotlin Continuation and returns
 * Object.
 */
package app.dashboard4;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

public interface ActivityPrompt {
    Object prompt(FragmentActivity fragmentActivity, Continuation continuation);
}
