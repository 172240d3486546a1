/*
 * Static setters that write a MobileBillInitialPanelFragment's contact picker, language manager,
 * presenter, operator repository and settings store directly into its fields. Each method sets
 * exactly one field and makes no null or state checks, so the caller controls when and in what
 * order they run.
 */
package com.cyvirel.app.mvp.bill;

import app.base.LanguageManager;
import app.contacts.ContactPicker;
import app.operator.MobileOperatorRepository;
import di.module.SettingsStore;

public abstract class MobileBillInitialPanelFragmentInjector {
    public static void setContactHelper(MobileBillInitialPanelFragment f, ContactPicker e) {
        f.contactHelper = e;
    }

    public static void setLanguageManager(MobileBillInitialPanelFragment f, LanguageManager e) {
        f.languageManager = e;
    }

    /**
     * The presenter is stored in the field presenter4.
     */
    public static void setPresenter(MobileBillInitialPanelFragment f, MobileBillInitialPanelPresenter e) {
        f.presenter4 = e;
    }

    public static void setOperatorRepository(MobileBillInitialPanelFragment f, MobileOperatorRepository e) {
        f.operatorRepository = e;
    }

    public static void setPreferences(MobileBillInitialPanelFragment f, SettingsStore e) {
        f.preferences = e;
    }
}
