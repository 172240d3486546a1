package com.cyvirel.app.mvp.car;

/** The plate binding upload page, as its presenter sees it. */
public interface PlateUploadView {
    void showError(String err);

    /** The plate is bound: the page returns the back end's message for it to its caller. */
    void finishWithPlate(String plate);

    void showLoading();

    void hideLoading();
}
