package app.componentmanager;

import android.app.Service;

import app.inject.ObjectSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A service's component manager: builds the service's component from the application's component
 * on first use and keeps it.
 */
public class ServiceComponentHolder implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private final Service service;
    private volatile Object component;

    public ServiceComponentHolder(Service service) {
        this.service = service;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    Object application = service.getApplication();
                    Preconditions.checkState(application instanceof ObjectSupplier,
                            "Hilt service must be attached to an @HiltAndroidApp Application. Found: "
                                    + application.getClass());
                    component = ((ComponentStore.Dependencies) ((ObjectSupplier) application).provideValue())
                            .serviceComponent(service);
                }
            }
        }
        return component;
    }
}
