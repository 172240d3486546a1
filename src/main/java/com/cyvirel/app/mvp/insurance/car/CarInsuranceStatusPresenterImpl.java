package com.cyvirel.app.mvp.insurance.car;

import app.api.ServiceFactory;

/**
 * The car insurance status page's presenter as the page's component builds it, with the app's
 * request service. When the page comes back from the upload page it opened for a purchase that
 * only needed its documents again, the statuses are asked for again (they may have changed).
 */
public class CarInsuranceStatusPresenterImpl extends CarInsuranceStatusPresenter {

    public CarInsuranceStatusPresenterImpl(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    @Override
    public void onViewResumed() {
        if (onlyUpload) {
            onlyUpload = false;
            loadStatus();
        }
    }
}
