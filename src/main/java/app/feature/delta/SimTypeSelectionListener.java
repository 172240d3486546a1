/*
 * Callback with a string tag and the SimType that was chosen.
 */
package app.feature.delta;

import ir.welvotra.android.galrador.domain.model.SimType;

public interface SimTypeSelectionListener {
    void onSimTypeSelected(String tag, SimType selected);
}
