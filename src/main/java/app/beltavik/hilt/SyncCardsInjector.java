/*
 * Member-injection entry point that HiltSyncCardsFragment casts its component to.
 */
package app.beltavik.hilt;

import ir.welvotra.android.core.beltavik.presentation.cards.SyncCardsFragment;

public interface SyncCardsInjector {
    void injectSyncCardsFragment(SyncCardsFragment syncCardsFragment);
}
