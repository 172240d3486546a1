/*
 * Static helper that writes a FrequentlyDestCardDao into DestCardFragment's frequentlyDestCardRepo
 * field, overwriting any earlier value.
 */
package app.cardmanagement;

import app.frequently.FrequentlyDestCardDao;

public abstract class HolderFieldInjector {
    public static void setHolderCallback(DestCardFragment instance, FrequentlyDestCardDao frequentlyDestCardDao) {
        instance.frequentlyDestCardRepo = frequentlyDestCardDao;
    }
}
