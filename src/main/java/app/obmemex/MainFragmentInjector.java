/*
 * Declares the one member-injection entry point for ObmemexMainFragment instances.
 */
package app.obmemex;

import ir.welvotra.android.obmemex.presentation.main.ObmemexMainFragment;

public interface MainFragmentInjector {
    void injectMainFragment(ObmemexMainFragment fragment);
}
