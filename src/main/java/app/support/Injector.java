/*
 * Contract that injects dependencies into a given CustomerSupportBaseFragment.
 */
package app.support;

public interface Injector {
    void inject(CustomerSupportBaseFragment customerSupportBaseFragment);
}
