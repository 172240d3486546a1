/*
 * Receives sync outcomes: bind takes a SyncDataResult and unbind takes a SyncDataError.
 */
package app.core.binding;

import app.service.SyncDataError;
import app.service.SyncDataResult;

public interface Binder {
    void bind(SyncDataResult result);

    void unbind(SyncDataError error);
}
