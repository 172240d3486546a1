/*
 * Mirrors the card-options sheet's progress and item events onto the picker dialog held in
 * activity.cardFragment, which the activity's attach listener or showCards must have set first.
 * The operation id and result are ignored: a changed item scrolls the picker to the top, while an
 * updated or removed item refreshes its adapter.
 */
package com.cyvirel.app.activities.legacy;

import android.os.Parcelable;

import com.cyvirel.app.activities.card.FrequentlyOptionBottomSheet;

import app.dialog2.MessageDialog;

public class CardSheetListener implements FrequentlyOptionBottomSheet.FrequentlyOptionListener {
        public final PaymentActivity activity;

        public CardSheetListener(PaymentActivity activity) {
            this.activity = activity;
        }

        /**
         * The picker cannot be dismissed while the operation loads. onLoadingHidden makes it
         * cancelable again.
         */
        @Override
        public void onLoadingShown(int operationId) {
            activity.cardFragment.showLoadingView();
            activity.cardFragment.setCancelable(false);
        }

        @Override
        public void onLoadingHidden(int operationId) {
            activity.cardFragment.hideLoadingView();
            activity.cardFragment.setCancelable(true);
        }

        @Override
        public void onShowDialog(MessageDialog dialog) {
            // Dialogs raised by the sheet are shown through the activity, which skips them while
            // it is finishing.
            activity.showMessage(dialog);
        }

        @Override
        public void onItemChanged(int operationId, Parcelable result) {
            activity.cardFragment.scrollToTop();
        }

        @Override
        public void onItemUpdated(int operationId, Parcelable result) {
            activity.cardFragment.refreshAdapter();
        }

        @Override
        public void onItemRemoved(int operationId, Parcelable result) {
            activity.cardFragment.refreshAdapter();
        }
    }
