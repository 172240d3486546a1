/*
 * Static setters, each writing one injected dependency into a public field of DradeTiaFragment.
 */
package app.dradetia;

import app.api.ServiceFactory;
import app.base.LanguageManager;
import app.contacts.ContactPicker;
import di.module.SettingsStore;
import app.operator.MobileOperatorRepository;

public abstract class DradeTiaInjector {

    /**
     * Each setter only assigns. They must run before onAttach and onCreateView, which use
     * contactPicker, preferences, operators and apiClient.
     */
    public static void contactPicker(DradeTiaFragment fragment, ContactPicker contactPicker) {
        fragment.contactPicker = contactPicker;
    }

    public static void apiClient(DradeTiaFragment fragment, ServiceFactory serviceFactory) {
        fragment.apiClient = serviceFactory;
    }

    /**
     * The LanguageManager goes into the field named encryptor, which FrequentlyListener reads.
     */
    public static void encryptor(DradeTiaFragment fragment, LanguageManager languageManager) {
        fragment.encryptor = languageManager;
    }

    public static void operators(DradeTiaFragment fragment, MobileOperatorRepository operatorRepository) {
        fragment.operators = operatorRepository;
    }

    public static void preferences(DradeTiaFragment fragment, SettingsStore settingsStore) {
        fragment.preferences = settingsStore;
    }

}
