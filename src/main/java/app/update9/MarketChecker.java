/*
 * Synchronous check that maps a Context and a MarketType to a boolean.
 */
package app.update9;

import android.content.Context;

import ir.welvotra.android.core.update.domain.model.MarketType;

public interface MarketChecker {
    boolean isSupported(Context context, MarketType type);
}
