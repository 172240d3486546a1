/*
 * Declares one method that takes a DebugMainFragment for injection.
 */
package debug;

import ir.welvotra.android.core.beltavik.presentation.main.DebugMainFragment;

public interface DebugMainInjector {
    void injectDebugMainFragment(DebugMainFragment instance);
}
