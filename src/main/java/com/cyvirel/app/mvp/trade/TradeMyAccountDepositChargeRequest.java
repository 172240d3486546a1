package com.cyvirel.app.mvp.trade;

import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.app.R;

/**
 * Binds the deposit-money opcode to its payment title string.
 */
public final class TradeMyAccountDepositChargeRequest extends AbsRequest {

    public TradeMyAccountDepositChargeRequest() {
        super(OpCode.TRADE_MY_ACCOUNT_DEPOSIT_MONEY, R.string.title_trade_my_account_deposit_money_payment);
    }
}
