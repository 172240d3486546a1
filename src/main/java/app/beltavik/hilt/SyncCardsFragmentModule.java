/*
 * Assigns the given ThemeController straight into a SyncCardsFragment's themeManager field,
 * replacing whatever it held before.
 */
package app.beltavik.hilt;

import ir.welvotra.android.core.beltavik.presentation.cards.SyncCardsFragment;

import ui.theme.ThemeController;

public abstract class SyncCardsFragmentModule {

    public static void setViewModel(SyncCardsFragment fragment, ThemeController viewModel) {
        fragment.themeManager = viewModel;
    }
}
