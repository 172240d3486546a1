/*
 * Callback that receives one FrequentlyCommon entry per call.
 */
package app.frequently3;

import ir.welvotra.android.frequently.entity.FrequentlyCommon;

public interface FrequentlyCommonListener {
    void onCommon(FrequentlyCommon frequentlyCommon);
}
