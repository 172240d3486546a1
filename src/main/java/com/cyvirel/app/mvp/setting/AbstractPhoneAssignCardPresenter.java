package com.cyvirel.app.mvp.setting;

import android.content.Context;

import app.core.main.mvp.BasePresenter;

import ir.welvotra.android.appayment.core.entity.UserCard;

/**
 * What the phone-assigned card page asks of its presenter: load the card assigned to the user's
 * phone number, assign another card, or remove the assignment.
 */
public abstract class AbstractPhoneAssignCardPresenter extends BasePresenter<PhoneAssignCardView> {
    public abstract void loadAssignedCard(Context context);

    public abstract void assignCard(Context context, UserCard selectedCardData);

    public abstract void removeCard(Context context);
}
