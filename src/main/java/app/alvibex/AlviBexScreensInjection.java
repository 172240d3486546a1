package app.alvibex;

import app.backup2.DataSource2;
import app.frequently.FrequentlyDestCardDao;
import com.cyvirel.app.mvp.card.AlviBexDialog;
import com.cyvirel.app.mvp.card.CardItemPickerActivity;
import di.module.SettingsStore;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.card.CardManager;
import ui.theme.ThemeController;

/**
 * Members injection of the card picker screens (destination sheet, source dialog, picker activity):
 * each method sets the screen's dependencies through its field injector, for the activity component.
 */
public final class AlviBexScreensInjection {

    private AlviBexScreensInjection() {
    }

    public static void injectDestinationAlviBexFragment(DestinationAlviBexFragment fragment, DataSource2 backupRestoreService,
            FrequentlyDestCardDao frequentlyDestCardDao, SettingsStore preference, ThemeController themeController) {
        AlviBexFragmentFieldInjector.injectTracker(fragment, backupRestoreService);
        AlviBexFragmentFieldInjector.injectNavigator(fragment, frequentlyDestCardDao);
        AlviBexFragmentFieldInjector.injectRepository(fragment, preference);
        AlviBexFragmentFieldInjector.injectResourceProvider(fragment, themeController);
    }

    public static void injectAlviBexDialog(AlviBexDialog dialog, CardManager cardManager, CardDao cardDao,
            SettingsStore preference, ThemeController themeController) {
        CardItemPickerFragmentFieldInjector.injectCardManager(dialog, cardManager);
        CardItemPickerFragmentFieldInjector.injectCardHelper(dialog, cardDao);
        CardItemPickerFragmentFieldInjector.injectSession(dialog, preference);
        CardItemPickerFragmentFieldInjector.injectEventBus(dialog, themeController);
    }

    public static void injectCardItemPickerActivity(CardItemPickerActivity activity, CardDao cardDao) {
        CardItemPickerActivityFieldInjector.injectCardManager(activity, cardDao);
    }
}
