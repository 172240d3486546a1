/*
 * Registry contract that adds and removes ObservableValue.ValueObserver instances and takes an
 * IpRestrictedConfig through setHandler.
 */
package app.config4;

import app.domain.ObservableValue;

import ip.restriction.IpRestrictedConfig;

public interface ListenerRegistry {
    void addListener(ObservableValue.ValueObserver valueObserver);

    void removeListener(ObservableValue.ValueObserver valueObserver);

    void setHandler(IpRestrictedConfig ipRestrictedConfig);
}
