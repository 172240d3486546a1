/*
 * Callback that reports an action on a service item at a given list position.
 */
package ir.welvotra.android.dashboard.core;

import ir.welvotra.android.dashboard.domain.model.Service;

public interface ServiceActionListener {
    void onServiceAction(int position, Service serviceItem);
}
