package com.cyvirel.app.hybrid;

/**
 * Injects dependencies into the fields of the given HybridFragment.
 */
public interface HybridFragmentCallbacks {

    void injectHybridFragment(HybridFragment hybridFragment);
}
