/*
 * Contract for a component that shows a titled message, takes a SourceType, launches an Intent,
 * retries, hides progress and dismisses itself, and exposes its title and a BarcodeScanPresenter
 * through getters.
 */
package app.mvp.sync;

import android.content.Intent;

import app.barcode.scan.BarcodeScanPresenter;

import ir.welvotra.android.core.message.domain.model.SourceType;

    public interface MessageContract {
        void showMessage(String message, String title);
        void setSourceType(SourceType sourceType);
        void launchIntent(Intent intent);
        void onRetry();
        void hideProgress();
        void dismiss();
        BarcodeScanPresenter getMessageActions();
        String getMessageTitle();
    }
