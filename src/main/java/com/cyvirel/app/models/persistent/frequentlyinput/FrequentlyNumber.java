package com.cyvirel.app.models.persistent.frequentlyinput;

/**
 * A frequently used input that also reports how many times it was used.
 */
public interface FrequentlyNumber extends IFrequentlyInput {
    int getFrequencyCount();
}
