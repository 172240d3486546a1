/*
 * The generated component is cast to this interface when a DateFilterBottomSheet is injected.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter;

public interface DateFilterFragmentInjector {
    void injectDateFilterFragment(DateFilterBottomSheet dateFilterBottomSheet);
}
