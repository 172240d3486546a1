/*
 * Supplies an Appearance config value through a single invoke call.
 */
package app.appearance2;

import ir.welvotra.android.core.config.domain.model.Appearance;

public interface AppearanceProvider {
    Appearance invoke();
}
