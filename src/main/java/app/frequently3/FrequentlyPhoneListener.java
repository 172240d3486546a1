/*
 * Callback that receives one FrequentlyPhone entry per call.
 */
package app.frequently3;

import ir.welvotra.android.frequently.entity.FrequentlyPhone;

public interface FrequentlyPhoneListener {
    void onPhone(FrequentlyPhone frequentlyPhone);
}
