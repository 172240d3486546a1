/*
 * Supplies the MarketType through a single getter, getMarketType.
 */
package app.update7;

import ir.welvotra.android.core.update.domain.model.MarketType;

public interface MarketTypeProvider {
    MarketType getMarketType();
}
