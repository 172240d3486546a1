/*
 * Declares a store for one Location: setLocation writes it, and getLocation reads it.
 */
package location;

import androidx.annotation.NonNull;

import ir.welvotra.android.core.gps.domain.model.Location;

public interface LocationSource {
    void setLocation(@NonNull Location location);

    Location getLocation();
}
