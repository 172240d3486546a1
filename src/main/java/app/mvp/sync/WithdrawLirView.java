/*
 * View contract, extending Reporter, for an inquiry screen. It clears and resets its input, and it
 * shows loading, progress, success, warning, notice, error, empty or inquiry-result states. It
 * also exposes the host Activity, a phone number, a BarcodeScanView and a way to start an Intent,
 * and it takes a user id and a MessageDialog.
 */
package app.mvp.sync;

import android.app.Activity;
import android.content.Intent;

import app.barcode.scan.BarcodeScanView;

import app.resources14.Reporter;

import app.dialog2.MessageDialog;

import com.cyvirel.app.mvp.micropayment.InquiryWithdrawLirInfoResponseData;

    public interface WithdrawLirView extends Reporter {
        void clearInput();

        Activity getActivity();

        void setUserId(Long userId);

        String getPhoneNumber();

        void startActivity(Intent intent);

        void bindState(final MessageDialog errorComponent);

        void hideProgress();

        void hideLoading();

        void showLoading();

        void showProgress();

        void showSuccess();

        void showWarning(String inquiryMessage);

        void showNotice(String inquiryMessage);

        void showInquiryError(String error);

        void showInquiryResult(InquiryWithdrawLirInfoResponseData inquiryWithdrawLirInfoResponseData);

        BarcodeScanView getNavigator();

        void setButtonEnabled(boolean enabled);
        void showEmptyState();
        void resetForm();
    }
