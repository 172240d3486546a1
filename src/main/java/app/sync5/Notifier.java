/*
 * Publishes a service together with an observer of a Boolean value.
 */
package app.sync5;

import app.domain.ObservableValue;

import app.service.Service2;

public interface Notifier {
    void publish(Service2 service, ObservableValue.ValueObserver<Boolean> observer);
}
