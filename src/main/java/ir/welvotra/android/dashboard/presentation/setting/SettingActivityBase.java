/*
 * Injects a SettingActivity when its context becomes available: a listener registered in the
 * constructor calls onComponentReady, which hands the activity to injectActivity on an
 * ActivityInjector component.
 */
package ir.welvotra.android.dashboard.presentation.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import setting.ActivityInjector;

import support.BaseSupportActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract   class SettingActivityBase extends BaseSupportActivity {
    public SettingActivityBase() {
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
         // Runs once per instance; because the flag flips before injecting, a later
         // onComponentReady call does nothing, even if this attempt threw.
         if (!injected) {
             injected = true;
             ((ActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((SettingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
