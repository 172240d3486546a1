/*
 * getUpdater returns the UpdateFetcher that implementations pick for a MarketType.
 */
package app.update8;

import ir.welvotra.android.core.update.domain.model.MarketType;

public interface UpdateSource {

    UpdateFetcher getUpdater(MarketType type);
}
