/*
 * Stores and queries transaction history rows through ORMLite, on top of the helper that BaseDao
 * wraps. Removal is usually soft: markRemoved sets is_removed and most reads ask for is_removed =
 * false, while deleteByUniqueId and deleteStaleRecords drop rows outright. Each saveRecord call
 * adds one to change_count, decrementCount subtracts from it, and deleteStaleRecords purges active
 * rows whose count has reached zero or below. The update methods find rows by a unique id built
 * from an app id and a transaction id with KeyUtils.combineIds, the same call saveRecord uses to
 * derive the key. Paged finders return 20 rows per page, newest time_as_long first.
 */
package app.transactions3;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import app.barcode.KeyUtils;

import app.core.filter.Sink2;

import app.lifecycle.Logger2;

import app.logging.AppLogger;

import app.text.StringUtils;

import database.DatabaseExecutor;

import database.ResultCallback;

import db.dao.BaseDao;

import di.module.AppDatabaseHelper;

import di.module.SettingsStore;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.TransactionRecordItem;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import lombok.SneakyThrows;

public class TransactionRecordDao extends BaseDao {
    /**
     * Page size for findCardTransfers and findFiltered; page n starts at offset n * 20.
     */
    public final long limit = 20;
    /**
     * Read only by saveRecord, for the "ap" value that becomes the app part of a derived unique
     * id.
     */
    public final SettingsStore prefs;

    public TransactionRecordDao(AppDatabaseHelper helper, SettingsStore prefs) {
        super(helper, TransactionRecordItem.class);
        this.prefs = prefs;
    }

    public void saveRecord(TransactionRecordItem transactionItem) {
        // Bumped on every save, so a row saved once holds 1 and deleteStaleRecords keeps it until
        // decrementCount brings it to 0 or below.
        transactionItem.setChangeCount(transactionItem.getChangeCount() + 1);
        // A zero unique id means none has been assigned yet; the app part is read from the "ap"
        // setting, with 1 passed as the default.
        if (transactionItem.getTransactionUniqueId() == 0) {
            transactionItem.setTransactionUniqueId(KeyUtils.combineIds(prefs.getLong("ap", 1), transactionItem.getTransactionId()));
        }
        super.createOrUpdate2(transactionItem);
    }

    @SneakyThrows
    public void markRemoved(long uniqueId) {
        UpdateBuilder updateBuilder = newUpdateBuilder();
        updateBuilder.where().eq("transaction_unique_id", uniqueId);
        updateBuilder.updateColumnValue("is_removed", true);
        updatePrepared(updateBuilder.prepare());
    }

    @SneakyThrows
    public void deleteByUniqueId(long uniqueId) {
        DeleteBuilder builder = newDeleteBuilder();
        builder.where().eq("transaction_unique_id", uniqueId);
        deletePrepared(builder.prepare());
    }

    /**
     * Runs the query on DatabaseExecutor and passes its result to the sink, newest first and
     * without removed rows. The sink receives null when the query fails, because compute logs the
     * SQLException and returns null.
     */
    public void loadRecordsAsync(Sink2 records) {
        DatabaseExecutor.getInstance().submitWithDefaultPriority(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                deliverRecords((List) result);
            }

            @Override
            public List compute() {
                try {
                    return query2(newQueryBuilder().orderBy("time_as_long", false).where().eq("is_removed", false).prepare());
                } catch (SQLException e) {
                    AppLogger.logException(e);
                    Logger2.logException(e);
                    return null;
                }
            }

            public void deliverRecords(List list) {
                records.accept(list);
            }
        });
    }

    /**
     * First row with this unique id, removed rows included; saveIfNew uses it, so a removed row
     * also stops a second insert of the same key.
     */
    @SneakyThrows
    public TransactionRecordItem findByUniqueId(long uid) {
        return (TransactionRecordItem) queryForFirst2(newQueryBuilder().where().eq("transaction_unique_id", uid).prepare());
    }

    /**
     * Active rows with status 0 whose operation_code equals any value in filter. The OR chain is
     * followed by a bare and() so the next eq joins to it, giving (op = f0 OR op = f1 ...) AND
     * is_removed = false AND status = 0; an empty array drops the op-code part. Returns null on a
     * SQLException, which is logged to both loggers.
     */
    public List findByOperationCodes(int[] filter) {
        try {
            QueryBuilder builder = newQueryBuilder();
            Where where = builder.where();
            if (filter.length > 0) {
                Where condition = where.eq("operation_code", filter[0]);
                for (int i = 1; i < filter.length; i++) {
                    condition = condition.or().eq("operation_code", filter[i]);
                }
                where.and();
            }
            where.eq("is_removed", false);
            where.and();
            where.eq("status", 0);
            return query2(builder.prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * Active rows with this op code and any status, unlike findByOperationCodes, which also
     * requires status 0; null on failure.
     */
    public List findByOperationCode(int operationCode) {
        try {
            return query2(newQueryBuilder().where().eq("is_removed", false).and().eq("operation_code", operationCode).prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    /**
     * Like findByUniqueId but skips rows with is_removed set; updateRecordFields looks rows up
     * through it, so a removed row is never updated.
     */
    @SneakyThrows
    public TransactionRecordItem findActiveByUniqueId(long uid) {
        return (TransactionRecordItem) queryForFirst2(newQueryBuilder().where().eq("transaction_unique_id", uid).and().eq("is_removed", false).prepare());
    }

    /**
     * Looks up by the id column rather than the unique id, again only among rows whose is_removed
     * is false.
     */
    @SneakyThrows
    public TransactionRecordItem findActiveById(long id) {
        return (TransactionRecordItem) queryForFirst2(newQueryBuilder().where().eq("id", id).and().eq("is_removed", false).prepare());
    }

    /**
     * Hard-deletes active rows whose change_count is 0 or less: a row saved twice (count 2) and
     * then given decrementCount(uid, 1) keeps count 1 and survives. Removed rows are left alone
     * whatever their count. Failures are only logged.
     */
    public void deleteStaleRecords() {
        try {
            DeleteBuilder builder = newDeleteBuilder();
            builder.where().eq("is_removed", false).and().le("change_count", 0);
            deletePrepared(builder.prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Returns true whether it inserts or finds an existing row, and false only when something
     * throws. A missing or zero app id becomes 1 first. The insert goes straight to
     * createOrUpdate2, so unlike saveRecord it neither bumps change_count nor derives a unique id.
     * The lookup includes removed rows, and its unchecked SQLException is caught here.
     */
    public boolean saveIfNew(TransactionRecordItem item) {
        try {
            if ((item.getAppID() == null || item.getAppID() == 0)) {
                item.setAppID((long) 1);
            }
            if (findByUniqueId(item.getTransactionUniqueId()) != null) {
                return true;
            }
            super.createOrUpdate2(item);
            return true;
        } catch (Exception e) {
            AppLogger.logException(e);
            return false;
        }
    }

    /**
     * Subtracts amount from the change_count of the first row with this unique id, removed or not,
     * and writes it back; nothing happens when no row matches, and a negative amount raises the
     * count.
     */
    public void decrementCount(long uniqueId, int amount) {
        try {
            TransactionRecordItem item = (TransactionRecordItem) queryForFirst2(newQueryBuilder().where().eq("transaction_unique_id", uniqueId).prepare());
            if (item != null) {
                item.setChangeCount(item.getChangeCount() - amount);
                update2(item);
            }
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Convenience form that leaves date and details as stored by passing null for both.
     */
    public void updateRecord(long transactionId, long appId, int status, UserCard card, String statusMessage, String balance, Long recordAmount, String amount, Integer operationCode, String serial, String ownerName) {
        updateRecordWithDate(transactionId, appId, status, card, null, null, statusMessage, balance, recordAmount, amount, operationCode, serial, ownerName);
    }

    /**
     * Updates the active row keyed by combineIds(appId, transactionId) and does nothing when none
     * exists. Null arguments leave details, date, owner name, card fields and the sale flag as
     * stored, and an empty serial keeps the title; status, message, amount details and sub op code
     * are always overwritten, even with null. Saving goes through saveRecord, so change_count
     * grows by one.
     */
    public void updateRecordFields(long transactionId, long appId, int status, UserCard card, Date date, String details, String statusMessage, String balance, Long recordAmount, String amount, Integer operationCode, Boolean isSale, String serial, String ownerName) {
        TransactionRecordItem item = findActiveByUniqueId(KeyUtils.combineIds(appId, transactionId));
        if (item != null) {
            if (details != null) {
                item.setTransactionDetails(details);
            }
            if (date != null) {
                item.setTimeAsLong(date);
            }
            if (ownerName != null) {
                item.setAccountOwnerName(ownerName);
            }
            if (card != null) {
                item.setCardNumber(card.getCardNo());
                if (card.getCardBin() != null) {
                    item.setCardBin(card.getCardBin());
                }
                if (card.getBankId() != null) {
                    item.setBankId(card.getBankId().intValue());
                }
            }
            // The serial, when non-empty, is stored as the record title.
            if (serial != null && !serial.isEmpty()) {
                item.setTitle(serial);
            }
            item.setStatusType(status);
            item.setMessage(statusMessage);
            if (!StringUtils.isEmpty(balance)) {
                item.setAccountBalance(balance);
            }
            // Only a positive amount replaces the stored one, as its decimal text: 15000 becomes
            // "15000".
            if (recordAmount != null && recordAmount > 0) {
                item.setAmount("" + recordAmount);
            }
            item.setAmountDetails(amount);
            item.setSubOpCode(operationCode);
            if (isSale != null) {
                item.setCardPresentCredit(isSale);
            }
            saveRecord(item);
        }
    }

    /**
     * Passes null for isSale, so the stored card-present flag is kept.
     */
    public void updateRecordWithDate(long transactionId, long appId, int status, UserCard card, Date date, String details, String statusMessage, String balance, Long recordAmount, String amount, Integer operationCode, String serial, String ownerName) {
        updateRecordFields(transactionId, appId, status, card, date, details, statusMessage, balance, recordAmount, amount, operationCode, null, serial, ownerName);
    }

    /** All active records, newest first, handed to the callback on the main thread (the older transaction list's op codes). */
    public void fetchRecords(final ck.Callback<List<TransactionRecordItem>> callback) {
        loadRecordsAsync(new Sink2() {
            @Override
            public void accept(Object records) {
                // A failed query arrives here as null and is turned into an empty list, so the
                // callback is never handed null.
                callback.onSuccess(records == null ? new java.util.ArrayList<TransactionRecordItem>() : (List<TransactionRecordItem>) records);
            }
        });
    }

    /**
     * One page (20 rows, newest first) of the active transfers of an op code, narrowed to the
     * source card's bank and last four digits and to the destination card when they are given.
     */
    @SneakyThrows
    public List<TransactionRecordItem> findCardTransfers(int opCode, String destCardNumber, long sourceCardBankId,
                                                         String sourceCardLast4, long page) {
        QueryBuilder builder = newQueryBuilder();
        // Pages count from 0: page 2 skips 40 rows and returns rows 41 to 60 of the newest-first
        // order.
        builder.orderBy("time_as_long", false).limit(limit).offset(page * limit);
        Where where = builder.where();
        where.eq("operation_code", opCode).and().eq("is_removed", false);
        // A bank id of 0 or less means no bank filter.
        if (sourceCardBankId > 0) {
            where.and().eq("bankId", sourceCardBankId);
        }
        // Suffix match on the card column: "1234" becomes LIKE "%1234"; SelectArg sends the
        // pattern as a bound argument rather than inside the SQL text.
        if (sourceCardLast4 != null) {
            where.and().like("card", new com.j256.ormlite.stmt.SelectArg("%" + sourceCardLast4));
        }
        // Substring match: the destination number may appear anywhere in details.
        if (destCardNumber != null) {
            where.and().like("details", new com.j256.ormlite.stmt.SelectArg("%" + destCardNumber + "%"));
        }
        return query2(builder.prepare());
    }

    /**
     * One page (20 rows, newest first) of the active records that match the filters: a status among
     * statusCodes, an op code among opCodes with a sub op code among subOpCodes, and a time inside one
     * of the (start, end) pairs of dateValues. An empty list leaves its condition out.
     */
    @SneakyThrows
    public List<TransactionRecordItem> findFiltered(List<Integer> statusCodes, List<Integer> opCodes, List<Long> dateValues,
                                                    List<Integer> subOpCodes, long page) {
        QueryBuilder builder = newQueryBuilder();
        builder.orderBy("time_as_long", false).limit(limit).offset(page * limit);
        Where where = builder.where();
        where.eq("is_removed", false);
        // None of the lists may be null, since isEmpty is called on each.
        if (!statusCodes.isEmpty()) {
            where.and().in("status", statusCodes);
        }
        if (!opCodes.isEmpty()) {
            where.and().in("operation_code", opCodes);
        }
        if (!subOpCodes.isEmpty()) {
            where.and().in("sub_opcode", subOpCodes);
        }
        // Values are read in pairs and a trailing odd value is ignored, so five values give two
        // ranges. Each between is pushed as its own clause; or(ranges) folds the last ranges
        // clauses into one and and(2) joins that with the clause built above. For [t0, t1, t2, t3]
        // the result is ... AND (time BETWEEN t0 AND t1 OR time BETWEEN t2 AND t3).
        if (dateValues.size() >= 2) {
            int ranges = 0;
            for (int i = 0; i + 1 < dateValues.size(); i += 2) {
                where.between("time_as_long", dateValues.get(i), dateValues.get(i + 1));
                ranges++;
            }
            // With a single range there is nothing to OR, and and(2) joins the between clause
            // directly.
            if (ranges > 1) {
                where.or(ranges);
            }
            where.and(2);
        }
        return query2(builder.prepare());
    }
}
