/*
 * Contract for injecting dependencies into an InfoFragment instance.
 */
package app.beltavik;

import ir.welvotra.android.core.beltavik.presentation.info.InfoFragment;

public interface InfoFragmentInjector {
    void injectInfoFragment(InfoFragment infoFragment);
}
