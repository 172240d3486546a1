/*
 * Static setters that place three dependencies into a PinChargeTabFragment. It shares this
 * package, so its fields need only package access. No null checks are made, so null is stored as
 * given.
 */
package app.ui.update;

import app.base.LanguageManager;
import app.operator.MobileOperatorRepository;
import reflection.ClassResolver;

public abstract class SheetFieldInjector {
    public static void setAppNavigation(PinChargeTabFragment pinChargeTabFragment, ClassResolver classResolver) {
        pinChargeTabFragment.appNavigation = classResolver;
    }

    public static void setLanguageManager(PinChargeTabFragment pinChargeTabFragment, LanguageManager languageManager) {
        pinChargeTabFragment.languageManager = languageManager;
    }

    public static void setMobileOperatorService(PinChargeTabFragment pinChargeTabFragment, MobileOperatorRepository mobileOperatorRepository) {
        pinChargeTabFragment.mobileOperatorService = mobileOperatorRepository;
    }
}
