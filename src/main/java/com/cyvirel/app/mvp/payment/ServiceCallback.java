/*
 * Receives the outcome of the inquiry sent by ReportPresenter.sendInquiry and does nothing once
 * the view is detached. An ApiError closes the view and shows the error message, or a generic
 * unknown-transaction text when the message is null or empty. An ApiResponse closes the view and
 * is handed to handleInquiryResponse.
 */
package com.cyvirel.app.mvp.payment;

import app.api.BaseRequestInterceptor;
import api.request.ApiError;
import api.request.ApiResponse;
import app.resources3.StringResourceIds;

public class ServiceCallback extends BaseRequestInterceptor {

    public final ReportPresenter presenter;

    public ServiceCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewEvent(ApiError error) {
        if (!presenter.isViewAttached()) {
            return;
        }

        ((ReportView) presenter.getView()).close();

        String message = error != null ? error.getMessage() : null;

        if (message == null || message.isEmpty()) {
            message = presenter
                    .getContext()
                    .getString(StringResourceIds.err_unknown_tran_unknown);
        }

        ((ReportView)presenter.getView()).showError(message);
    }

    @Override
    public void onErrorEvent(ApiResponse apiResponse) {
        final ReportPresenter tmp = this.presenter;
        if (!tmp.isViewAttached()) {
            return;
        }
        ((ReportView) tmp.getView()).close();
        tmp.handleInquiryResponse(apiResponse);
    }
}
