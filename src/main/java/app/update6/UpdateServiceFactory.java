/*
 * Creates an UpdateService for a given market type.
 */
package app.update6;

import ir.welvotra.android.core.update.domain.model.MarketType;

public interface UpdateServiceFactory {
    UpdateService createService(MarketType marketType);
}
