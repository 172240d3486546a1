package com.cyvirel.app.mvp.wallet.complete_registeration;

/**
 * Injection entry point called from CompleteRegisterBaseActivity for a CompleteRegisterActivity.
 */
public interface CompleteRegisterActivityInjector {
    void injectCompleteRegisterActivity(CompleteRegisterActivity completeRegisterActivity);
}
