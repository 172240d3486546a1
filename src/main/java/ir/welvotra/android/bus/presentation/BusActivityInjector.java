package ir.welvotra.android.bus.presentation;

public interface BusActivityInjector {

    /**
     * Implementations fill the bus tickets screen's injected fields.
     */
    void injectBusActivity(BusActivity busActivity);
}
