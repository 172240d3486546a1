/*
 * Registers an observer of a Long value for a given service.
 */
package app.sync5;

import app.domain.ObservableValue;

import app.service.Service2;

public interface Subscriber {
    void subscribe(Service2 service, ObservableValue.ValueObserver<Long> listener);
}
