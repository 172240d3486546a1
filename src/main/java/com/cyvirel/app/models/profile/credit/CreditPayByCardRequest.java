/*
 * Pay-by-credit request that only changes the request type to CreditPayByCard and the title to the
 * pay-by-card string.
 */
package com.cyvirel.app.models.profile.credit;

import api.request.RequestType;
import com.dorlerio.aspardproject.app.R;

public final class CreditPayByCardRequest extends PayByCreditRequest {
    public CreditPayByCardRequest() {
        super(RequestType.CreditPayByCard.INSTANCE, R.string.title_pay_by_card);
    }
}
