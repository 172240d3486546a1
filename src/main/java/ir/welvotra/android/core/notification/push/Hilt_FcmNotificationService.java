/*
 * Injects the messaging service's dependencies before the service starts. onCreate calls
 * injectIfNeeded ahead of super.onCreate. injectIfNeeded takes the component from a lazily built
 * holder and passes the service to its inject method. The holder is created once under a lock and
 * is then reused by every generatedComponent call.
 */
package ir.welvotra.android.core.notification.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.push.FcmServiceInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.componentmanager.ServiceComponentHolder;

public abstract class Hilt_FcmNotificationService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked read in getComponentManager sees a fully built holder.
     */
    public volatile ServiceComponentHolder componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The first null check skips the lock once the holder exists. The second check, under the
     * lock, stops two threads that both passed the first check from each building a holder.
     */
    public final ServiceComponentHolder getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Runs at most once per service, through getComponentManager; a subclass may override it to
     * supply a different holder.
     */
    public ServiceComponentHolder createComponentManager() {
        return new ServiceComponentHolder(this);
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so any later call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((FcmServiceInjector) generatedComponent()).inject((FcmNotificationService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so injected fields are already set when the base service's
        // onCreate runs.
        injectIfNeeded();
        super.onCreate();
    }
}
