/*
 * Response to a balance inquiry that reads the balance from the first raw string and reduces the
 * status to success or failure.
 */
package com.cyvirel.app.models.profile.balance;

import ir.welvotra.android.appayment.core.base.AbsResponse;

import api.request.ApiResponse;
import api.request.ResultCode;

public final class BalanceResponse extends AbsResponse {

    public BalanceResponse(ApiResponse balanceResponse) {
        super(balanceResponse);
    }


    /**
     * Any status other than Success, including an unknown or missing one, is reported as Failed.
     */
    @Override
    public ResultCode getTranStatus() {
        ResultCode status = super.getTranStatus();
        if (status == ResultCode.Success.INSTANCE) {
            return status;
        }

        return ResultCode.Failed.INSTANCE;
    }

    /**
     * Only data[0] is read, as the account balance. An empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void applyStrings(String[] data) {
        setAccountBalance(data[0]);
    }

}
