package com.dorlerio.aspardproject.data;

import ir.welvotra.android.appayment.core.model.Bank;

/**
 * The first app's settings and lookup tables, with the members the built code calls: a card's bank
 * name and logo, by bank id or by the card number's bin (the app's bank table, {@link Bank}).
 */
public final class AppPreferences {

    private AppPreferences() {
    }

    public static int getBankLogoResourceByCardNo(String cardNo) {
        return Bank.getByCardNo(cardNo).getBankLogoResource();
    }

    public static int getBankLogoResource(int bankId) {
        return Bank.getById(bankId).getBankLogoResource();
    }

    public static int getBankNameResourceByCardNo(String cardNo) {
        return Bank.getByCardNo(cardNo).getBankNameResourceId();
    }

    public static int getBankNameResource(int bankId) {
        return Bank.getById(bankId).getBankNameResourceId();
    }

    /** Where the push registration id is kept (the splash screen's preferences). */
    public static final String KEY_REGISTRATION_ID = AppSettings.REGISTRATION_ID_KEY;

    /** The device is registered: the app has its mobile number. */
    public static boolean isRegistered() {
        return !AppSettings.getMobileNumber().isEmpty();
    }

    /** The device is activated: the server gave the app its client id. */
    public static boolean isActivated() {
        return AppSettings.getClientId() != 0L;
    }

    /** The app waits for its activation by USSD (an activation code is held). */
    public static boolean isAppVerificationRequired() {
        return AppSettings.isBackDisabled();
    }
}
