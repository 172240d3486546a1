/*
 * Callback that receives one FrequentlyMobile entry per call.
 */
package app.frequently3;

import ir.welvotra.android.frequently.entity.FrequentlyMobile;

public interface FrequentlyMobileListener {
    void onMobile(FrequentlyMobile frequentlyMobile);
}
