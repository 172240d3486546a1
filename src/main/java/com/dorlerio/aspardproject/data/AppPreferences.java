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
}
