package com.cyvirel.app.mvp.obneto;

import app.api.ServiceFactory;
import app.base.LanguageManager;
import app.obneto.ObneToInjector;
import app.obneto.StandaloneObnetoInjector;
import app.obneto.StandaloneObnetoPresenter;
import ir.welvotra.android.appayment.card.CardDao;
import reflection.ClassResolver;

/**
 * Builds what the merchant (obneto) payment screens get injected from the app component's
 * services and hands it over through their injectors. The activity component calls one method per
 * screen from its inject method.
 */
public final class ObnetoScreensInjection {

    private ObnetoScreensInjection() {
    }

    public static void injectObneToActivity(ObneToActivity activity, ServiceFactory services,
                                            ClassResolver navigation, CardDao cards,
                                            LanguageManager language) {
        ObneToInjector.injectPresenter(activity,
                new StandaloneObnetoPresenter(services, navigation, cards, language));
    }

    public static void injectStandaloneObnetoActivity(StandaloneObnetoActivity activity,
                                                      ServiceFactory services) {
        StandaloneObnetoInjector.injectServiceFactory(activity, services);
    }
}
