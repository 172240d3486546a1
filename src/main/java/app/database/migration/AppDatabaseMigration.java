/*
 * Manages the app's SQLite schema through ORMLite. onCreate builds every entity table on a fresh
 * database, onUpgrade walks a ladder of version checks, and onConfigure empties tables. onUpgrade
 * and onCreate each wrap the given SQLiteDatabase in one AndroidConnectionSource and close it in a
 * finally block. The table-creating helpers receive that source, while the column-adding helpers
 * run raw SQL on the database directly. Upgrade steps run in ascending version order, and later
 * steps rely on columns or tables made by earlier ones. Most steps catch and log their own errors,
 * so a failed statement rarely stops the steps after it.
 */
package app.database.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import app.DatabaseCallbacks;
import app.lifecycle.Logger2;
import app.logging.AppLogger;
import app.wallet2.WalletPreferences;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.misc.IOUtils;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cyvirel.app.models.BillInfoRecord;
import com.cyvirel.app.models.common.City;
import com.cyvirel.app.models.common.Country;
import com.cyvirel.app.models.persistent.RequestProfile;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.TransactionRecordItem;
import ir.welvotra.android.core.event.data.local.entity.PendingEventEntity;
import ir.welvotra.android.core.inbox.data.local.entity.WidgetEntity;
import ir.welvotra.android.core.message.data.local.entity.MessageBoxEntity;
import ir.welvotra.android.core.message.data.local.entity.PendingMessageBoxEntity;
import ir.welvotra.android.core.notification.data.local.entity.PushNotificationEntity;
import ir.welvotra.android.core.persist.entity.LastTransactionEntity;
import ir.welvotra.android.core.subscription.data.local.entity.SubscriptionEntity;
import ir.welvotra.android.core.sync.data.local.entity.SyncEntity;
import ir.welvotra.android.core.update.data.local.entity.UpdatePromptEntity;
import ir.welvotra.android.dashboard.data.local.entity.BannerCacheEntity;
import ir.welvotra.android.frequently.entity.FrequentlyCommon;
import ir.welvotra.android.frequently.entity.FrequentlyDestCard;
import ir.welvotra.android.frequently.entity.FrequentlyMerchant;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;
import ir.welvotra.android.frequently.entity.FrequentlyPhone;
import ir.welvotra.android.obmemex.data.local.entity.ObmemexCardEntity;
import ir.welvotra.android.obmemex.data.local.entity.ObmemexTransactionEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Creates, upgrades and clears the app's ORMLite database tables.
 */
public class AppDatabaseMigration implements DatabaseCallbacks {

    /**
     * With a null database nothing is touched. Otherwise four tables are always emptied, and the
     * rest are emptied only when shouldClear is false. Rows are deleted but each table's structure
     * stays, so nothing has to be recreated afterwards.
     */
    @Override
    public void onConfigure(SQLiteDatabase db, boolean shouldClear) {
        if (db == null) {
            return;
        }

        // A null where clause with null arguments deletes every row of the table.
        db.delete("FrequentlyMobiles", null, null);
        db.delete("FrequentlyPhones", null, null);
        db.delete("FrequentlyDesCard", null, null);
        db.delete("Requests", null, null);

        // When shouldClear is true the method ends here, after only the four tables above have
        // been emptied.
        if (shouldClear) {
            return;
        }

        db.delete("Transactions", null, null);
        db.delete("Cards", null, null);
        db.delete("FrequentlyCommons", null, null);
        db.delete("FrequentlyMerchants", null, null);

        db.delete("FrequentlyPerson", null, null);
        db.delete("Country", null, null);
        db.delete("BannerCache", null, null);

        db.delete("tbl_sync_data", null, null);
        db.delete("subscriptions", null, null);
        db.delete("obmemexCard", null, null);
        db.delete("obmemexTransactions", null, null);
        db.delete("tbl_push_notification", null, null);
        db.delete("tbl_message_box", null, null);
        db.delete("tbl_pnd_message_box", null, null);
        db.delete("tbl_pending_event", null, null);
        db.delete("tbl_update", null, null);
        db.delete("tbl_widget_message", null, null);
    }

    /**
     * Each step runs when oldVersion is below its threshold, and the checks go in ascending order.
     * An upgrade from 140 runs the steps for 142, 146, 148, 149, 161, 163, 164, 166 and 172, while
     * one from 171 runs only the last. newVersion is not read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try {
            // This one source serves every ORMLite table creation in this upgrade and is closed in
            // the finally block below.
            ConnectionSource connectionSource = new AndroidConnectionSource(db);
            try {
                if (oldVersion < 50) {
                    addApsanCreditColumn(db);
                }

                if (oldVersion < 66) {
                    // This and several later helpers receive oldVersion again because they skip
                    // some statements when it is below a further threshold, such as 25 or 22.
                    addCardBinAndDescriptionColumns(db, oldVersion);
                }

                // Runs after the version-50 step, so is_paid_by_apsan_credit already exists when
                // payment_way_type is derived from it.
                if (oldVersion < 67) {
                    addPaymentWayAndBankColumns(db, oldVersion);
                }

                if (oldVersion < 71) {
                    addAccountOwnerNameColumn(db, oldVersion);
                }

                if (oldVersion < 83) {
                    addPaymentWayTitleColumns(db, oldVersion);
                }

                if (oldVersion < 90) {
                    addUsedCountColumn(db, oldVersion);
                }

                if (oldVersion < 97) {
                    addPinTimeAndAdditionalDataColumns(db, oldVersion);
                }

                if (oldVersion < 104) {
                    createBannerCacheTable(connectionSource);
                }

                if (oldVersion < 116) {
                    createSubscriptionTable(connectionSource);
                }

                if (oldVersion < 142) {
                    createObmemexCardTable(connectionSource);
                }

                if (oldVersion < 146) {
                    createNotificationTables(db, connectionSource);
                }

                if (oldVersion < 148) {
                    dropFlightTables(db);
                }

                // Must follow the version-142 step. The helper alters obmemexCard only for
                // databases at 142 or later, whose table existed before this upgrade.
                if (oldVersion < 149) {
                    addObmemexCardColumns(db, oldVersion);
                }

                // Creates tbl_sync_data and copies rows out of SyncableData before that table is
                // dropped.
                if (oldVersion < 161) {
                    createSyncTables(db, connectionSource);
                }

                if (oldVersion < 163) {
                    createPendingEventAndWidgetTables(db, connectionSource);
                }

                if (oldVersion < 164) {
                    createObmemexTransactionTable(connectionSource);
                }

                if (oldVersion < 166) {
                    addApCardColumns(db, oldVersion);
                }

                if (oldVersion < 172) {
                    // Drops the listed legacy tables; the call after it changes nothing.
                    dropLegacyTables(db);
                    noOpMigration(db, connectionSource);
                }
            } finally {
                // The source is closed quietly, so an error while closing does not reach the catch
                // below.
                IOUtils.closeQuietly(connectionSource);
            }
        } catch (Exception e) {
            // Errors are logged to both loggers and not rethrown. An upgrade that stops midway
            // therefore leaves the database with only the steps that finished.
            AppLogger.logException(e);
            Logger2.logException(e);
        }
    }

    /**
     * Builds the full schema of a new database. createTableIfNotExists leaves existing tables
     * alone, so a partly built database only gains the missing tables. Unlike onUpgrade, a failure
     * here is rethrown as a RuntimeException after logging, so database creation fails instead of
     * continuing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            ConnectionSource connectionSource = new AndroidConnectionSource(db);
            try {
                TableUtils.createTableIfNotExists(connectionSource, LastTransactionEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, TransactionRecordItem.class);
                TableUtils.createTableIfNotExists(connectionSource, UserCard.class);
                TableUtils.createTableIfNotExists(connectionSource, SyncEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, City.class);
                TableUtils.createTableIfNotExists(connectionSource, FrequentlyCommon.class);
                TableUtils.createTableIfNotExists(connectionSource, FrequentlyMobile.class);
                TableUtils.createTableIfNotExists(connectionSource, FrequentlyMerchant.class);
                TableUtils.createTableIfNotExists(connectionSource, FrequentlyPhone.class);
                TableUtils.createTableIfNotExists(connectionSource, RequestProfile.class);
                TableUtils.createTableIfNotExists(connectionSource, FrequentlyDestCard.class);
                TableUtils.createTableIfNotExists(connectionSource, BillInfoRecord.class);
                TableUtils.createTableIfNotExists(connectionSource, FrequentlyPerson.class);
                TableUtils.createTableIfNotExists(connectionSource, Country.class);
                TableUtils.createTableIfNotExists(connectionSource, BannerCacheEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, SubscriptionEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, ObmemexCardEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, ObmemexTransactionEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, PushNotificationEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, MessageBoxEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, PendingMessageBoxEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, PendingEventEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, UpdatePromptEntity.class);
                TableUtils.createTableIfNotExists(connectionSource, WidgetEntity.class);
            } finally {
                IOUtils.closeQuietly(connectionSource);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades need no changes.
    }

    /**
     * Copies all rows from the {@code SyncableData} table into the
     * {@code tbl_sync_data} table.
     *
     * <p>Column mapping:
     * <ul>
     *   <li>{@code last_version} falls back to {@code current_version} when it is null</li>
     *   <li>{@code is_default} defaults to {@code 0} (false) for all migrated rows</li>
     * </ul>
     */
    public final void copySyncData(SQLiteDatabase db) {
        // If execSQL throws, setTransactionSuccessful is never reached and endTransaction rolls
        // the insert back. tbl_sync_data therefore receives all copied rows or none. Errors are
        // logged here and not rethrown, so the caller's catch does not see them.
        db.beginTransaction();
        try {
            // Example: a SyncableData row with current_version 5 and last_version NULL is inserted
            // with last_version 5 and is_default 0.
            db.execSQL(
                    "INSERT INTO tbl_sync_data "
                            + "(type, sub_type, var_type, current_version, last_version, "
                            + "data, is_mandatory, update_policy, language, is_default) "
                            + "SELECT type, sub_type, var_type, current_version, "
                            + "COALESCE(last_version, current_version), "
                            + "data, is_mandatory, update_policy, language, 0 "
                            + "FROM SyncableData"
            );
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.logException(e);
            Logger2.logException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * onUpgrade calls this only for databases below 50. It resets the stored QR valid time to 0
     * before changing the schema. The new column's default of 0 marks every existing transaction
     * as not paid that way, which the version-67 step then maps to payment_way_type 0 or 1. The
     * ALTER and both title updates share one try block, so if the ALTER throws, the titles stay
     * unchanged.
     */
    public final void addApsanCreditColumn(SQLiteDatabase db) {
        try {
            WalletPreferences.INSTANCE.setQrValidTime(0L);

            // add 'is_paid_by_apsan_credit' column
            db.execSQL("ALTER TABLE `Transactions` ADD COLUMN `is_paid_by_apsan_credit` BOOLEAN DEFAULT 0 ;");

            // replace 'Obneto' transaction type to 'Neshaanpardakht'
            db.execSQL("UPDATE `Transactions` SET title = ? WHERE title = ?", new Object[]{"\u0646\u0634\u0627\u0646\u200c\u067e\u0631\u062f\u0627\u062e\u062a",
                    "\u062a\u0644\u0647 \u067e\u0631\u062f\u0627\u0632"});
            // Bound arguments match title exactly, so titles that differ in case or spacing are
            // left as they are.
            db.execSQL("UPDATE `Transactions` SET title = ? WHERE title = ?", new Object[]{"Neshaan Pardakht",
                    "Obneto"});

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Databases older than 25 return early, leaving Cards unchanged. Both columns share one try
     * block, so if the cardBin ALTER throws, description is not added either.
     */
    public final void addCardBinAndDescriptionColumns(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 25) {
            return;
        }
        try {
            //اضافه کردن دو سطون cardBin
            db.execSQL("ALTER TABLE `Cards` ADD COLUMN `cardBin` VARCHAR;");
            db.execSQL("ALTER TABLE `Cards` ADD COLUMN `description` VARCHAR;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * onUpgrade calls this for databases below 67. It first turns the createdTime and modifiedTime
     * text in Requests into epoch milliseconds. It then adds and fills payment_way_type and adds
     * Transactions.cardBin. Last come the Cards bank columns, which only databases at 25 or later
     * receive. The groups have separate try blocks, so a failure in one does not stop the next.
     */
    public final void addPaymentWayAndBankColumns(SQLiteDatabase db, int oldVersion) {
        convertTimestampColumn(db, "createdTime");
        convertTimestampColumn(db, "modifiedTime");

        // True for any non-negative version, so this block runs on every ordinary upgrade.
        if (oldVersion >= 0) {
            try {
                db.execSQL("ALTER TABLE `Transactions` ADD COLUMN payment_way_type INTEGER;");
                // 2 -> paid by Apsan credit
                // 1 -> the fixed card number or no card
                // 0 -> any other card
                db.execSQL("UPDATE Transactions SET payment_way_type = 2 WHERE is_paid_by_apsan_credit = 1 ");
                // Example: a row with is_paid_by_apsan_credit 1 gets 2. A row with 0 and card ''
                // gets 1, and a row with 0 and any other non-empty card gets 0.
                db.execSQL("UPDATE Transactions SET payment_way_type = 1 WHERE is_paid_by_apsan_credit = 0 AND (card = '9832540000000733' OR card = '' ) ");
                // A row whose flag or card is NULL matches none of the three conditions and keeps
                // payment_way_type NULL, because SQL comparisons with NULL are never true.
                db.execSQL("UPDATE Transactions SET payment_way_type = 0 WHERE is_paid_by_apsan_credit = 0 AND (card != '9832540000000733' AND card != '' ) ");


            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        try {
            // This block has its own try, so an existing cardBin column in Transactions does not
            // stop the Cards columns below.
            db.execSQL("ALTER TABLE `Transactions` ADD COLUMN `cardBin` VARCHAR;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }


        if (oldVersion < 25) {
            return;
        }
        // All six ALTERs share one try block, and the first one that throws skips the rest.
        try {
            db.execSQL("ALTER TABLE `Cards` ADD COLUMN `BankName` VARCHAR;");
            db.execSQL("ALTER TABLE `Cards` ADD COLUMN `BankLogo` VARCHAR;");
            db.execSQL("ALTER TABLE `Cards` ADD COLUMN `BrandLogo` VARCHAR;");
            db.execSQL("ALTER TABLE `Cards` ADD COLUMN `BackgroundImgUrl` VARCHAR;");
            db.execSQL("ALTER TABLE `Cards` ADD COLUMN `CardBackgroundColor` VARCHAR;");
            db.execSQL("ALTER TABLE `Cards` ADD COLUMN `Last_4_Digits` VARCHAR;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Only a negative version is skipped, so every ordinary upgrade below 71 adds the column.
     */
    public final void addAccountOwnerNameColumn(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 0) {
            return;
        }
        try {
            db.execSQL("ALTER TABLE `Transactions` ADD COLUMN `account_owner_name` VARCHAR;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Errors are dropped without logging. If the first ALTER throws, payment_way_title_en is not
     * added.
     */
    public final void addPaymentWayTitleColumns(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 0) {
            return;
        }
        try {
            db.execSQL("ALTER TABLE `Transactions` ADD COLUMN `payment_way_title_fa` VARCHAR;");
            db.execSQL("ALTER TABLE `Transactions` ADD COLUMN `payment_way_title_en` VARCHAR;");
        } catch (Exception ignore) {
        }
    }

    /**
     * Skipped below 22. The default of 1 gives every existing FrequentlyDesCard row a count of
     * one.
     */
    public final void addUsedCountColumn(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 22) {
            return;
        }
        try {
            db.execSQL("ALTER TABLE `FrequentlyDesCard` ADD COLUMN `used_count` INTEGER DEFAULT 1;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Each ALTER has its own threshold, 22 for FrequentlyDesCard and 0 for Transactions, but they
     * share one try block. If the pin_time ALTER throws, additional_data_json is not added.
     * Existing rows read pin_time as 0.
     */
    public final void addPinTimeAndAdditionalDataColumns(SQLiteDatabase db, int oldVersion) {
        try {
            if (oldVersion >= 22) {
                db.execSQL("ALTER TABLE `FrequentlyDesCard` ADD COLUMN `pin_time` INTEGER DEFAULT 0;");
            }
            if (oldVersion >= 0) {
                db.execSQL("ALTER TABLE `Transactions` ADD COLUMN `additional_data_json` VARCHAR;");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Does nothing when the table already exists. Errors are logged, not thrown, so onUpgrade
     * moves on to the next step.
     */
    public final void createBannerCacheTable(ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, BannerCacheEntity.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Same pattern as the banner table: create when missing, log any error.
     */
    public final void createSubscriptionTable(ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, SubscriptionEntity.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Creates obmemexCard from the entity. Databases upgraded from below 142 therefore get the
     * entity's current columns here rather than through later ALTERs.
     */
    public final void createObmemexCardTable(ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, ObmemexCardEntity.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Each statement has its own try, so one failure does not stop the others. The three new
     * tables are created before the old Notifications, Messages and PushNotifications tables are
     * dropped.
     */
    public final void createNotificationTables(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, PushNotificationEntity.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, MessageBoxEntity.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, PendingMessageBoxEntity.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            db.execSQL("DROP TABLE IF EXISTS Notifications");
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            db.execSQL("DROP TABLE IF EXISTS Messages");
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            db.execSQL("DROP TABLE IF EXISTS PushNotifications");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * IF EXISTS turns a missing table into a no-op rather than an error, and each drop is isolated
     * in its own try. The last two drops discard errors without logging.
     */
    public final void dropFlightTables(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS Airports;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS BusCompanyTable;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS IFRecentSearch;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS InterFlightAirport;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS InterFlightProposalItemTable;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS PassengerTable;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS TerminalTable;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS TrainStation;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS BusRecentSearch;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS domesticRecentSearch;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS flight_passengers;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS rajaTicket;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS flightAirportHistory;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS MenuItemRecord;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS abtests;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS FeaturesFlag;");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS voipLog;");
        } catch (Exception e) {
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS VoipHistory;");
        } catch (Exception e) {
        }
    }

    /**
     * Example: an upgrade from 145 adds both columns, while one from 130 adds neither. Both share
     * one try block, so cardAlias is skipped if the cardNumberColor ALTER throws.
     */
    public final void addObmemexCardColumns(SQLiteDatabase db, int oldVersion) {
        try {
            // Below 142, the obmemexCard table was just created in this same upgrade from
            // ObmemexCardEntity, so only tables that already existed get these ALTERs.
            if (oldVersion >= 142) {
                db.execSQL("ALTER TABLE `obmemexCard` ADD COLUMN `cardNumberColor` VARCHAR;");
            }
            if (oldVersion >= 142) {
                db.execSQL("ALTER TABLE `obmemexCard` ADD COLUMN `cardAlias` VARCHAR;");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Order matters: the sync table must exist before copySyncData inserts into it, and
     * SyncableData is dropped only after the copy has been attempted. copySyncData catches
     * failures of the insert itself, so the first catch here mostly sees table-creation errors.
     */
    public final void createSyncTables(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, SyncEntity.class);
            copySyncData(db);
        } catch (Exception e) {
            Logger2.logException(e);
            AppLogger.logException(e);
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, UpdatePromptEntity.class);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS SyncableData");
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * A PendingEventEntity creation failure is ignored silently, while a WidgetEntity failure is
     * logged. The old delivery table is dropped either way.
     */
    public final void createPendingEventAndWidgetTables(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, PendingEventEntity.class);
        } catch (Exception ignore) {
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, WidgetEntity.class);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS tbl_push_notification_pnd_delivery;");
        } catch (Exception ignore) {
        }
    }

    /**
     * Errors go only to Logger2, not to AppLogger.
     */
    public final void createObmemexTransactionTable(ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, ObmemexTransactionEntity.class);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * oldVersion is a boxed Integer. The int passed by onUpgrade is autoboxed and then unboxed in
     * each comparison. The thresholds are the ones earlier steps use for the same tables: 25 for
     * Cards, 0 for Transactions and 22 for FrequentlyDesCard. Each ALTER has its own try, so an
     * existing column in one table does not block the others. Existing rows get 0 for every new
     * column.
     */
    public final void addApCardColumns(SQLiteDatabase db, Integer oldVersion) {
        try {
            if (oldVersion >= 25) {
                db.execSQL("ALTER TABLE `Cards` ADD COLUMN `IsApCard` BOOLEAN DEFAULT 0 ;");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            if (oldVersion >= 25) {
                db.execSQL("ALTER TABLE `Cards` ADD COLUMN `SortWeight` INTEGER DEFAULT 0;");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            if (oldVersion >= 0) {
                db.execSQL("ALTER TABLE `Transactions` ADD COLUMN `is_ap_card` BOOLEAN DEFAULT 0 ;");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            if (oldVersion >= 22) {
                db.execSQL("ALTER TABLE `FrequentlyDesCard` ADD COLUMN `is_ap_card` BOOLEAN DEFAULT 0 ;");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Every drop discards its error without logging, and IF EXISTS makes an absent table a no-op.
     */
    public final void dropLegacyTables(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS TerminalType;");
        } catch (Exception ignore) {
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS ServiceType;");
        } catch (Exception ignore) {
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS RecentTime;");
        } catch (Exception ignore) {
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS HashFilter;");
        } catch (Exception ignore) {
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS CachedTransactionPages;");
        } catch (Exception ignore) {
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS CachedSummeryTransactionPages;");
        } catch (Exception ignore) {
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS UserMerchant;");
        } catch (Exception ignore) {
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS MerchantTerminal;");
        } catch (Exception ignore) {
        }
    }

    /**
     * onUpgrade calls this for databases below 172, but it changes nothing.
     */
    public final void noOpMigration(SQLiteDatabase db, ConnectionSource connectionSource) {
        // No-op.
    }

    /**
     * Rewrites one Requests column from formatted text to epoch milliseconds, row by row.
     * columnName is concatenated into the SQL, so callers must pass a plain column name;
     * onUpgrade's path passes only createdTime and modifiedTime. Any exception, including a parse
     * failure, leaves the loop and is logged. Earlier rows stay converted and later rows keep
     * their text.
     */
    public final void convertTimestampColumn(SQLiteDatabase db, String columnName) {
        try {
            Cursor cursor = db.rawQuery("SELECT " + columnName + ",reqId FROM Requests;", null);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Indexes are looked up on every row. In this do-while, continue jumps to
                        // the moveToNext condition, so a skipped row still advances the cursor.
                        int timeColumnIndex = cursor.getColumnIndex(columnName);
                        int reqIdColumnIndex = cursor.getColumnIndex("reqId");

                        if (timeColumnIndex < 0 || reqIdColumnIndex < 0) {
                            continue;
                        }

                        String dateString = cursor.getString(timeColumnIndex);
                        long reqId = cursor.getLong(reqIdColumnIndex);
                        // Rows with a NULL time or a non-positive reqId are skipped and keep their
                        // text value.
                        if (dateString == null || reqId <= 0) {
                            continue;
                        }

                        // No time zone is set, so the text is read in the device's default zone.
                        // getTime then gives milliseconds since the epoch.
                        SimpleDateFormat format
                                = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.US);
                        Date date = format.parse(dateString);
                        // parse either returns a Date or throws ParseException, so this check only
                        // enforces that contract.
                        Objects.requireNonNull(date);
                        // The number replaces the text in place, so the row then holds an integer
                        // timestamp instead of a formatted string.
                        db.execSQL("UPDATE `Requests` SET `" + columnName + "` = " + date.getTime()
                                + " WHERE `reqId` = " + reqId);

                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
