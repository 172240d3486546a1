/*
 * Injects an InboxActivity when its context becomes available: the constructor registers a
 * listener that calls onComponentReady, which passes the activity to injectInboxActivity on its
 * component.
 */
package ir.welvotra.android.dashboard.presentation.inbox;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import inbox.InboxActivityInjector;

import support.BaseSupportActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract   class InboxActivityBase extends BaseSupportActivity {
    public InboxActivityBase() {
         registerContextListener();
    }
    private void registerContextListener() {
         addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                 onComponentReady();
            }
        });
    }
    public boolean injected = false;
    @Override
    public void onComponentReady(){
         // The flag is set before the call and limits injection to one attempt per instance; a
         // ClassCastException from either cast propagates and is not retried later.
         if (!injected) {
             injected = true;
             ((InboxActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInboxActivity((InboxActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
