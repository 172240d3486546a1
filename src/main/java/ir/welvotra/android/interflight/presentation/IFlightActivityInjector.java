package ir.welvotra.android.interflight.presentation;

public interface IFlightActivityInjector {
    /**
     * Implementations fill the international flight screen's injected fields.
     */
    void injectIFlightActivity(IFlightActivity iFlightActivity);
}
