/*
 * Request for depositing money into the user's trade account, bound to its request type and the
 * title string of the payment.
 */
package com.cyvirel.app.mvp.trade;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import api.request.RequestType;
import com.dorlerio.aspardproject.app.R;

public final class TradeMyAccountDepositChargeRequest extends AbsRequest {

    public TradeMyAccountDepositChargeRequest() {
        super(RequestType.TradeMyAccountDepositMoney.INSTANCE, R.string.title_trade_my_account_deposit_money_payment);
    }
}
