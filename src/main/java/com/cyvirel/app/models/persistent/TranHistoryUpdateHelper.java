/*
 * Fluent helper that edits a TransactionRecordItem's details text, message and status in place,
 * with each editing method returning this so calls can chain. The edits act on the wrapped item
 * itself, and apply then saves it through the app component's record manager.
 */
package com.cyvirel.app.models.persistent;

import android.content.Context;

import com.cyvirel.app.App;
import com.cyvirel.app.models.profile.base.TranStatus;

import ir.welvotra.android.appayment.core.model.TransactionRecordItem;

public final class TranHistoryUpdateHelper {
    public final TransactionRecordItem transactionRecordItem;

    public TranHistoryUpdateHelper(TransactionRecordItem item) {
        this.transactionRecordItem = item;
    }

    /**
     * Null becomes "", anything else is trimmed, so whitespace-only input also becomes "".
     */
    public static String processForNullOrEmpty(final String value) {
        if (value == null)
            return "";
        else
            return value.trim();
    }

    /**
     * The message is put before the existing details on its own line; for example, details "B" and
     * message " A " give "A\nB", and empty details give "A\n", which the final trim reduces to
     * "A".
     */
    public TranHistoryUpdateHelper appendLineOnHead(String message) {
        String details = processForNullOrEmpty(transactionRecordItem.getTransactionDetails());
        String appendString = processForNullOrEmpty(message);
        appendString += "\n";

        details = appendString + details;
        details = processForNullOrEmpty(details);
        transactionRecordItem.setTransactionDetails(details);
        return this;
    }

    /**
     * When trimed is false the message is concatenated as is, so a null message appends the text
     * "null"; details "A" and message "B" give "A\nB", and empty details give "\nB", which trims
     * to "B".
     */
    public TranHistoryUpdateHelper appendLineOnTail(String message, boolean trimed) {
        String details = processForNullOrEmpty(transactionRecordItem.getTransactionDetails());
        String appendString = trimed ? processForNullOrEmpty(message) : message;

        details = details + "\n" + appendString;
        details = processForNullOrEmpty(details);
        transactionRecordItem.setTransactionDetails(details);
        return this;
    }

    /**
     * Nothing is persisted until this runs.
     */
    public void apply(Context context) {
        App.getComponent().getRecordManager().saveRecord(transactionRecordItem);
    }

    public TranHistoryUpdateHelper setServerMessage(String message) {
        transactionRecordItem.setMessage(processForNullOrEmpty(message));
        return this;
    }

    public TranHistoryUpdateHelper setStatus(TranStatus status) {
        // Stores the status's code, not the status object.
        transactionRecordItem.setStatusType(status.getCode());
        return this;
    }
}
