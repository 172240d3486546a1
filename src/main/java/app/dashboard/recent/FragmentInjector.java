/*
 * InjectableFragment casts its component to this and passes itself once.
 */
package app.dashboard.recent;

public interface FragmentInjector {
    void injectFragment(RecentTransactionsBottomSheet injectedRecentTransactionsSheet);
}
