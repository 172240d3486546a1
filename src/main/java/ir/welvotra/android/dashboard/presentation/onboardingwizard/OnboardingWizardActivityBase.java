package ir.welvotra.android.dashboard.presentation.onboardingwizard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.dashboard.onboarding.OnboardingWizardInjector;

import app.inject.c;
import app.inject.e;

import support.BaseSupportActivity;

/**
 * Base for OnboardingWizardActivity. Injection happens from the listener added in the constructor,
 * once the context exists.
 */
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
    /**
     * Guards against injecting twice if onComponentReady is called again.
     */
    public boolean injected = false;
    @Override
    public void onComponentReady(){
         if (!injected) {
             injected = true;
             ((OnboardingWizardInjector) ((c) e.a(this)).W3()).injectActivity((OnboardingWizardActivity) e.a(this));
        }
    }
}
