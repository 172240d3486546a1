package ir.welvotra.android.flight.presentation;

public interface DomesticFlightActivityInjector {

    /**
     * Implementations fill the domestic flight screen's injected fields.
     */
    void injectDomesticFlightActivity(DomesticFlightActivity domesticFlightActivity);
}
