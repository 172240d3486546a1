/*
 * Contract to display a PushNotification and to accept value observers for handling action and
 * dismiss events.
 */
package app.notification3;

import app.domain.ObservableValue;

import ir.welvotra.android.core.notification.domain.model.PushNotification;

public interface NotificationListener {

    void handleAction(ObservableValue.ValueObserver observer);

    void handleDismiss(ObservableValue.ValueObserver observer);

    void display(PushNotification notification);

}
