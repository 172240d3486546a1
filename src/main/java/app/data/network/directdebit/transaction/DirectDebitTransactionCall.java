package app.data.network.directdebit.transaction;

import com.cyvirel.app.mvp.directdebit.model.DirectDebitTransactionRequestModel;
import com.cyvirel.app.mvp.directdebit.model.DirectDebitTransactionResponse;

import api.request.RequestType;
import app.data.network.directdebit.DirectDebitCall;

/**
 * The direct-debit transaction list request (DirectDebitTransactionList, op 405): the
 * transactions taken under one contract ("cid"; "0" asks for those of every contract of the user),
 * answered as a DirectDebitTransactionResponse (a description and the "cts" list).
 */
public final class DirectDebitTransactionCall {

    public interface Callback extends DirectDebitCall.Callback<DirectDebitTransactionResponse> {
    }

    /** The request model's version the list is asked in (the other direct-debit requests' default). */
    public static final String VERSION = "v1";

    private DirectDebitTransactionCall() {
    }

    public static void load(String contractId, final Callback callback) {
        DirectDebitCall.send(RequestType.DirectDebitTransactionList.INSTANCE,
                new DirectDebitTransactionRequestModel(VERSION, contractId, null, null),
                DirectDebitTransactionResponse.class, callback);
    }
}
