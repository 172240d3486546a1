package com.cyvirel.app.mvp.wallet;

import ir.welvotra.android.appayment.core.entity.UserCard;

import java.util.ArrayList;

/**
 * Card data accessors plus load and clear; getItems returns a raw ArrayList, so elements are
 * unchecked.
 */
public interface WalletDataSource {

    ArrayList getItems();

    String getNumber();

    String getExpiry();

    String getName();

    String getCode();

    void load();

    long getId();

    String getBank();

    String getTitle();

    void clear();

    UserCard getUserCard();
}
