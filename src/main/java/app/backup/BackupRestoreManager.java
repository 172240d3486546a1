/*
 * Keeps the device's transaction history, message boxes and frequently used mobiles, phones,
 * bills, merchants and destination cards in step with a remote backup. For a backup,
 * buildBackupPack runs the removed-item collectors and then the changed-item collectors. Each
 * collector writes records into a BackupFormat and appends a Pair of a string type code and either
 * ids (removals) or (id, change count) pairs (changes). backup sends the pack, and once the send
 * callback fires, applyDeletions and applyUpdates consume those same two lists. For a restore,
 * restoreBackup fetches a ResponseFormatPack and importBackupData replaces local data with it,
 * converting each transaction through toTransactionItem. The type codes "1", "2", "4", "5", "6",
 * "7" and "14" must match between the collectors and the switch statements in applyDeletions and
 * applyUpdates.
 */
package app.backup;

import android.content.Context;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.KeyFactory2;
import api.request.PaymentType;
import api.request.RequestType;

import app.api.ApiRequestConfig;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.api.ServiceFactory;

import app.barcode.KeyUtils;

import app.base.LanguageExtensionsKt;
import app.base.LanguageManager;

import app.frequently.FrequentlyCommonDao;
import app.frequently.FrequentlyDestCardDao;
import app.frequently.FrequentlyMerchantDao;
import app.frequently.FrequentlyMobileDao;
import app.frequently.FrequentlyPersonDao;
import app.frequently.FrequentlyPhoneDao;

import app.lifecycle.Logger2;

import app.logging.AppLogger;



import app.text2.TextFilter;

import app.text.StringUtils;

import app.transactions3.TransactionRecordDao;

import com.j256.ormlite.stmt.QueryBuilder;

import di.module.AppDatabaseHelper;
import di.module.SettingsStore;

import ir.welvotra.android.appayment.core.model.TransactionRecordItem;
import ir.welvotra.android.core.backuprestore.BackupRestoreNetworkService;
import ir.welvotra.android.core.backuprestore.model.BackupEnumType;
import ir.welvotra.android.core.backuprestore.model.BackupFormat;
import ir.welvotra.android.core.backuprestore.model.BackupFormatPack;
import ir.welvotra.android.core.backuprestore.model.ResponseFormatPack;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.message.domain.model.MessageBox;
import ir.welvotra.android.frequently.FrequentlyInputType;
import ir.welvotra.android.frequently.entity.FrequentlyCommon;
import ir.welvotra.android.frequently.entity.FrequentlyDestCard;
import ir.welvotra.android.frequently.entity.FrequentlyMerchant;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;
import ir.welvotra.android.frequently.entity.FrequentlyPhone;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from its collaborators it keeps no fields. Most DAOs are created inside each method, and
 * the removals and changes lists passed between methods carry the state of one backup round.
 */
public class BackupRestoreManager {
    public final Context context;
    public final SettingsStore settingsStore;
    public final TextFilter preferences;
    public final LanguageManager languageManager;
    public final AppDatabaseHelper database;
    public final TransactionRecordDao transactionDao;
    public final BackupRestoreNetworkService networkService;
    /**
     * Wraps the injected message store with the coroutine scope; every message-box read, save,
     * archive and deletion in this class goes through this wrapper.
     */
    public final MessageBoxRepository messageStore;

    /**
     * The injected ServiceFactory and MessageStore are not kept; only the network service and the
     * wrapper built from them are stored.
     */
    public BackupRestoreManager(Context context, SettingsStore settingsStore, TextFilter preferences,
            ServiceFactory serviceFactory, LanguageManager languageManager, app.message4.MessageStore messageBoxRepository,
            AppDatabaseHelper database, TransactionRecordDao transactionDao, CoroutineScope scope) {
        this.context = context;
        this.settingsStore = settingsStore;
        this.preferences = preferences;
        this.languageManager = languageManager;
        this.database = database;
        this.transactionDao = transactionDao;
        // The network service is created once here, and both restoreBackup and backup enqueue
        // their requests on it.
        networkService = (BackupRestoreNetworkService) serviceFactory.create(BackupRestoreNetworkService.class);
        messageStore = new MessageBoxRepository(messageBoxRepository, scope);
    }

    /**
     * Returns null for null input, and callers test for that before overwriting a field. Otherwise
     * it applies four chained replacements. Three escaped Persian variants that differ only in the
     * separator between their two words (U+200C, a space followed by U+200C, or a plain space) all
     * become the same escaped replacement, and one Latin spelling becomes another. Strings
     * containing none of them come back unchanged.
     */
    public static String normalizeBrandName(String title) {
        if (title == null) {
            return null;
        }
        return title.replace("\u0646\u0634\u0627\u0646\u200c\u067e\u0631\u062f\u0627\u062e\u062a",
                "\u062a\u0644\u0647\u200c\u067e\u0631\u062f\u0627\u0632")
                .replace("\u0646\u0634\u0627\u0646 \u200c\u067e\u0631\u062f\u0627\u062e\u062a",
                "\u062a\u0644\u0647\u200c\u067e\u0631\u062f\u0627\u0632")
                .replace("\u0646\u0634\u0627\u0646 \u067e\u0631\u062f\u0627\u062e\u062a",
                "\u062a\u0644\u0647\u200c\u067e\u0631\u062f\u0627\u0632").replace("Neshaan Pardakht", "Obneto");
    }

    /**
     * Static forwarders like this one let the anonymous request callbacks below reach the
     * manager's fields and methods through an explicit instance argument.
     */
    public static Context getContext(BackupRestoreManager manager) {
        return manager.context;
    }

    public static SettingsStore getSettingsStore(BackupRestoreManager manager) {
        return manager.settingsStore;
    }

    /**
     * Forwards the removals list collected by buildBackupPack to applyDeletions once a backup
     * request completes.
     */
    public static void runDeletions(BackupRestoreManager manager, List list) {
        manager.applyDeletions(list);
    }

    /**
     * Forwards a restored BackupFormat and the caller's callback to importBackup from inside the
     * restore response handler.
     */
    public static void runImport(BackupRestoreManager manager, BackupFormat format, StatusCallback callback) {
        manager.importBackup(format, callback);
    }

    /**
     * Forwards the changes list from buildBackupPack to applyUpdates; the backup callback calls it
     * right after runDeletions.
     */
    public static void runUpdates(BackupRestoreManager manager, List list) {
        manager.applyUpdates(list);
    }

    /**
     * Gathers up to 250 soft-deleted transactions, newest unique id first, as minimal formats. It
     * returns a Pair of whether any id was collected and the raw number of rows the query
     * returned. buildBackupPack subtracts that count from the shared 500-record budget, so it
     * counts rows even when a conversion failed and was skipped. For example, 250 removed rows
     * leave room for 250 changed ones.
     */
    public final Pair collectRemovedTransactions(List removals, BackupFormat format) throws SQLException {
        List ids = new ArrayList<>();
        QueryBuilder builder = transactionDao.newQueryBuilder();
        builder.where().eq("is_removed", Boolean.TRUE);
        builder.orderBy("transaction_unique_id", false);
        builder.limit(250L);
        List records = transactionDao.query(builder.prepare());
        List<BackupFormat.TransactionsFormat> formats = new ArrayList<>(Integer.parseInt(String.valueOf(250)));
        int size = records.size();
        for (TransactionRecordItem item : (List<TransactionRecordItem>) records) {
            try {
                // With extendTransactionFormat false only recordId is filled. The id is added only
                // after the format was built, so a record whose conversion threw is neither sent
                // nor later deleted by applyDeletions.
                formats.add(toTransactionFormat(item, false));
                ids.add(Long.valueOf(item.getTransactionUniqueId()));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // When no rows matched or every conversion failed, neither removals nor the format is
        // touched and the first element is false.
        if (!ids.isEmpty()) {
            // These are unique transaction ids, the same key that applyDeletions passes to
            // deleteByUniqueId under type "1".
            removals.add(new Pair("1", ids));
            format.transactions = formats;
            return new Pair<>(Boolean.TRUE, size);
        }
        return new Pair<>(Boolean.FALSE, size);
    }

    /**
     * Asks the server for the stored backup with the ReceiveBackup opcode and the default key
     * path. The result reaches the caller only through the callback, either as a message or
     * through importBackup.
     */
    public void restoreBackup(StatusCallback callback) {
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.ReceiveBackup.INSTANCE);
        builder.setPath(KeyFactory2.defaultKey());
        ApiRequestConfig request = builder.build();
        networkService.restore(request).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                // A null error still produces a callback, with an empty message, so the caller
                // hears back on this path too.
                callback.onMessage(error != null ? error.getMessage() : "");
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                // The backup payload is read from the response's error JSON and parsed into a
                // ResponseFormatPack. A parse exception is logged to both loggers and reported
                // with the restore-failed string, leaving pack null.
                ResponseFormatPack pack = null;
                try {
                    pack = (ResponseFormatPack) Json.fromJson(
                            response.getErrorJson() != null ? response.getErrorJson().toString() : null,
                            ResponseFormatPack.class);
                } catch (Exception e) {
                    AppLogger.logException(e);
                    Logger2.logException(e);
                    callback.onMessage(BackupRestoreManager.getContext(BackupRestoreManager.this)
                            .getString(StringResources.ap_backup_restore_error_restore_failed));
                }
                // Only a parsed pack is imported. Its restore field holds the BackupFormat whose
                // lists are written over the local data.
                if (pack != null) {
                    BackupRestoreManager.runImport(BackupRestoreManager.this, pack.restore, callback);
                }
            }
        });
    }

    /**
     * Success is reported whenever importBackupData does not throw ProtocolException, even if some
     * records were skipped inside it.
     */
    public final void importBackup(BackupFormat format, StatusCallback callback) {
        try {
            importBackupData(format);
            callback.onStart();
        } catch (ProtocolException e) {
            AppLogger.logException(e);
            callback.onMessage(context.getString(StringResources.ap_backup_restore_error_restore_failed));
        }
    }

    /**
     * Builds a local transaction entity from one backed-up record. isPersian selects the language
     * for the fallback title, the details text and the reference and score lines. A malformed
     * bank, appId or recordId makes a parse call throw. importBackupData catches that per record,
     * so one bad record is skipped without stopping the rest.
     */
    public final TransactionRecordItem toTransactionItem(boolean isPersian, BackupFormat.TransactionsFormat format) {
        TransactionRecordItem item = new TransactionRecordItem();
        item.setTransactionId(format.transactionId);
        item.setOperationCode(format.operationCode);
        int state = format.state;
        // Backup states map to local status types as 0 to 1, 1 to 0, and anything else to 2.
        // toTransactionFormat maps back 0 to 1, 1 to 0 and 2 to 3. So a record backed up with
        // state 3 restores as status 2 and is sent again as state 3, and a state of 2 would
        // likewise come back out as 3.
        if (state == 0) {
            item.setStatusType(1);
        } else if (state == 1) {
            item.setStatusType(0);
        } else {
            item.setStatusType(2);
        }
        // The language-neutral title wins when present; otherwise the Persian or English title is
        // used. Either way translateTitle turns known resource keys into localized titles and
        // leaves other text as is.
        if (StringUtils.isEmpty(format.title)) {
            item.setTitle(translateTitle(isPersian ? format.titleFa : format.titleEn));
        } else {
            item.setTitle(translateTitle(format.title));
        }
        item.setMessage(format.serverMessage);
        item.setPayedByApCard(format.payedByApCard);
        // The backup stores seconds since the epoch, so a value of 90 becomes a Date 90000
        // milliseconds after the epoch.
        item.setTimeAsLong(new Date(format.date * 1000L));
        // An empty bank field gives bank id 0. Any other value must be a decimal integer, or
        // Integer.parseInt throws.
        if (StringUtils.isEmpty(format.bank)) {
            item.setBankId(0);
        } else {
            item.setBankId(Integer.parseInt(format.bank));
        }
        item.setAccountBalance(format.remainingBalance);
        Integer paymentWayType;
        // A record without a card number gets the fixed placeholder card number and a provisional
        // payment way of 1. With a card number the provisional way is 0. The credit flag and an
        // explicit paymentWayType below can still replace it.
        if (StringUtils.isEmpty(format.cardNo)) {
            item.setCardNumber("9832540000000733");
            paymentWayType = 1;
        } else {
            item.setCardNumber(format.cardNo);
            paymentWayType = 0;
        }
        item.setInquiryString(format.inquiryData);
        // The details are built from up to three parts: the language-specific message, a
        // reference-number line when rrn is present, and a score line when point is present. The
        // reference and score parts stay empty strings when their source fields are empty. All
        // three go to joinSkipEmpty with a newline separator.
        String details = isPersian ? format.messageFa : format.messageEn;
        String referenceNumber = !StringUtils.isEmpty(format.rrn)
                ? LanguageManager.formatString(context, isPersian ? "fa" : "en",
                StringResources.ap_backup_restore_trans_detail_reference_number, format.rrn) : "";
        String score = "";
        // Any exception while parsing or formatting the score is only logged. The score part stays
        // empty rather than failing the record.
        if (!StringUtils.isEmpty(format.point)) {
            try {
                score = LanguageManager.formatString(context, isPersian ? "fa" : "en",
                        StringResources.ap_backup_restore_trans_detail_score, StringUtils.parseIntOrNull(format.point));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        item.setTransactionDetails(StringUtils.joinSkipEmpty("\n", details, referenceNumber, score));
        // This block applies only to records with this one special operation code. It settles the
        // sub-operation code and then passes the title, details and message through
        // normalizeBrandName.
        if (item.getOperationCode() == RequestType.ObneTo.INSTANCE.getCode()) {
            Integer subOperationCode = format.subOperationCode;
            // Without an explicit sub-operation code, the code is inferred from the title. Any of
            // the seven listed spellings of the two brand names gives the ObneTo sub code,
            // and every other title gives General.
            if (subOperationCode == null) {
                if (!item.getTitle().equals("\u0646\u0634\u0627\u0646\u200c\u067e\u0631\u062f\u0627\u062e\u062a")
                        && !item.getTitle()
                        .equals("\u0646\u0634\u0627\u0646 \u200c\u067e\u0631\u062f\u0627\u062e\u062a")
                        && !item.getTitle().equals("\u0646\u0634\u0627\u0646 \u067e\u0631\u062f\u0627\u062e\u062a")
                        && !item.getTitle().equals("Neshaan Pardakht")
                        && !item.getTitle().equals("\u062a\u0644\u0647 \u067e\u0631\u062f\u0627\u0632")
                        && !item.getTitle().equals("\u062a\u0644\u0647\u200c\u067e\u0631\u062f\u0627\u0632")
                        && !item.getTitle().equals("Obneto")) {
                    item.setSubOpCode(PaymentType.General.INSTANCE.getCode());
                } else {
                    item.setSubOpCode(PaymentType.ObneTo.INSTANCE.getCode());
                }
            } else {
                // An explicit sub-operation code from the backup is kept as is, whatever the title
                // says.
                item.setSubOpCode(subOperationCode);
            }
            // This rewrite applies to ObneTo records only. The amount description is copied in
            // further down and rewritten there.
            String title = normalizeBrandName(item.getTitle());
            // normalizeBrandName returns null only for null input, so a null field is left
            // untouched instead of being set again.
            if (title != null) {
                item.setTitle(title);
            }
            String transactionDetails = normalizeBrandName(item.getTransactionDetails());
            if (transactionDetails != null) {
                item.setTransactionDetails(transactionDetails);
            }
            String message = normalizeBrandName(item.getMessage());
            if (message != null) {
                item.setMessage(message);
            }
        }
        // amount and the optional fields after it are copied only when present, so a missing value
        // keeps whatever default the new entity has.
        String amount = format.amount;
        if (amount != null) {
            item.setAmount(amount);
        }
        String amountDescription = format.amountDescription;
        if (amountDescription != null) {
            // The amount description gets the same rewrite as the title, but only for the special
            // operation code; other records store it verbatim.
            item.setAmountDetails(item.getOperationCode() == RequestType.ObneTo.INSTANCE.getCode()
                    ? normalizeBrandName(amountDescription) : amountDescription);
        }
        String appId = format.appId;
        // A non-numeric appId makes Long.parseLong throw, which rejects the whole record.
        if (appId != null && !StringUtils.isEmpty(appId)) {
            item.setAppID(Long.parseLong(format.appId));
        }
        String recordId = format.recordId;
        // recordId becomes the unique transaction id. toTransactionFormat writes this same field
        // back as recordId, so a record keeps its identity across a backup and a restore.
        if (recordId != null && !recordId.isEmpty()) {
            item.setTransactionUniqueId(Long.parseLong(format.recordId));
        }
        // A true credit flag raises the provisional payment way to 2, overriding the 0 or 1 chosen
        // from the card number. For example, no card number and the flag set gives 2, not 1.
        Boolean paidByApsanCredit = format.paidByApsanCredit;
        if (paidByApsanCredit != null) {
            item.setPaidByApsanCredit(paidByApsanCredit);
            if (format.paidByApsanCredit) {
                paymentWayType = 2;
            }
        }
        // An explicit paymentWayType in the backup takes precedence over everything derived above.
        // For instance, a stored 0 stays 0 even when the credit flag is true.
        Integer formatPaymentWayType = format.paymentWayType;
        if (formatPaymentWayType != null) {
            item.setPaymentWayType(formatPaymentWayType);
        } else {
            item.setPaymentWayType(paymentWayType);
        }
        String paymentWayTitleFa = format.paymentWayTitleFa;
        if (paymentWayTitleFa != null) {
            item.setPaymentWayTitleFa(paymentWayTitleFa);
        }
        String paymentWayTitleEn = format.paymentWayTitleEn;
        if (paymentWayTitleEn != null) {
            item.setPaymentWayTitleEn(paymentWayTitleEn);
        }
        String additionalDataJson = format.additionalDataJson;
        if (additionalDataJson != null) {
            item.setAdditionalDataJson(additionalDataJson);
        }
        return item;
    }

    /**
     * Writes the backup into local storage in a fixed order: transactions, then message boxes,
     * then the frequently used lists. Per-transaction errors are logged and skipped. Any other
     * exception, including those rethrown from the frequently used section, is logged and turned
     * into a ProtocolException for importBackup to report. No rollback is attempted here, so data
     * written before a failure remains.
     */
    public void importBackupData(BackupFormat format) throws ProtocolException {
        try {
            // The language is read once, so every restored transaction uses the same language for
            // its title fallback and details.
            boolean isPersian = LanguageExtensionsKt.isPersian(languageManager);
            if (format.transactions != null) {
                // deleteStaleRecords runs only when the backup carries a transaction list at all;
                // a null list leaves the local history untouched.
                transactionDao.deleteStaleRecords();
                for (BackupFormat.TransactionsFormat transactionsFormat : format.transactions) {
                    try {
                        // Balance-inquiry records are skipped on import, just as
                        // collectChangedTransactions never sends them.
                        if (transactionsFormat.operationCode == RequestType.InquiryBalance.INSTANCE.getCode()) {
                            continue;
                        }
                        TransactionRecordItem item = toTransactionItem(isPersian, transactionsFormat);
                        // A record that saveIfNew does not store raises ProtocolException, but the
                        // catch just below only logs it, so the loop carries on with the next
                        // record.
                        if (!transactionDao.saveIfNew(item)) {
                            throw new ProtocolException();
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            }
            // The consumed list is cleared on the format object the caller passed in, so that
            // object no longer holds the transaction records.
            format.transactions = null;
            if (format.messageBoxes != null) {
                List list = new ArrayList<>();
                for (BackupFormat.MessageBoxFormat messageBoxFormat : format.messageBoxes) {
                    // Each box is created with id 0 and a final true flag. A null expireAt or
                    // createdAt throws from longValue, which the outer catch turns into a
                    // ProtocolException. Because the boxes are saved together afterwards, none of
                    // this list is saved in that case.
                    list.add(new MessageBox(0L, messageBoxFormat.recordId, messageBoxFormat.expireAt.longValue(),
                            messageBoxFormat.createdAt.longValue(), messageBoxFormat.tagFa, messageBoxFormat.tagEn,
                            Json.parseJsonElement(messageBoxFormat.data), messageBoxFormat.isRead, true));
                }
                messageStore.saveMessageBoxes(list);
            }
            format.messageBoxes = null;
            // These DAOs exist for this import only. The mobile, phone and destination-card DAOs
            // take the TextFilter as well as the database.
            FrequentlyMobileDao mobileDao = new FrequentlyMobileDao(preferences, database);
            FrequentlyPhoneDao phoneDao = new FrequentlyPhoneDao(preferences, database);
            FrequentlyMerchantDao merchantDao = new FrequentlyMerchantDao(database);
            FrequentlyCommonDao commonDao = new FrequentlyCommonDao(database);
            FrequentlyDestCardDao destCardDao = new FrequentlyDestCardDao(preferences, database);
            FrequentlyPersonDao personDao = new FrequentlyPersonDao(database);
            try {
                // Existing mobiles, merchants, common entries of every type, phones and persons
                // are deleted before inserting. Destination cards are not cleared, so restored
                // cards go through insertIfAbsent against the cards already stored.
                mobileDao.deleteAll(mobileDao.findAll().execute());
                merchantDao.delete(merchantDao.queryForAll());
                commonDao.delete(commonDao.queryForAll());
                phoneDao.deleteAll(phoneDao.findAll().execute());
                personDao.delete(personDao.queryForAll());
                // Any exception in the frequently-used section is logged and rethrown. Lists
                // inserted before the failure stay, later lists are skipped, and importBackup
                // reports the failure.
                List<BackupFormat.NumbersFormat> merchants = format.numbersFive;
                // Merchants are inserted in the order produced by pairNumbers rather than in the
                // backup's order.
                if (merchants != null) {
                    for (BackupFormat.NumbersFormat numbersFormat :
                            (List<BackupFormat.NumbersFormat>) pairNumbers(merchants)) {
                        FrequentlyMerchant merchant = new FrequentlyMerchant();
                        // An entry whose recordId equals its number has no company prefix. Its
                        // recordId is added once to the removed-ids list kept in SettingsStore,
                        // and it is stored under company id "0" with the localized default company
                        // name. applyDeletions resets that list to empty after the next successful
                        // backup.
                        if (numbersFormat.recordId.equals(numbersFormat.number)) {
                            ArrayList ids = FrequentlyMerchantDao.loadRemovedIds(settingsStore);
                            if (ids == null) {
                                ids = new ArrayList<>();
                            }
                            if (!ids.contains(numbersFormat.recordId)) {
                                ids.add(numbersFormat.recordId);
                            }
                            FrequentlyMerchantDao.saveRemovedIds(ids, settingsStore);
                            merchant.setUniqueMerchantId(KeyUtils.joinWithUnderscore("0", numbersFormat.recordId));
                            merchant.setMerchantCompanyId("0");
                            merchant.setMerchantCompanyName(
                                    context.getString(StringResources.ap_backup_restore_unpack_data_merchant_default_name));
                        } else {
                            merchant.setUniqueMerchantId(numbersFormat.recordId);
                            // The company id is the text before the first underscore, and only
                            // when the underscore is not the first character. For example,
                            // "12_345" gives company id "12", while "_345" or "345" leave it
                            // unset.
                            if (numbersFormat.recordId.contains("_") && numbersFormat.recordId.indexOf("_") > 0) {
                                merchant.setMerchantCompanyId(numbersFormat.recordId.split("_")[0]);
                            }
                            String companyName = numbersFormat.extraInfo;
                            // Only a non-empty extraInfo overrides the company name; an empty one
                            // leaves the entity's default.
                            if (companyName != null && !companyName.isEmpty()) {
                                merchant.setMerchantCompanyName(numbersFormat.extraInfo);
                            }
                        }
                        merchant.setMerchantCode(numbersFormat.number);
                        // Both names receive the same alias, since the backup carries a single
                        // aliasName for merchants.
                        merchant.setName(numbersFormat.aliasName, true);
                        merchant.setName(numbersFormat.aliasName, false);
                        merchant.setDefault(numbersFormat.isDefault);
                        merchantDao.insertIfAbsent(merchant);
                    }
                }
                // Mobiles come from numbersTwo, the list collectChangedMobiles fills.
                List<BackupFormat.NumbersFormat> mobiles = format.numbersTwo;
                if (mobiles != null) {
                    for (BackupFormat.NumbersFormat numbersFormat : mobiles) {
                        FrequentlyMobile mobile = new FrequentlyMobile();
                        mobile.setMobileNo(numbersFormat.number);
                        String name = numbersFormat.aliasName;
                        // An alias equal to the localized default mobile label, in either Persian
                        // or English, is blanked so the generic label is not stored as a name.
                        // Unlike the other lists, mobiles carry separate Persian and English
                        // aliases.
                        if (name != null && (name.equals(LanguageManager.formatString(context, "fa",
                                StringResources.ap_backup_restore_unpack_data_mobile_label))
                                || numbersFormat.aliasName.equals(LanguageManager.formatString(context, "en",
                                StringResources.ap_backup_restore_unpack_data_mobile_label)))) {
                            numbersFormat.aliasName = "";
                        }
                        String nameEn = numbersFormat.aliasNameEn;
                        if (nameEn != null && (nameEn.equals(LanguageManager.formatString(context, "fa",
                                StringResources.ap_backup_restore_unpack_data_mobile_label))
                                || numbersFormat.aliasNameEn.equals(LanguageManager.formatString(context, "en",
                                StringResources.ap_backup_restore_unpack_data_mobile_label)))) {
                            numbersFormat.aliasNameEn = "";
                        }
                        mobile.setName(numbersFormat.aliasName, true);
                        mobile.setName(numbersFormat.aliasNameEn, false);
                        mobile.setDefault(numbersFormat.isDefault);
                        // The operator code is set only when the backup names a provider. An
                        // active local mobile with the same number and a positive operator code
                        // keeps that code. Otherwise the provider string is parsed, and a
                        // non-numeric provider throws out of the whole frequently used section.
                        if (!StringUtils.isEmpty(numbersFormat.provider)) {
                            FrequentlyMobile existing = mobileDao.findActiveByValue(numbersFormat.number);
                            if (existing != null && existing.getOperatorCode() > 0) {
                                mobile.setOperatorCode(existing.getOperatorCode());
                            } else {
                                mobile.setOperatorCode(Integer.parseInt(numbersFormat.provider));
                            }
                        }
                        mobileDao.insertIfAbsent(mobile);
                    }
                }
                // Bills come from numbersFour, phones from numbersSix and destination cards from
                // numbersSeven, the same type numbers the collectors write.
                List<BackupFormat.NumbersFormat> bills = format.numbersFour;
                if (bills != null) {
                    for (BackupFormat.NumbersFormat numbersFormat : bills) {
                        FrequentlyCommon common = new FrequentlyCommon();
                        FrequentlyInputType type = FrequentlyInputType.BILL;
                        common.setType(type.getId());
                        common.setValue(numbersFormat.number);
                        common.setName(numbersFormat.aliasName, true);
                        common.setName(numbersFormat.aliasName, false);
                        common.setDefault(numbersFormat.isDefault);
                        commonDao.insertIfAbsent(type.getId(), common);
                    }
                }
                List<BackupFormat.NumbersFormat> phones = format.numbersSix;
                if (phones != null) {
                    for (BackupFormat.NumbersFormat numbersFormat : phones) {
                        FrequentlyPhone phone = new FrequentlyPhone();
                        phone.setPhoneNo(numbersFormat.number);
                        phone.setName(numbersFormat.aliasName, true);
                        phone.setName(numbersFormat.aliasName, false);
                        phone.setDefault(numbersFormat.isDefault);
                        phoneDao.insertIfAbsent(phone);
                    }
                }
                // Destination cards also restore their usage data, and a null lastUsageTime,
                // usedCount or pinTime each falls back to 0.
                List<BackupFormat.NumbersFormat> destCards = format.numbersSeven;
                if (destCards != null) {
                    for (BackupFormat.NumbersFormat numbersFormat : destCards) {
                        FrequentlyDestCard card = new FrequentlyDestCard();
                        card.setCardNo(numbersFormat.number);
                        card.setName(numbersFormat.aliasName, true);
                        card.setName(numbersFormat.aliasName, false);
                        Long lastUsageTime = numbersFormat.lastUsageTime;
                        long pinTime = 0L;
                        card.setLastUsageTime(lastUsageTime == null ? 0L : lastUsageTime.longValue());
                        Integer usedCount = numbersFormat.usedCount;
                        card.setUsedCount(usedCount == null ? 0 : usedCount.intValue());
                        Long formatPinTime = numbersFormat.pinTime;
                        if (formatPinTime != null) {
                            pinTime = formatPinTime;
                        }
                        card.setPinTime(pinTime);
                        card.setDefault(numbersFormat.isDefault);
                        card.setApCard(numbersFormat.isApCard);
                        destCardDao.insertIfAbsent(card);
                    }
                }
            } catch (Exception e) {
                // The exception is logged to both loggers before being rethrown; the outer catch
                // logs it again and replaces it with ProtocolException.
                Logger2.logException(e);
                AppLogger.logException(e);
                throw e;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            throw new ProtocolException();
        }
    }

    /**
     * Applies the changes list after a successful backup. Each entry is a Pair of a type code and
     * a list of (id, change count) pairs, and each count is passed with its id to the matching
     * DAO's decrement method. Messages under "14" are archived by id instead. The first exception
     * aborts the remaining entries and is only logged.
     */
    public final void applyUpdates(List list) {
        try {
            // Type codes without a case fall to default and are ignored.
            for (Pair pair : (List<Pair>) list) {
                String first = (String) pair.getFirst();
                switch (first) {
                    case "4":
                        for (Pair entry : (List<Pair>) pair.getSecond()) {
                            new FrequentlyCommonDao(database)
                                    .decreaseCount((Long) entry.getFirst(), (Integer) entry.getSecond(),
                                    FrequentlyInputType.BILL.getId());
                        }
                        break;
                    case "5":
                        for (Pair entry : (List<Pair>) pair.getSecond()) {
                            new FrequentlyMerchantDao(database)
                                    .decrementCount((Long) entry.getFirst(), (Integer) entry.getSecond());
                        }
                        break;
                    case "6":
                        for (Pair entry : (List<Pair>) pair.getSecond()) {
                            new FrequentlyPhoneDao(preferences, database)
                                    .decrementUsage((Long) entry.getFirst(), (Integer) entry.getSecond());
                        }
                        break;
                    case "7":
                        for (Pair entry : (List<Pair>) pair.getSecond()) {
                            new FrequentlyDestCardDao(preferences, database)
                                    .decrementCount((Long) entry.getFirst(), (Integer) entry.getSecond());
                        }
                        break;
                    case "14":
                        // For messages only the ids matter. The count of 1 recorded by
                        // collectChangedMessages is ignored, and an empty list makes no archive
                        // call.
                        if (!((List) pair.getSecond()).isEmpty()) {
                            List ids = new ArrayList<>();
                            for (Pair entry : (List<Pair>) pair.getSecond()) {
                                ids.add((Long) entry.getFirst());
                            }
                            messageStore.archiveByIds(ids);
                        }
                        break;
                    case "2":
                        for (Pair entry : (List<Pair>) pair.getSecond()) {
                            new FrequentlyMobileDao(preferences, database)
                                    .decreaseCount((Long) entry.getFirst(), (Integer) entry.getSecond());
                        }
                        break;
                    case "1":
                        for (Pair entry : (List<Pair>) pair.getSecond()) {
                            // Transaction counts are keyed by unique transaction id, the first
                            // element of each pair built by collectChangedTransactions.
                            transactionDao.decrementCount((Long) entry.getFirst(), (Integer) entry.getSecond());
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * This value is stamped into the fileFormat field of the full records this class builds:
     * changed frequently used entries, both changed and removed message boxes, and full
     * transaction formats.
     */
    public String getFormatVersion() {
        return "1.0.0";
    }

    /**
     * Collects active bills with a positive change count into format.numbersFour and adds
     * Pair("4", entries) to changes. Bills whose id is already in the bill removals are skipped.
     * The list on the format is replaced even when nothing qualifies, while a null DAO result
     * leaves it untouched. Returns true only when at least one bill was added.
     */
    public final boolean collectChangedBills(List removals, List changes, BackupFormat format) {
        List entries = new ArrayList<>();
        List items = new FrequentlyCommonDao(database).getActiveByType(FrequentlyInputType.BILL.getId());
        if (items != null) {
            format.numbersFour = new ArrayList<>();
            for (FrequentlyCommon common : (List<FrequentlyCommon>) items) {
                try {
                    // containsChange compares database ids here, the same ids collectRemovedBills
                    // put into removals.
                    if (!containsChange(removals, "4", common.getId()) && common.getChangeCount() > 0) {
                        BackupFormat.NumbersFormat numbersFormat = new BackupFormat.NumbersFormat();
                        numbersFormat.type = 4;
                        numbersFormat.recordId = common.getValue();
                        numbersFormat.number = common.getValue();
                        // Only the name for the current app language is sent.
                        numbersFormat.aliasName = common.getName(LanguageExtensionsKt.isPersian(languageManager));
                        numbersFormat.fileFormat = getFormatVersion();
                        numbersFormat.isDefault = common.isDefault();
                        format.numbersFour.add(numbersFormat);
                        // The change count captured here is what applyUpdates later passes back to
                        // decreaseCount for this id.
                        entries.add(new Pair(Long.valueOf(common.getId()), Integer.valueOf(common.getChangeCount())));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
            if (!entries.isEmpty()) {
                changes.add(new Pair("4", entries));
                return true;
            }
        }
        return false;
    }

    /**
     * Same shape as collectChangedBills under type "7", with usage fields added: last usage time,
     * used count, pin time and the isApCard flag. importBackupData restores these, with 0 defaults
     * for the usage fields.
     */
    public final boolean collectChangedDestCards(List removals, List changes, BackupFormat format) {
        List entries = new ArrayList<>();
        List items = new FrequentlyDestCardDao(preferences, database).getActiveCards();
        if (items != null) {
            format.numbersSeven = new ArrayList<>();
            for (FrequentlyDestCard card : (List<FrequentlyDestCard>) items) {
                try {
                    if (!containsChange(removals, "7", card.getId()) && card.getChangeCount() > 0) {
                        BackupFormat.NumbersFormat numbersFormat = new BackupFormat.NumbersFormat();
                        numbersFormat.type = 7;
                        numbersFormat.recordId = card.getValue();
                        numbersFormat.number = card.getValue();
                        numbersFormat.aliasName = card.getName(LanguageExtensionsKt.isPersian(languageManager));
                        numbersFormat.lastUsageTime = card.getLastUsageTime();
                        numbersFormat.usedCount = card.getUsedCount();
                        numbersFormat.pinTime = card.getPinTime();
                        numbersFormat.fileFormat = getFormatVersion();
                        numbersFormat.isDefault = card.isDefault();
                        numbersFormat.isApCard = card.isApCard();
                        format.numbersSeven.add(numbersFormat);
                        entries.add(new Pair(Long.valueOf(card.getId()), Integer.valueOf(card.getChangeCount())));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
            if (!entries.isEmpty()) {
                changes.add(new Pair("7", entries));
                return true;
            }
        }
        return false;
    }

    /**
     * Same shape as collectChangedBills under type "6"; the phone's value is sent as both recordId
     * and number.
     */
    public final boolean collectChangedPhones(List removals, List changes, BackupFormat format) {
        List entries = new ArrayList<>();
        List items = new FrequentlyPhoneDao(preferences, database).getActivePhones();
        format.numbersSix = new ArrayList<>();
        for (FrequentlyPhone phone : (List<FrequentlyPhone>) items) {
            try {
                if (!containsChange(removals, "6", phone.getId()) && phone.getChangeCount() > 0) {
                    BackupFormat.NumbersFormat numbersFormat = new BackupFormat.NumbersFormat();
                    numbersFormat.type = 6;
                    numbersFormat.recordId = phone.getValue();
                    numbersFormat.number = phone.getValue();
                    numbersFormat.aliasName = phone.getName(LanguageExtensionsKt.isPersian(languageManager));
                    numbersFormat.fileFormat = getFormatVersion();
                    numbersFormat.isDefault = phone.isDefault();
                    format.numbersSix.add(numbersFormat);
                    entries.add(new Pair(Long.valueOf(phone.getId()), Integer.valueOf(phone.getChangeCount())));
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (!entries.isEmpty()) {
            changes.add(new Pair("6", entries));
            return true;
        }
        return false;
    }

    /**
     * Same shape under type "5", but recordId carries the merchant's stored value, number carries
     * its merchant code, and the company name goes in extraInfo. On restore, a recordId equal to
     * number marks a merchant without a company; otherwise the company id is taken from before the
     * underscore in recordId.
     */
    public final boolean collectChangedMerchants(List removals, List changes, BackupFormat format) {
        List entries = new ArrayList<>();
        List items = new FrequentlyMerchantDao(database).getActiveMerchants();
        if (items != null) {
            format.numbersFive = new ArrayList<>();
            for (FrequentlyMerchant merchant : (List<FrequentlyMerchant>) items) {
                try {
                    if (!containsChange(removals, "5", merchant.getId()) && merchant.getChangeCount() > 0) {
                        BackupFormat.NumbersFormat numbersFormat = new BackupFormat.NumbersFormat();
                        numbersFormat.type = 5;
                        numbersFormat.recordId = merchant.getValue();
                        numbersFormat.number = merchant.getMerchantCode();
                        numbersFormat.aliasName = merchant.getName(LanguageExtensionsKt.isPersian(languageManager));
                        numbersFormat.fileFormat = getFormatVersion();
                        numbersFormat.isDefault = merchant.isDefault();
                        numbersFormat.extraInfo = merchant.getMerchantCompanyName();
                        format.numbersFive.add(numbersFormat);
                        entries.add(new Pair(Long.valueOf(merchant.getId()),
                                Integer.valueOf(merchant.getChangeCount())));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
            if (!entries.isEmpty()) {
                changes.add(new Pair("5", entries));
                return true;
            }
        }
        return false;
    }

    /**
     * Collects every message box not already flagged as backed up and serialises its data to JSON.
     * Each box contributes (id, 1) to the "14" change entry. The format's list is set only when at
     * least one box qualifies, and an empty load returns false without touching format.
     */
    public final boolean collectChangedMessages(List changes, BackupFormat format) {
        List messages = messageStore.loadMessageBoxes();
        if (!messages.isEmpty()) {
            List entries = new ArrayList<>();
            List<BackupFormat.MessageBoxFormat> formats = new ArrayList<>();
            for (MessageBox box : (List<MessageBox>) messages) {
                // Boxes flagged isBackup are skipped, so they are not sent again.
                if (box.isBackup()) {
                    continue;
                }
                BackupFormat.MessageBoxFormat messageBoxFormat = new BackupFormat.MessageBoxFormat();
                messageBoxFormat.recordId = box.getMessageId();
                messageBoxFormat.expireAt = box.getExpireAt();
                messageBoxFormat.tagFa = box.getTagFa();
                messageBoxFormat.tagEn = box.getTagEn();
                messageBoxFormat.data = Json.toJson(box.getData());
                messageBoxFormat.createdAt = box.getCreatedAt();
                messageBoxFormat.isRead = box.isRead();
                messageBoxFormat.fileFormat = getFormatVersion();
                formats.add(messageBoxFormat);
                entries.add(new Pair(Long.valueOf(box.getId()), Integer.valueOf(1)));
            }
            if (!formats.isEmpty()) {
                format.messageBoxes = formats;
                changes.add(new Pair("14", entries));
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other changed-item collectors, mobiles send both names, Persian through
     * getName(true) and English through getName(false), plus the operator code as a string
     * provider. importBackupData reads these fields back through aliasName, aliasNameEn and
     * provider. There is no per-item catch, so an exception here escapes through buildBackupPack
     * to backup, which reports onClose.
     */
    public final boolean collectChangedMobiles(List removals, List changes, BackupFormat format) {
        List entries = new ArrayList<>();
        List items = new FrequentlyMobileDao(preferences, database).getAllActive();
        format.numbersTwo = new ArrayList<>();
        for (FrequentlyMobile mobile : (List<FrequentlyMobile>) items) {
            if (!containsChange(removals, "2", mobile.getId()) && mobile.getChangeCount() > 0) {
                BackupFormat.NumbersFormat numbersFormat = new BackupFormat.NumbersFormat();
                numbersFormat.recordId = mobile.getMobileNo();
                numbersFormat.number = mobile.getMobileNo();
                numbersFormat.aliasName = mobile.getName(true);
                numbersFormat.aliasNameEn = mobile.getName(false);
                numbersFormat.provider = String.valueOf(mobile.getOperatorCode());
                numbersFormat.fileFormat = getFormatVersion();
                numbersFormat.isDefault = mobile.isDefault();
                format.numbersTwo.add(numbersFormat);
                entries.add(new Pair(Long.valueOf(mobile.getId()), Integer.valueOf(mobile.getChangeCount())));
            }
        }
        if (!entries.isEmpty()) {
            changes.add(new Pair("2", entries));
            return true;
        }
        return false;
    }

    /**
     * Collects live transactions with a positive change count, largest transaction id first, as
     * full formats. Each included record adds its unique id and change count to the "1" change
     * entry. For example, with 120 removed rows the query is limited to 380.
     */
    public final boolean collectChangedTransactions(List removals, List changes, BackupFormat format,
            int removedCount) throws SQLException {
        List entries = new ArrayList<>();
        QueryBuilder builder = transactionDao.newQueryBuilder();
        builder.where().eq("is_removed", Boolean.FALSE).and().gt("change_count", 0);
        builder.orderBy("transaction_id", false);
        // Removed and changed transactions share a budget of 500 records per backup
        builder.limit((long) (500 - removedCount));
        List records = transactionDao.query(builder.prepare());
        List<BackupFormat.TransactionsFormat> formats = new ArrayList<>(Integer.parseInt(String.valueOf(500)));
        if (records != null) {
            for (TransactionRecordItem item : (List<TransactionRecordItem>) records) {
                try {
                    // Balance inquiries are skipped. The removal check builds a key with
                    // KeyUtils.combineIds from the "ap" setting (1 when unset) and the transaction
                    // id, then compares it with the removed unique ids.
                    if (item.getOperationCode() == RequestType.InquiryBalance.INSTANCE.getCode()
                            || containsChange(removals, "1",
                            KeyUtils.combineIds(settingsStore.getLong("ap", 1L), item.getTransactionId()))) {
                        continue;
                    }
                    // Changes are sent as full formats, unlike the id-only formats used for
                    // removals.
                    formats.add(toTransactionFormat(item, true));
                    entries.add(new Pair(Long.valueOf(item.getTransactionUniqueId()),
                            Integer.valueOf(item.getChangeCount())));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }
        if (!entries.isEmpty()) {
            changes.add(new Pair("1", entries));
            format.transactions = formats;
            return true;
        }
        return false;
    }

    /**
     * Runs one backup round for the given type, or for everything when type is null. A failure
     * while building or serialising the pack calls onClose, and a pack with nothing pending calls
     * onOpen without contacting the server. Otherwise the pack is posted with the SendBackup
     * opcode, and local records are cleaned up only once the request completes.
     */
    public void backup(BackupEnumType type, Listener callback) {
        List removals = new ArrayList<>();
        List changes = new ArrayList<>();
        BackupFormatPack pack;
        try {
            pack = buildBackupPack(type, removals, changes);
        } catch (Exception e) {
            AppLogger.logException(e);
            callback.onClose();
            return;
        }
        // Having nothing to send is treated as success, so callers receive onOpen here too.
        if (!pack.pending) {
            callback.onOpen();
            return;
        }
        JSONObject object;
        try {
            // Gson turns the pack into JSON, which is parsed back into a JSONObject so it can be
            // wrapped as the request body.
            object = Json.parseJsonObject(Json.getGson().toJson(pack));
        } catch (JSONException e) {
            Logger2.logException(e);
            callback.onClose();
            return;
        }
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.SendBackup.INSTANCE);
        builder.setPath(KeyFactory2.defaultKey());
        builder.setRequestBody(app.json.JsonUtilsKt.wrapJson(object));
        ApiRequestConfig request = builder.build();
        // The callback captures the removals and changes lists, so the lists filled by
        // buildBackupPack are exactly what gets deleted and decremented afterwards.
        networkService.backup(request).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                // Deletions run before the count updates, and both run before onOpen and before
                // success is recorded in DestinationCardBackupPreferences. onViewEvent only calls
                // onClose, leaving local removed flags and counts as they were for the next round.
                BackupRestoreManager.runDeletions(BackupRestoreManager.this, removals);
                BackupRestoreManager.runUpdates(BackupRestoreManager.this, changes);
                callback.onOpen();
                DestinationCardBackupPreferences.INSTANCE.recordSuccess(
                        BackupRestoreManager.getSettingsStore(BackupRestoreManager.this));
            }

            @Override
            public void onViewEvent(ApiError error) {
                callback.onClose();
            }
        });
    }

    /**
     * Maps known server resource keys for transaction titles to localized strings, grouping
     * several keys into one title. For example, "LI_UI_PAY_BILL2_TITLE" and
     * "LI_TRANSACTION_LIOTHERBILLPAYMENTSERVICE" both become the bill payment title. Groups are
     * tested in order and the first match wins. Any other string is returned unchanged.
     */
    public final String translateTitle(String s) {
        if (StringUtils.equalsAny(s, "LI_TRANSACTION_BRTELEINQUIRYPAYMENTSERVICE",
                "LI_TRANSACTION_LITELEPAYMENTSERVICE")) {
            return context.getString(StringResources.ap_telepardaz_business_title);
        }
        if (StringUtils.equalsAny(s, "LI_UI_BUYPINCHARGE_TITLE", "LI_UI_ELECTRONICCHARGE_TITLE",
                "LI_UI_INCREDIBLECHARGE_TITLE", "LI_UI_DIRECTCHARGE_TITLE", "LI_TRANSACTION_LIBUYSIMCHARGESERVICE",
                "LI_TRANSACTION_LIBUYSIMCHARGESERVICE", "LI_TRANSACTION_LIDIRECTSIMCHARGESERVICE")) {
            return context.getString(StringResources.ap_backup_restore_transaction_title_purchase_charge);
        }
        if (StringUtils.equalsAny(s, "LI_TRANSACTION_LIMOBILEBILLPAYMENTSERVICE", "LI_UI_MOBILEPAYMIDTERM_TITLE",
                "LI_UI_MOBILEPAYFULLTERM_TITLE", "LI_UI_MOBILEPAY_TITLE", "LI_UI_PAY_BILL090_TITLE",
                "LI_UI_PAY_BILL091_TITLE", "LI_UI_PAY_BILL095_TITLE", "LI_UI_PAY_BILL935_TITLE",
                "LI_UI_PAY_BILL921_TITLE", "LI_UI_PAY_BILL920_TITLE")) {
            return context.getString(StringResources.ap_backup_restore_transaction_title_mobile_bill_payment);
        }
        if (StringUtils.equalsAny(s, "LI_TRANSACTION_LIOTHERBILLPAYMENTSERVICE", "LI_UI_PAY_BILL1_TITLE",
                "LI_UI_PAY_BILL2_TITLE", "LI_UI_PAY_BILL3_TITLE", "LI_UI_PAY_BILL4_TITLE", "LI_UI_PAY_BILL5_TITLE",
                "LI_UI_PAY_BILL6_TITLE", "LI_UI_PAY_BILLNONE_TITLE", "LI_UI_PAY_BILL9001_TITLE",
                "LI_UI_PAY_BILL9002_TITLE")) {
            return context.getString(StringResources.ap_backup_restore_transaction_title_bill_payment);
        }
        if (StringUtils.equalsAny(s, "LI_TRANSACTION_LIWIMAXCHARGESERVICE", "LI_UI_PAY_IRANCELL_TITLE",
                "LI_UI_PAY_MOBINNET_TITLE")) {
            return context.getString(StringResources.ap_backup_restore_transaction_title_wimax);
        }
        if (StringUtils.equalsAny(s, "LI_TRANSACTION_LIADSLPAYMENTSERVICE", "LI_UI_PAY_SHATEL_TITLE",
                "LI_UI_PAY_SHATEL_TITLE")) {
            return context.getString(StringResources.ap_backup_restore_transaction_title_adsl);
        }
        if (StringUtils.equalsAny(s, "LI_UI_BUYINSURANCE_TITLE")) {
            return context.getString(StringResources.ap_backup_restore_transaction_purchase_insurance);
        }
        if (StringUtils.equalsAny(s, "LI_TRANSACTION_LIBALANCESERVICE")) {
            return context.getString(StringResources.ap_backup_restore_transaction_title_display_balance);
        }
        if (StringUtils.equalsAny(s, "LI_TRANSACTION_LICHARITYSERVICE")) {
            return context.getString(StringResources.ap_backup_restore_transaction_title_charity);
        }
        return StringUtils.equalsAny(s, "LI_TRANSACTION_LI3GPACKAGESERVICE")
                ? context.getString(StringResources.ap_backup_restore_transaction_title_3g_package) : s;
    }

    /**
     * With extendTransactionFormat false only recordId is set, which is the form
     * collectRemovedTransactions sends for removals. With true it fills most of what
     * toTransactionItem reads, but titleFa, titleEn, rrn, point and inquiryData stay unset. The
     * already joined details go into both messageFa and messageEn.
     */
    public BackupFormat.TransactionsFormat toTransactionFormat(TransactionRecordItem item,
            boolean extendTransactionFormat) {
        BackupFormat.TransactionsFormat format = createTransactionFormat();
        format.recordId = String.valueOf(item.getTransactionUniqueId());
        if (extendTransactionFormat) {
            format.transactionId = item.getTransactionId();
            format.title = item.getTitle();
            format.messageFa = item.getTransactionDetails();
            format.messageEn = item.getTransactionDetails();
            format.serverMessage = item.getMessage();
            format.remainingBalance = item.getAccountBalance();
            format.paidByApsanCredit = item.isPaidByApsanCredit();
            format.paymentWayType = item.getPaymentWayType();
            format.paymentWayTitleFa = item.getPaymentWayTitleFa();
            format.paymentWayTitleEn = item.getPaymentWayTitleEn();
            format.additionalDataJson = item.getAdditionalDataJson();
            format.payedByApCard = item.isPayedByApCard();
            // The placeholder card number and credit-paid records both send an empty cardNo. A
            // restore then sees no card number and starts from payment way 1, which the stored
            // paymentWayType overrides when present.
            boolean isDefaultCard = StringUtils.equalsNullSafe(item.getCardNumber(), "9832540000000733");
            String empty = "";
            if (!isDefaultCard && !item.isPaidByApsanCredit()) {
                format.cardNo = item.getCardNumber();
            } else {
                format.cardNo = "";
            }
            // Milliseconds are divided down to whole seconds, the unit toTransactionItem
            // multiplies back. For example, 90500 ms becomes 90 and restores as 90000 ms.
            if (item.getDate() != null) {
                format.date = item.getDate().getTime() / 1000L;
            }
            // A status outside 0 to 2 leaves state at the format's default.
            if (item.getStatusType() == 0) {
                format.state = 1;
            } else if (item.getStatusType() == 1) {
                format.state = 0;
            } else if (item.getStatusType() == 2) {
                format.state = 3;
            }
            format.operationCode = item.getOperationCode();
            format.subOperationCode = item.getSubOpCode();
            // bank is always sent as a decimal string, so toTransactionItem's Integer.parseInt can
            // read it back; bank id 0 is sent as "0", not as an empty string.
            format.bank = String.valueOf(item.getBankId());
            format.amount = item.getAmount();
            format.amountDescription = item.getAmountDetails();
            format.fileFormat = getFormatVersion();
            // A null app id is sent as an empty string, which toTransactionItem skips instead of
            // parsing.
            format.appId = item.getAppID() != null ? "" + item.getAppID() : empty;
        }
        return format;
    }

    /**
     * Returns the merchants in order, putting the company-scoped entry that shares a plain merchant's code
     * right before that plain entry.
     */
    public final List pairNumbers(List list) {
        // The scan is quadratic in the list size. For each plain entry, only the first other entry
        // with a matching number and an underscore in its recordId is moved in front of it. That
        // scoped entry also keeps its own place, so it can appear twice: [A(recordId "5", number
        // "5"), B(recordId "3_5", number "5")] becomes [B, A, B]. Entries that are not plain are
        // copied in their original order.
        List result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BackupFormat.NumbersFormat format = (BackupFormat.NumbersFormat) list.get(i);
            if (format.recordId.equals(format.number)) {
                for (int j = 0; j < list.size(); j++) {
                    if (i != j) {
                        BackupFormat.NumbersFormat other = (BackupFormat.NumbersFormat) list.get(j);
                        if (format.recordId.equals(other.number) && other.recordId.contains("_")) {
                            result.add(other);
                            break;
                        }
                    }
                }
                result.add(format);
            } else {
                result.add(format);
            }
        }
        return result;
    }

    /**
     * Public and not final, so a subclass can supply the empty transaction format that
     * toTransactionFormat fills.
     */
    public BackupFormat.TransactionsFormat createTransactionFormat() {
        return new BackupFormat.TransactionsFormat();
    }

    /**
     * Returns true when any removals entry with the given type code lists id. Entries of other
     * types are ignored, and an empty list gives false. The second element of each matching Pair
     * must be a List of Long, as the removed-item collectors build it.
     */
    public final boolean containsChange(List list, String type, long id) {
        for (Pair pair : (List<Pair>) list) {
            if (((String) pair.getFirst()).equals(type)) {
                for (Long entry : (List<Long>) pair.getSecond()) {
                    if (id == entry.longValue()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects removed items into the pack's removals and changed items into its changes;
     * a null type includes every kind.
     */
    public final BackupFormatPack buildBackupPack(BackupEnumType type, List removals, List changes)
            throws SQLException {
        BackupFormatPack pack = new BackupFormatPack();
        BackupFormat changed = new BackupFormat();
        BackupFormat removed = new BackupFormat();
        boolean hasData;
        int removedCount;
        // Removed transactions are collected only for a null or TRANSACTION type. For other types
        // the flag starts false, and the budget for changed transactions stays the full 500.
        if (type != null && type != BackupEnumType.TRANSACTION) {
            hasData = false;
            removedCount = 0;
        } else {
            Pair pair = collectRemovedTransactions(removals, removed);
            hasData = (Boolean) pair.getFirst();
            removedCount = (Integer) pair.getSecond();
        }
        // All removed collectors run before any changed collector. The changed collectors consult
        // removals through containsChange, so an item already listed as removed is not also sent
        // as changed.
        if (type == null || type == BackupEnumType.FREQUENT_PHONE) {
            // The non-short-circuit |= makes every selected collector run even after hasData is
            // true, since each also fills removals, changes and its format list. For example, with
            // type MOBILE only collectRemovedMobiles and collectChangedMobiles run, and pending is
            // true if either returns true.
            hasData |= collectRemovedPhones(removals, removed);
        }
        if (type == null || type == BackupEnumType.BILL) {
            hasData |= collectRemovedBills(removals, removed);
        }
        if (type == null || type == BackupEnumType.MERCHANT) {
            hasData |= collectRemovedMerchants(removals, removed);
        }
        if (type == null || type == BackupEnumType.DESTINATION_CARD) {
            hasData |= collectRemovedDestCards(removals, removed);
        }
        if (type == null || type == BackupEnumType.MOBILE) {
            hasData |= collectRemovedMobiles(removals, removed);
        }
        if (type == null || type == BackupEnumType.MESSAGE_BOX) {
            hasData |= collectRemovedMessages(removals, removed);
        }
        if (type == null || type == BackupEnumType.TRANSACTION) {
            hasData |= collectChangedTransactions(removals, changes, changed, removedCount);
        }
        if (type == null || type == BackupEnumType.FREQUENT_PHONE) {
            hasData |= collectChangedPhones(removals, changes, changed);
        }
        if (type == null || type == BackupEnumType.BILL) {
            hasData |= collectChangedBills(removals, changes, changed);
        }
        if (type == null || type == BackupEnumType.MERCHANT) {
            hasData |= collectChangedMerchants(removals, changes, changed);
        }
        if (type == null || type == BackupEnumType.DESTINATION_CARD) {
            hasData |= collectChangedDestCards(removals, changes, changed);
        }
        if (type == null || type == BackupEnumType.MOBILE) {
            hasData |= collectChangedMobiles(removals, changes, changed);
        }
        // The message collector is also combined with the non-short-circuit |, and only when type
        // is null or MESSAGE_BOX; for other types the result is hasData alone.
        boolean result = type == null || type == BackupEnumType.MESSAGE_BOX
                ? hasData | collectChangedMessages(changes, changed) : hasData;
        // removeItems and addItems are separate BackupFormat objects, so the same list field, such
        // as numbersFour, can carry removed entries in one and changed entries in the other.
        pack.removeItems = removed;
        pack.addItems = changed;
        pack.pending = result;
        return pack;
    }

    /**
     * Loads every stored bill, including removed ones, and sends only the value of each removed
     * bill as recordId. The database ids go into removals under "4" for applyDeletions. An error
     * on a single bill is logged and skips only that bill.
     */
    public final boolean collectRemovedBills(List removals, BackupFormat format) {
        List ids = new ArrayList<>();
        List items = new FrequentlyCommonDao(database).getAllByType(FrequentlyInputType.BILL.getId());
        if (items != null) {
            format.numbersFour = new ArrayList<>();
            for (FrequentlyCommon common : (List<FrequentlyCommon>) items) {
                try {
                    if (common.isRemoved()) {
                        BackupFormat.NumbersFormat numbersFormat = new BackupFormat.NumbersFormat();
                        numbersFormat.recordId = common.getValue();
                        format.numbersFour.add(numbersFormat);
                        ids.add(Long.valueOf(common.getId()));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }
        if (!ids.isEmpty()) {
            removals.add(new Pair("4", ids));
            return true;
        }
        return false;
    }

    /**
     * Same pattern as collectRemovedBills under type "7". The cards come from findAll, and the
     * format list is replaced unconditionally.
     */
    public final boolean collectRemovedDestCards(List removals, BackupFormat format) {
        List ids = new ArrayList<>();
        List items = new FrequentlyDestCardDao(preferences, database).findAll().execute();
        format.numbersSeven = new ArrayList<>();
        for (FrequentlyDestCard card : (List<FrequentlyDestCard>) items) {
            try {
                if (card.isRemoved()) {
                    BackupFormat.NumbersFormat numbersFormat = new BackupFormat.NumbersFormat();
                    numbersFormat.recordId = card.getValue();
                    format.numbersSeven.add(numbersFormat);
                    ids.add(Long.valueOf(card.getId()));
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (!ids.isEmpty()) {
            removals.add(new Pair("7", ids));
            return true;
        }
        return false;
    }

    /**
     * Same pattern under type "6" for phones; the phone's value is sent as recordId.
     */
    public final boolean collectRemovedPhones(List removals, BackupFormat format) {
        List ids = new ArrayList<>();
        List items = new FrequentlyPhoneDao(preferences, database).findAll().execute();
        format.numbersSix = new ArrayList<>();
        for (FrequentlyPhone phone : (List<FrequentlyPhone>) items) {
            try {
                if (phone.isRemoved()) {
                    BackupFormat.NumbersFormat numbersFormat = new BackupFormat.NumbersFormat();
                    numbersFormat.recordId = phone.getValue();
                    format.numbersSix.add(numbersFormat);
                    ids.add(Long.valueOf(phone.getId()));
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        if (!ids.isEmpty()) {
            removals.add(new Pair("6", ids));
            return true;
        }
        return false;
    }

    /**
     * Same pattern under type "5"; the merchant's stored value, not its merchant code, is sent as
     * recordId.
     */
    public final boolean collectRemovedMerchants(List removals, BackupFormat format) {
        List ids = new ArrayList<>();
        List items = new FrequentlyMerchantDao(database).queryAll();
        if (items != null) {
            format.numbersFive = new ArrayList<>();
            for (FrequentlyMerchant merchant : (List<FrequentlyMerchant>) items) {
                try {
                    if (merchant.isRemoved()) {
                        BackupFormat.NumbersFormat numbersFormat = new BackupFormat.NumbersFormat();
                        numbersFormat.recordId = merchant.getValue();
                        format.numbersFive.add(numbersFormat);
                        ids.add(Long.valueOf(merchant.getId()));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }
        if (!ids.isEmpty()) {
            removals.add(new Pair("5", ids));
            return true;
        }
        return false;
    }

    /**
     * Every message box returned by loadMessageIds is treated as removed and sent in full, not
     * just by id. Its database id is listed under "14" for applyDeletions. An empty result leaves
     * format.messageBoxes unset.
     */
    public final boolean collectRemovedMessages(List removals, BackupFormat format) {
        List messages = messageStore.loadMessageIds();
        if (!messages.isEmpty()) {
            List ids = new ArrayList<>();
            format.messageBoxes = new ArrayList<>();
            for (MessageBox box : (List<MessageBox>) messages) {
                BackupFormat.MessageBoxFormat messageBoxFormat = new BackupFormat.MessageBoxFormat();
                messageBoxFormat.recordId = box.getMessageId();
                messageBoxFormat.expireAt = box.getExpireAt();
                messageBoxFormat.tagFa = box.getTagFa();
                messageBoxFormat.tagEn = box.getTagEn();
                messageBoxFormat.data = Json.toJson(box.getData());
                messageBoxFormat.createdAt = box.getCreatedAt();
                messageBoxFormat.isRead = box.isRead();
                messageBoxFormat.fileFormat = getFormatVersion();
                format.messageBoxes.add(messageBoxFormat);
                ids.add(Long.valueOf(box.getId()));
            }
            if (!ids.isEmpty()) {
                removals.add(new Pair("14", ids));
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern under type "2", with the mobile number sent as recordId. There is no per-item
     * catch, so an exception here escapes to buildBackupPack and then to backup, which reports
     * onClose.
     */
    public final boolean collectRemovedMobiles(List removals, BackupFormat format) {
        List ids = new ArrayList<>();
        List items = new FrequentlyMobileDao(preferences, database).findAll().execute();
        format.numbersTwo = new ArrayList<>();
        for (FrequentlyMobile mobile : (List<FrequentlyMobile>) items) {
            if (mobile.isRemoved()) {
                BackupFormat.NumbersFormat numbersFormat = new BackupFormat.NumbersFormat();
                numbersFormat.recordId = mobile.getMobileNo();
                format.numbersTwo.add(numbersFormat);
                ids.add(Long.valueOf(mobile.getId()));
            }
        }
        if (!ids.isEmpty()) {
            removals.add(new Pair("2", ids));
            return true;
        }
        return false;
    }

    /**
     * Applies the removals list after a successful backup by deleting each listed id through the
     * DAO that matches its type code. Transactions under "1" are deleted by unique id.
     */
    public final void applyDeletions(List list) {
        try {
            // The merchant removed-ids list that importBackupData fills in SettingsStore is reset
            // to empty before any deletion runs.
            FrequentlyMerchantDao.saveRemovedIds(new ArrayList<>(), settingsStore);
            for (Pair pair : (List<Pair>) list) {
                String first = (String) pair.getFirst();
                // Unknown codes are ignored, and type "14" hands its whole id list to deleteByIds
                // in one call.
                switch (first) {
                    case "4":
                        for (Long id : (List<Long>) pair.getSecond()) {
                            long longValue = id;
                            new FrequentlyCommonDao(database).deleteByIdAndType(longValue, FrequentlyInputType.BILL.getId());
                        }
                        break;
                    case "5":
                        for (Long id : (List<Long>) pair.getSecond()) {
                            long longValue = id;
                            new FrequentlyMerchantDao(database).deleteById(longValue);
                        }
                        break;
                    case "6":
                        for (Long id : (List<Long>) pair.getSecond()) {
                            long longValue = id;
                            new FrequentlyPhoneDao(preferences, database).deleteById(longValue);
                        }
                        break;
                    case "7":
                        for (Long id : (List<Long>) pair.getSecond()) {
                            long longValue = id;
                            new FrequentlyDestCardDao(preferences, database).deleteById(longValue);
                        }
                        break;
                    case "14":
                        messageStore.deleteByIds((List) pair.getSecond());
                        break;
                    case "2":
                        for (Long id : (List<Long>) pair.getSecond()) {
                            long longValue = id;
                            new FrequentlyMobileDao(preferences, database).deleteById(longValue);
                        }
                        break;
                    case "1":
                        for (Long id : (List<Long>) pair.getSecond()) {
                            long longValue = id;
                            transactionDao.deleteByUniqueId(longValue);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ignored) {
            // Deletion failures are silently ignored
        }
    }
}
