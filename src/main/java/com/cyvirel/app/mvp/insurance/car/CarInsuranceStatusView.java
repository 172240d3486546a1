package com.cyvirel.app.mvp.insurance.car;

/**
 * The car insurance status page as its presenter sees it: the statuses' list and general
 * description (op 332), a failed inquiry to retry, and the page's loading cover.
 */
public interface CarInsuranceStatusView {
    void setStatusAdapter(CarInsuranceStatusAdapter adapter);

    void showDescription(String description);

    void showRetryDialog(String message);

    void showGuide();

    void showLoading();

    void hideLoading();
}
