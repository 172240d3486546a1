package app.componentmanager;

import app.inject.ObjectSupplier;

/**
 * Holds one component for the lifetime of its owner (the application), creating it from the
 * provider on first use.
 */
public final class ComponentHolder implements ObjectSupplier {
    private final Object lock = new Object();
    private final ComponentProvider provider;
    private volatile Object component;

    public ComponentHolder(ComponentProvider provider) {
        this.provider = provider;
    }

    /**
     * Double-checked: concurrent first calls still build the component only once.
     */
    @Override
    public Object provideValue() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = provider.get();
                }
            }
        }
        return component;
    }
}
