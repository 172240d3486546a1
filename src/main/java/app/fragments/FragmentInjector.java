/*
 * Member-injection entry point that HiltBaseFragment.inject calls with itself as
 * TransactionFilterDialog.
 */
package app.fragments;

public interface FragmentInjector {
    void injectFragment(TransactionFilterDialog fragment);
}
