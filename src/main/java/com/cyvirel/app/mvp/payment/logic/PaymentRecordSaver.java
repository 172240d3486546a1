/*
 * Writes a payment's transaction record in two stages and keeps related data in step.
 * saveTransaction stamps the device transaction id on the report's request and inserts the first
 * record. saveResponse later updates that record with the host's result and starts a
 * destination-card backup after a successful card transfer. For charge-type requests it also
 * stores or refreshes a request profile. All methods read the same AbsReport passed to the
 * constructor, and database failures are logged rather than thrown.
 */
package com.cyvirel.app.mvp.payment.logic;

import android.content.Context;

import app.backup.DestinationCardBackupPreferences;

import com.cyvirel.app.models.persistent.RequestProfile;
import com.cyvirel.app.models.profile.charge.ChargeRequest;
import com.cyvirel.app.models.profile.internet.Package3GRequest;
import com.cyvirel.app.models.transfer.CardTransferRequest;
import com.cyvirel.app.mvp.wallet.model.WalletTransferRequest;

import di.module.SettingsStore;

import app.cities.RequestProfileCache;

import app.DatabaseSpec;

import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.appayment.core.model.TransactionRecordItem;
import ir.welvotra.android.core.backuprestore.model.BackupEnumType;
import ir.welvotra.android.core.json.Json;

import java.util.Date;
import java.util.List;

import api.request.ResultCode;
import app.transactions.RequestParser;

import app.base.LanguageExtensionsKt;

import app.di.PaymentApplication;

import app.backup.BackupRestoreManager;
import app.backup.NoOpListener;

import app.logging.AppLogger;

import app.transactions3.TransactionRecordDao;

public class PaymentRecordSaver {

    public final AbsReport report;
    public final DatabaseSpec versionProvider;
    public final SettingsStore prefs;
    public final BackupRestoreManager dataManager;

    public final RequestProfileCache requestProfileRepo;
    public final TransactionRecordDao transactionDao;

    public final Context context;

    public PaymentRecordSaver(
            Context context, AbsReport report, DatabaseSpec versionProvider, SettingsStore prefs,
            BackupRestoreManager dataManager) {
        this.context = context;
        this.report = report;
        this.versionProvider = versionProvider;
        this.prefs = prefs;
        this.dataManager = dataManager;

        // The profile cache and the transaction DAO are created here rather than passed in; the
        // DAO takes its database helper from the application component.
        requestProfileRepo = new RequestProfileCache();
        transactionDao = new TransactionRecordDao(PaymentApplication.getComponent().getDatabaseHelper(), prefs);
    }

    /**
     * Save the initial transaction record in database.
     *
     * @param deviceTransactionId device transactionId
     * @param selectedCard card
     * @param hasFullName has full card pan on transaction
     * @param saveRecord save transaction record?
     */
    public void saveTransaction(long deviceTransactionId, UserCard selectedCard,
                                boolean hasFullName, boolean saveRecord) {
        // set transaction id
        report.getRequest().setId(deviceTransactionId);

        // save transaction
        if (saveRecord) {
            // Runs only when saveRecord is true; the request id above is set in either case. The
            // user id comes from the "ap" preference, or -1 when it is unset.
            long userId = prefs.getLong("ap", -1L);
            TransactionRecordItem newTransaction =
                    TransactionRecordItem.fromReport(context, userId, deviceTransactionId, selectedCard, report);
            // selectedCard must be non-null here because its ap-card flag is read; the
            // card-present flag takes the hasFullName argument.
            newTransaction.setCardPresent(hasFullName);
            newTransaction.setPayedByApCard(selectedCard.isApCard());

            // The payment way is copied only when the request carries a card profile; otherwise it
            // stays as fromReport left it.
            CardProfile profileSettings = report.getRequest().getCardProfile();
            if (profileSettings != null) {
                newTransaction.setPaymentWayType(profileSettings.getPaymentWay());
            }

            // Insert errors are logged, not thrown, so the payment flow goes on without a stored
            // record.
            try {
                transactionDao.saveRecord(newTransaction);
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }

    /**
     * Delete a transaction record
     *
     * @param id transaction record id
     */
    public void deleteTransaction(long id) {
        try {
            // Delegates to markRemoved rather than deleting a row directly, and only logs errors.
            transactionDao.markRemoved(id);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Save the final transaction record in database.
     *
     * @param deviceTransactionId device transactionId
     * @param uniqueTranId unique transaction id
     * @param selectedCard selected card
     * @param response host response
     */
    public void saveResponse(long deviceTransactionId, long uniqueTranId,
                             CardProfile selectedCard, AbsResponse response) {
        // One try block covers every step, so an exception at any point is logged and the rest is
        // skipped; for example, a failing updateRecord also leaves the request profile untouched.
        try {
            // update transaction
            String destinationAccountOwner = null;
            // Only wallet transfers supply a destination account owner; for every other request,
            // null is written.
            if (report.getRequest() instanceof WalletTransferRequest) {
                destinationAccountOwner = ((WalletTransferRequest) report.getRequest()).getAccountOwner();
            }

            // update backup data
            if (report.getRequest() instanceof CardTransferRequest &&
                    response.getTranStatus() == ResultCode.Success.INSTANCE) {
                // The backup runs only when destination-card backup is both enabled and pending,
                // but the pending flag is reset after any successful card transfer, whether or not
                // a backup started.
                if (prefs != null) {
                    DestinationCardBackupPreferences backupPreferences =
                            DestinationCardBackupPreferences.INSTANCE;
                    if (backupPreferences.isEnabled(prefs)
                            && backupPreferences.isBackupPending(prefs)) {
                        dataManager.backup(BackupEnumType.DESTINATION_CARD, new NoOpListener());
                    }

                    // reset destination card changed status
                    backupPreferences.resetBackupPending(prefs);
                }
            }
            // The sub-opcode code is boxed, or null when there is no sub-opcode. The title is
            // chosen by the app language: Persian uses the Fa title, and any other language uses
            // the En title.
            transactionDao.updateRecord(
                    deviceTransactionId, uniqueTranId, response.getTranStatus().getCode(),
                    null, report.getDetailsText(), response.getAccountBalance(),
                    response.getAppliedAmount(), response.getAppliedDescription(),
                    report.getRequest().getSubOpcode() == null
                            ? null : Integer.valueOf(report.getRequest().getSubOpcode().getCode()),
                    LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage())
                            ? response.getAppliedTranTitleFa()
                            : response.getAppliedTranTitleEn(),
                    destinationAccountOwner);

            if (response.getTranStatus() == ResultCode.Success.INSTANCE) {
                // update request profile

                if (shouldSaveProfile()) {
                    // Finds the profile to update in three steps. It looks up the request's
                    // profile id first when that id is positive. If that finds nothing, it scans
                    // stored profiles with the same opcode for one that
                    // RequestParser.isSameRequest accepts. If there is still none, it creates a
                    // new profile stamped with the database version and the creation time.
                    RequestProfile profile = null;

                    Long profileId = report.getRequest().getRequestProfileId();
                    // load from database and check again similarity
                    if (profileId != null && profileId > 0) {
                        profile = requestProfileRepo.findById(profileId);
                    }
                    if (profile == null) {
                        // Filters by this request's opcode alone, and the first profile that
                        // matches wins.
                        List<RequestProfile> profiles = requestProfileRepo.findByTypeAndDate(
                                0,
                                new int[] { report.getRequest().getOpcode().getCode() }, null);
                        for (RequestProfile pfl : profiles) {
                            AbsRequest requestToSave = pfl.toRequest();
                            if (RequestParser.isSameRequest(requestToSave, report.getRequest())) {
                                profile = pfl;
                                break;
                            }
                        }
                    }

                    // create new profile
                    if (profile == null) {
                        profile = RequestProfile.fromRequest(report.getRequest());
                        profile.setCreatedVersion(versionProvider.getVersion());
                        profile.setCreatedTime(new Date());
                    }

                    profile.setHasSuccess(true);
                    profile.setShowRecent(true);
                    AbsRequest requestToSave = report.getRequest();
                    // The selected card profile is set on the report's own request before
                    // serializing, so the stored JSON includes it and the report's request is
                    // changed as a side effect.
                    requestToSave.setCardProfile(selectedCard);
                    String requestAsJson = Json.serializableToJson(requestToSave);
                    profile.setRequestAsJson(requestAsJson);
                    profile.setModifiedTime(new Date());
                    requestProfileRepo.save(profile);
                }
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * True for any ChargeRequest, and for a Package3GRequest whose selected product is null or
     * does not support type 99; every other request gives false. For example, a Package3GRequest
     * whose product supports 99 gets no saved profile.
     */
    public final boolean shouldSaveProfile() {
        boolean isDirectChargeNoRight =
                report.getRequest() instanceof Package3GRequest && (((Package3GRequest) report.getRequest()).getSelectedProduct()
                        == null || !((Package3GRequest) report.getRequest()).getSelectedProduct().supportsType(99));

        return report.getRequest() instanceof ChargeRequest || isDirectChargeNoRight;
    }
}
