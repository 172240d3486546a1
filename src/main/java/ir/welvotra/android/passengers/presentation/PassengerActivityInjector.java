package ir.welvotra.android.passengers.presentation;

public interface PassengerActivityInjector {

    /**
     * Implementations fill the passengers screen's injected fields.
     */
    void injectPassengerActivity(PassengerActivity passengerActivity);
}
