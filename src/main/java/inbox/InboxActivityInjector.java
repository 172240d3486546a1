/*
 * Declares one method that takes an InboxActivity for injection.
 */
package inbox;

import ir.welvotra.android.dashboard.presentation.inbox.InboxActivity;

public interface InboxActivityInjector {
    void injectInboxActivity(InboxActivity instance);
}
