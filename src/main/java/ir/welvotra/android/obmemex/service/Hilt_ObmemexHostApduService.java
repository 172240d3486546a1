/*
 * Service components come from a lazily built ServiceComponentHolder. generatedComponent delegates
 * to it, and inject casts the result to HostApduServiceInjector.
 */
package ir.welvotra.android.obmemex.service;

import android.nfc.cardemulation.HostApduService;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.ServiceComponentHolder;

/**
 * Base for ObmemexHostApduService that builds its Hilt component lazily and injects fields before
 * the service's onCreate body runs.
 */
public abstract class Hilt_ObmemexHostApduService extends HostApduService
implements GeneratedComponentManager<Object> {
    /**
     * volatile, so a holder published by one thread is seen fully built by other threads that read
     * it outside the lock.
     */
    public volatile ServiceComponentHolder componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ServiceComponentHolder getComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                // Checked again under the lock so that two threads that both saw null do not build
                // two holders.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ServiceComponentHolder createComponentManager() {
        return new ServiceComponentHolder(this);
    }

    public void inject() {
        // injected is a plain field and is not guarded by the lock.
        if (!this.injected) {
            this.injected = true;
            ((HostApduServiceInjector)this.generatedComponent()).inject((ObmemexHostApduService)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before HostApduService.onCreate, so the fields are already set when it
        // runs.
        this.inject();
        super.onCreate();
    }
}
