/*
 * Reports whether an ApiResponse marks a card expiry case, using two checks in turn. The first is
 * a status equal to ExpirationDateNotFound's code. The second applies only to an
 * ExtendedApiResponse: card data is parsed from its country code, and the check matches when that
 * data's new card info has the REMOVE_CAUSE_CHANGED expiry status. A null response gives false.
 */
package com.cyvirel.app.mvp.payment;

import ir.welvotra.android.appayment.card.CardManager;
import ir.welvotra.android.appayment.core.model.ExpirationStatus;

import api.request.ApiResponse;
import api.request.ApiResult2;
import api.request.ExtendedApiResponse;

public abstract class ExpiredCardChecker {
    public static boolean isExpiredCard(ApiResponse r) {

        if (r != null && r.getStatus() == ApiResult2.ExpirationDateNotFound.INSTANCE.getCode()) {
            return true;
        }

        if (r instanceof ExtendedApiResponse) {
            ExtendedApiResponse response = (ExtendedApiResponse) r;
            // A null parse result or a missing newCardInfo falls through to false.
            CardManager.ResponseCardData cardData = CardManager.parseResponse(response.getCountryCode());
            if (cardData != null) {

                CardManager.ProtocolCard protocolCard = cardData.newCardInfo;

                if (protocolCard != null && ExpirationStatus.getInstance(protocolCard.expiryStatus)
                        == ExpirationStatus.REMOVE_CAUSE_CHANGED) {

                    return true;
                }
            }
        }

        return false;
    }
}
