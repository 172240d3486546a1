/*
 * Turns card-picker events into payment-screen actions. A picked or typed card either goes to the
 * presenter for enrollment or reactivation under the current request's id, or is bound and shown
 * on the screen. Every call reaches the presenter through the stored PaymentActivity, so the
 * presenter and its request must exist before the picker reports anything.
 */
package com.cyvirel.app.activities.legacy;

import app.ralrivan.AlviBexItem;
import app.cardtransfer.SourceCardAnalyticInfo;

import com.cyvirel.app.mvp.card.AlviBexDialog;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.frequently.FrequentlyInputType;

import app.util2.Text2Kt;

public class AlviBexListener implements AlviBexDialog.AlviBexListener {
        public final PaymentActivity activity;

        public AlviBexListener(PaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCardNumberChanged(String cardNo) {
            String pan = Text2Kt.digitsOnly(cardNo);
            // Expects at least six digits once non-digits are stripped. For example, "1234-5678
            // 9012 3456" becomes "1234567890123456", and its first six digits, "123456", are
            // looked up. A null hub BIN list goes straight to showing the card.
            if (activity.getPresenter().getHubBinList() != null && activity.getPresenter().getHubBinList().contains(pan.substring(0, 6))) {
                activity.getPresenter().enrollCard(String.valueOf(activity.getPresenter().getLogic().getRequest().getId()), UserCard.fromCardNo(pan));
            } else {
                final UserCard userCard = UserCard.fromCardNo(pan);
                activity.showCardDetails(userCard);
            }
        }

        @Override
        public void onCardSelected(UserCard selectedCard) {
            activity.showCardSheet(FrequentlyInputType.CARD.getId(), selectedCard);
        }

        @Override
        public void onCardPicked(AlviBexItem selectedItem, SourceCardAnalyticInfo sourceCardAnalyticInfo) {
            // Only the two named statuses go to the presenter; every other status binds and shows
            // the card on the screen.
            switch (selectedItem.getCardSelectionStatus()) {
                case SHAPARAK_REACTIVATION:
                    activity.getPresenter().reactivateCard(String.valueOf(activity.getPresenter().getLogic().getRequest().getId()), selectedItem.getUserCard());
                    break;
                case SHAPARAK_ENROLLMENT:
                    activity.getPresenter().enrollCard(String.valueOf(activity.getPresenter().getLogic().getRequest().getId()), selectedItem.getUserCard());
                    break;
                default:
                    activity.showCardDetails(selectedItem.getUserCard());
                    break;
            }
        }

        @Override
        public void onDismissRequested() {
            // Dismissing the picker also calls enrollment, with a null card.
            activity.getPresenter().enrollCard(String.valueOf(activity.getPresenter().getLogic().getRequest().getId()), null);
        }
    }
