/*
 * Listener for item add, change and removal; each callback gets the Service2 plus an observer or a
 * SyncDataResult.
 */
package app.callbacks2;

import app.domain.ObservableValue;
import app.service.Service2;
import app.service.SyncDataResult;

public interface ItemCallbacks {
    void onItemAdded(Service2 service, ObservableValue.ValueObserver dataManager);

    void onItemChanged(Service2 service, SyncDataResult monthlyTopupStatus);

    void onItemRemoved(Service2 service, ObservableValue.ValueObserver dataManager);
}
