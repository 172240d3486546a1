/*
 * Callback that receives one FrequentlyMerchant entry per call.
 */
package app.frequently3;

import ir.welvotra.android.frequently.entity.FrequentlyMerchant;

public interface FrequentlyMerchantListener {
    void onMerchant(FrequentlyMerchant frequentlyMerchant);
}
