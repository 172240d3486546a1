package v8;

import android.app.Service;

import app.componentmanager.ComponentStore;
import app.inject.ObjectSupplier;
import app.inject.c;

/**
 * A service's component manager: builds the service's component from the application's component
 * on first use and keeps it.
 */
public class h implements c {
    private final Object lock = new Object();
    private final Service service;
    private volatile Object component;

    public h(Service service) {
        this.service = service;
    }

    @Override
    public Object W3() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    Object application = service.getApplication();
                    app.inject.d.c(application instanceof ObjectSupplier,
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
