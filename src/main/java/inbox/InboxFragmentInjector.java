/*
 * Declares one method that takes an InboxFragment for injection.
 */
package inbox;

import ir.welvotra.android.dashboard.presentation.inbox.InboxFragment;

public interface InboxFragmentInjector {
    void injectInboxFragment(InboxFragment instance);
}
