/*
 * Receives the OTP message sync that PaymentPresenter.requestOtpSyncMessages starts, and stores
 * the parsed data on the presenter, where getOtpSyncMessages returns it. A JSON parse failure, or
 * a mandatory sync error, shows a one-button error dialog whose confirm closes the screen; other
 * parse failures are only logged. Both handlers do nothing while the presenter's view is detached.
 */
package com.cyvirel.app.mvp.payment;

import android.view.View;

import com.google.gson.JsonParseException;

import app.dialog2.MessageDialog;
import app.util2.Text2Kt;
import paymentway.OtpSyncMessagesParser;
import app.logging.AppLogger;
import app.resources3.StringResourceIds;
import app.core.binding.Binder;
import app.service.SyncDataError;
import app.service.SyncDataResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SyncMessagesCallback implements Binder {

    public final PaymentPresenter presenter;

    public SyncMessagesCallback(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bind(SyncDataResult result) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // The progress is hidden after every parse outcome, including the one-line logged failure,
        // so the screen never stays stuck loading once data arrives.
        try {
            PaymentPresenter.setOtpSyncMessages(presenter, OtpSyncMessagesParser.parse(result.getData()));
        } catch (JsonParseException e) {
            AppLogger.logException(e);
            MessageDialog dialog = MessageDialog.newOneAction(2,
                    presenter.getContext().getString(StringResourceIds.ap_general_error),
                    presenter.getContext().getString(StringResourceIds.ap_general_error_processing_data),
                    presenter.getContext().getString(StringResourceIds.ap_general_confirm));
            dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (position, view) -> {
                ((PaymentScreenView) presenter.getView()).finish();
                return null;
            });
            ((PaymentScreenView) presenter.getView()).showMessage(dialog);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        ((PaymentScreenView) presenter.getView()).hideProgress();
    }

    @Override
    public void unbind(SyncDataError error) {
        // Only mandatory errors are shown. The message falls back to the retrieve-server-data text
        // when the error gives none, and confirming the dialog finishes the screen.
        if (error.isMandatory() && presenter.isViewAttached()) {
            ((PaymentScreenView) presenter.getView()).hideProgress();
            MessageDialog dialog = MessageDialog.newOneAction(2,
                    presenter.getContext().getString(StringResourceIds.ap_general_error),
                    Text2Kt.orDefault(error.getMessage(),
                            presenter.getContext().getString(StringResourceIds.ap_general_error_retrieve_server_data)),
                    presenter.getContext().getString(StringResourceIds.ap_general_confirm));
            dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (position, view) -> {
                ((PaymentScreenView) presenter.getView()).finish();
                return Unit.INSTANCE;
            });
            ((PaymentScreenView) presenter.getView()).showMessage(dialog);
        }
    }
}
