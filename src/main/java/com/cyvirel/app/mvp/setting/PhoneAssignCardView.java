package com.cyvirel.app.mvp.setting;

import app.core.main.mvp.MvpView;

/**
 * The phone-assigned card page as its presenter drives it: loading, the assigned card or the
 * add-card mode, and the results of assigning and removing a card.
 */
public interface PhoneAssignCardView extends MvpView {
    void showLoading();

    void hideLoading();

    void showAssignedCard(PhoneAssignCardResponse data);

    void showBottomDescription(String description);

    void showAddCardMode();

    void showLoadError(String errorDesc);

    void showAssignSuccess(String desc);

    void showAssignWarning(String issue, String description);

    void showAssignError(String errorDesc);

    void showRemoveSuccess(String desc);

    void showRemoveError(String errorDesc);

    void clearSelectedCard();
}
