package com.cyvirel.app.hybrid;

/**
 * Injects dependencies into the fields of the given HybridActivity.
 */
public interface HybridActivityInjector {

    void injectHybridActivity(HybridActivity hybridActivity);
}
