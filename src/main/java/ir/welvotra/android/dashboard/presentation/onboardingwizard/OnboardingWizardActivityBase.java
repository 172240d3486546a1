/*
 * Injects an OnboardingWizardActivity when its context becomes available, through a listener the
 * constructor registers; the listener calls onComponentReady, which hands the activity to
 * injectActivity on its component.
 */
package ir.welvotra.android.dashboard.presentation.onboardingwizard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.dashboard.onboarding.OnboardingWizardInjector;

import support.BaseSupportActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract   class OnboardingWizardActivityBase extends BaseSupportActivity {
    public OnboardingWizardActivityBase() {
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
         // Requires this to implement GeneratedComponentManager and its component to be an
         // OnboardingWizardInjector, or a cast throws; the flag, set first, stops repeat
         // injection.
         if (!injected) {
             injected = true;
             ((OnboardingWizardInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((OnboardingWizardActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
