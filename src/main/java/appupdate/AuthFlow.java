/*
 * Declares three suspend-style methods that take a Continuation and return Object, which is how
 * Kotlin suspend functions look from Java. It also declares a plain showMessage call.
 */
package appupdate;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

public interface AuthFlow {

    Object startStep(FragmentActivity fragmentActivity, Continuation continuation);

    Object finishStep(FragmentActivity fragmentActivity, Continuation continuation);

    void showMessage(String message);

    Object confirm(boolean x, Continuation continuation);
}
