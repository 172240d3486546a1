/*
 * Dagger component contract that injects dependencies into a FrequentlyEditBottomSheet.
 */
package app.dashboard.frequently;

import ir.welvotra.android.dashboard.presentation.setting.frequently.FrequentlyEditBottomSheet;

public interface FrequentlyComponent {
    void inject(FrequentlyEditBottomSheet sheet);
}
