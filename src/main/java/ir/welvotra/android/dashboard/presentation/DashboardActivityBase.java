/*
 * Injects a DashboardActivity once its context exists: a listener registered in the constructor
 * calls onComponentReady, which hands the activity to the component's injectMembers.
 */
package ir.welvotra.android.dashboard.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.dashboard.injection.DashboardMembersInjector;

import support.BaseSupportActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract   class DashboardActivityBase extends BaseSupportActivity {
    public DashboardActivityBase() {
         registerContextListener();
    }
    private void registerContextListener() {
         // ComponentActivity dispatches these listeners from onCreate, so injection happens before
         // code that follows super.onCreate.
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
         // Because the flag is set before the call, each instance gets one injection attempt, even
         // if onComponentReady runs again.
         if (!injected) {
             injected = true;
             ((DashboardMembersInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMembers((DashboardActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
