package com.cyvirel.app.mvp.bill;

import app.api.ServiceFactory;
import app.base.LanguageManager;
import app.config5.ConfigStore;
import app.contacts.ContactPicker;
import app.frequently.FrequentlyCommonDao;
import app.operator.MobileOperatorRepository;
import di.module.SettingsStore;
import ui.theme.ThemeController;

/**
 * Builds what the bill payment panel's fragments get injected from the app component's services
 * and hands it over through their field setters. The fragment component calls one method per
 * fragment from its inject method. The panel activity itself has no injected fields.
 */
public final class BillScreensInjection {

    private BillScreensInjection() {
    }

    public static void injectBillPaymentPanelFragment(BillPaymentPanelFragment fragment,
                                                      LanguageManager language, ThemeController theme,
                                                      ConfigStore appearance) {
        BillPaymentPanelFragmentInjector.setLanguageManager(fragment, language);
        BillPaymentPanelFragmentInjector.setThemeManager(fragment, theme);
        BillPaymentPanelFragmentInjector.setAppearanceService(fragment, appearance);
    }

    public static void injectMobileBillInitialPanelFragment(MobileBillInitialPanelFragment fragment,
                                                            ServiceFactory services,
                                                            SettingsStore preferences,
                                                            MobileOperatorRepository operators,
                                                            LanguageManager language) {
        MobileBillInitialPanelFragmentInjector.setContactHelper(fragment, new ContactPicker());
        MobileBillInitialPanelFragmentInjector.setLanguageManager(fragment, language);
        MobileBillInitialPanelFragmentInjector.setOperatorRepository(fragment, operators);
        MobileBillInitialPanelFragmentInjector.setPreferences(fragment, preferences);
        MobileBillInitialPanelFragmentInjector.setPresenter(fragment,
                new MobileBillInitialPanelPresenter(services, preferences, language));
    }

    public static void injectServiceBillPanelFragment(ServiceBillPanelFragment fragment,
                                                      FrequentlyCommonDao frequentInputs,
                                                      SettingsStore preferences,
                                                      LanguageManager language) {
        ServiceBillPanelFieldSetter.setFrequentlyInputStore(fragment, frequentInputs);
        ServiceBillPanelFieldSetter.setPresenter(fragment, language);
        ServiceBillPanelFieldSetter.setDataManager(fragment, preferences);
    }
}
