/*
 * Injection entry that HiltBaseFragment.inject casts the generated component to.
 */
package com.cyvirel.app.mvp.payment;

public interface ReportFragmentInjector {

    void inject(ReportFragment fragment);
}
