/*
 * Component entry point that injects the dependencies of a date picker bottom sheet.
 */
package ir.welvotra.android.core.ui.widgets;

public interface FragmentInjector {
    void inject(APDatePickerBottomSheet bottomSheet);
}
