package com.cyvirel.app.mvp.wallet;

import com.cyvirel.app.mvp.wallet.model.WalletModel$ApCardInfoResponseExtraJsonData;
import com.cyvirel.app.mvp.wallet.model.WalletSyncItem;

import app.dialog2.MessageDialog;
import app.resources14.Reporter;
import wallet.SyncEntry;

/**
 * Sync screen view; it also extends Reporter alongside the sync states below.
 */
public interface WalletSyncView extends Reporter {

    void showSyncItem(SyncEntry statement, int position);

    void showEmpty();

    void showCardExtra(WalletModel$ApCardInfoResponseExtraJsonData apCardInfoResponseExtraJsonData);

    void hideSyncStatus();

    /**
     * Id, amount and date are boxed Longs, so each may be null and implementations must check
     * before unboxing.
     */
    void showTransaction(Long id, Long amount, String message, Long date);

    void hideProgress();

    /**
     * cardId is boxed and may be null.
     */
    void showCardInfo(Long cardId, String account);

    void bindData(MessageDialog md);

    void showRetry();

    void showSyncMessage(String message);

    void showSyncStart();

    void setSyncEnabled(boolean enable);

    void showSyncEmpty();

    void showSyncCount(int count);

    void showSyncResult(WalletSyncItem request);
}
