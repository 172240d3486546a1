/*
 * Callback that HiltLogFragment.injectFragment invokes at most once per fragment, passing the
 * fragment itself.
 */
package app.log;

import ir.welvotra.android.core.beltavik.presentation.log.LogFragment;

public interface CardBinder {
    void onLogFragmentReady(LogFragment logFragment);
}
