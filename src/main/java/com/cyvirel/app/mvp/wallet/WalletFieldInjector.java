/*
 * Static setters that write a LanguageManager and a MessageDispatcher directly into a
 * WalletSettingFragment's languageManager and messageService fields.
 */
package com.cyvirel.app.mvp.wallet;

import app.base.LanguageManager;
import app.message4.MessageDispatcher;

public abstract class WalletFieldInjector {
    public static void setRequestFactory(WalletSettingFragment instance, LanguageManager simpleGenericRequestProvider) {
        instance.languageManager = simpleGenericRequestProvider;
    }

    public static void setCardInfo(WalletSettingFragment instance, MessageDispatcher eventBus) {
        instance.messageService = eventBus;
    }
}
