/*
 * Static setter that stores a Playback in a CustomerSupportBaseFragment's deviceAnalyzer field.
 */
package app.support;

import app.security.Playback;

public abstract class TypeInjector {
    public static void injectDeviceAnalyzer(CustomerSupportBaseFragment customerSupportBaseFragment, Playback playback) {
        customerSupportBaseFragment.deviceAnalyzer = playback;
    }
}
