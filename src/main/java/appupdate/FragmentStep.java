/*
 * Declares the same two suspend-style signatures as AuthFlow's startStep and finishStep, without
 * showMessage or confirm.
 */
package appupdate;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

public interface FragmentStep {

    Object startStep(FragmentActivity fragmentActivity, Continuation continuation);

    Object finishStep(FragmentActivity fragmentActivity, Continuation continuation);
}
