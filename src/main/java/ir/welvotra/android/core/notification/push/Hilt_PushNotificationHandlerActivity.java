/*
 * Injects the push-handling activity's dependencies once, as soon as its context first becomes
 * available. The constructor registers a listener for that moment. onComponentReady then fetches
 * the component from the activity viewed as a component manager and passes the activity, cast to
 * PushNotificationHandlerActivity, to the component's inject method.
 */
package ir.welvotra.android.core.notification.push;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ir.welvotra.android.core.i18n.LocalizedActivity;
import app.push.PushActivityInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PushNotificationHandlerActivity extends LocalizedActivity {
    /**
     * Guards against a second injection if the context callback fires again.
     */
    public boolean injected = false;

    public Hilt_PushNotificationHandlerActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PushNotificationHandlerActivity.this.onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        if (!this.injected) {
            this.injected = true;
            ((PushActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PushNotificationHandlerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
