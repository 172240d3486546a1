/*
 * Adds a frequency count getter to the FrequentlyInput contract.
 */
package com.cyvirel.app.models.persistent.frequentlyinput;

import ir.welvotra.android.frequently.FrequentlyInput;

public interface FrequentlyNumber extends FrequentlyInput {
    int getFrequencyCount();
}
