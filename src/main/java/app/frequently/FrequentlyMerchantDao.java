/*
 * Stores frequently used merchants with ORMLite query, update and delete builders. Rows are
 * soft-deleted through the is_removed column, and edits are tracked in change_count. saveMerchant
 * rejects a merchant code already held by another active row and fills in a missing unique id. It
 * then merges with the stored row found by unique_merchant_id and clears is_default on the other
 * active rows through clearOtherDefaults. Two static helpers keep a list of merchant id strings as
 * a JSON array under a single settings key.
 */
package app.frequently;

import app.barcode.KeyUtils;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import db.dao.BaseDao;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.frequently.entity.FrequentlyMerchant;
import app.logging.AppLogger;
import di.module.AppDatabaseHelper;
import di.module.SettingsStore;
import app.text.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FrequentlyMerchantDao extends BaseDao {

    public FrequentlyMerchantDao(AppDatabaseHelper helper) {
        super(helper, FrequentlyMerchant.class);
    }

    /**
     * Returns null, not an empty list, when nothing is stored. Otherwise it returns a new
     * modifiable ArrayList of the parsed strings.
     */
    public static ArrayList loadRemovedIds(SettingsStore settingsStore) {
        String listJson = settingsStore.getString("oldVersionRemovedMerchantIdList", "");
        if (listJson.isEmpty()) {
            return null;
        }
        String[] merchantIds = Json.getGson().fromJson(listJson, String[].class);
        return new ArrayList(Arrays.asList(merchantIds));
    }

    /**
     * A null list leaves the stored value as it was. An empty list is written as "[]", which
     * loadRemovedIds reads back as an empty list instead of null.
     */
    public static void saveRemovedIds(List<String> ids, SettingsStore settingsStore) {
        if (ids == null) {
            return;
        }
        String listJson = Json.getGson().toJson(ids.toArray(new String[ids.size()]), String[].class);
        settingsStore.putString2("oldVersionRemovedMerchantIdList", listJson);
    }

    /**
     * Issues one UPDATE per active row other than the given one. change_count is raised only on
     * rows that were default. A SQLException stops the remaining updates and is logged.
     */
    public final void clearOtherDefaults(FrequentlyMerchant insertedMerchant) {
        try {
            List<FrequentlyMerchant> merchants = query2(newQueryBuilder()
                    .where()
                    .ne("id", insertedMerchant.getId())
                    .and()
                    .eq("is_removed", false)
                    .prepare());
            for (FrequentlyMerchant merchant : merchants) {
                UpdateBuilder updateBuilder = newUpdateBuilder();
                updateBuilder.where().eq("id", merchant.getId());
                updateBuilder.updateColumnValue("is_default", false);
                if (merchant.isDefault()) {
                    updateBuilder.updateColumnValue("change_count", merchant.getChangeCount() + 1);
                }
                updatePrepared(updateBuilder.prepare());
            }
        } catch (SQLException exception) {
            AppLogger.logException(exception);
        }
    }

    /**
     * When setDefault is true, the stored default flag is kept, and each non-empty stored name is
     * copied on its own, not as a pair.
     */
    public synchronized void saveMerchant(FrequentlyMerchant merchant, boolean setDefault, boolean sub) {
        if (merchant == null) {
            return;
        }
        List<FrequentlyMerchant> merchants = getActiveMerchants();
        // Saving returns silently when another active row with a different id already has this
        // merchant code. Re-saving the same row is still allowed.
        for (FrequentlyMerchant m : merchants) {
            if (m.getMerchantCode().equals(merchant.getMerchantCode()) &&
                    m.getId() != merchant.getId())
                return; // We should not put duplicate merchant into list.
        }

        // An empty or null unique id is built with KeyUtils.joinWithUnderscore from the company id
        // and the merchant code.
        if (merchant.getUniqueMerchantId() == null || merchant.getUniqueMerchantId().isEmpty()) {
            merchant.setUniqueMerchantId(KeyUtils.joinWithUnderscore(merchant.getMerchantCompanyId(), merchant.getMerchantCode()));
        }

        // The lookup matches getValue() against unique_merchant_id and includes removed rows. The
        // found id is copied so createOrUpdate2 updates that row.
        FrequentlyMerchant currentMerchant = findByUniqueId(merchant.getValue());
        if (currentMerchant != null) {
            merchant.setId(currentMerchant.getId());
            if (setDefault) {
                merchant.setDefault(currentMerchant.isDefault());
                if (!StringUtils.isEmpty(currentMerchant.getName(true))) {
                    merchant.setName(currentMerchant.getName(true), true);
                }
                if (!StringUtils.isEmpty(currentMerchant.getName(false))) {
                    merchant.setName(currentMerchant.getName(false), false);
                }
            }
        }
        // A removed record with this key is replaced by the given merchant as active.
        if (merchant.getValue() != null && merchant.getValue().length() > 0 && currentMerchant != null && currentMerchant.isRemoved()) {
            // Unlike the card and phone DAOs, this path stores the incoming merchant. It clears
            // the removed flag and takes its change count from the removed row. If an exception is
            // thrown, it is logged and the normal save below runs.
            try {
                deleteById(currentMerchant.getId());
                merchant.setRemoved(false);
                merchant.setChangeCount(currentMerchant.getChangeCount());
                createOrUpdate2(merchant);
                if (merchant.isDefault()) {
                    clearOtherDefaults(merchant);
                }
                return;
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // The counter rises only for a new merchant or one that isSameMerchant reports as changed.
        if (currentMerchant == null || !currentMerchant.isSameMerchant(merchant)) {
            merchant.setChangeCount(merchant.getChangeCount() + 1);
        }
        createOrUpdate2(merchant);
        if (merchant.isDefault()) {
            clearOtherDefaults(merchant);
        }
    }

    /**
     * Soft delete. A SQLException is logged and not rethrown.
     */
    public void markRemoved(FrequentlyMerchant merchant) {
        try {
            markRemovedById(merchant.getId());
        } catch (SQLException exception) {
            AppLogger.logException(exception);
        }
    }

    /**
     * A single UPDATE that sets is_removed; change_count stays the same.
     */
    public void markRemovedById(long merchantId) throws SQLException {
        UpdateBuilder updateBuilder = newUpdateBuilder();
        updateBuilder.where().eq("id", merchantId);
        updateBuilder.updateColumnValue("is_removed", true);
        updatePrepared(updateBuilder.prepare());
    }

    /**
     * A hard delete of the row. Unlike the soft delete, the row cannot be revived afterwards.
     */
    public void deleteById(long merchantId) throws SQLException {
        DeleteBuilder deleteBuilder = newDeleteBuilder();
        deleteBuilder.where().eq("id", merchantId);
        deletePrepared(deleteBuilder.prepare());
    }

    /**
     * On a SQL error this returns an empty list, so callers cannot tell an error apart from having
     * no merchants.
     */
    public List<FrequentlyMerchant> getActiveMerchants() {
        try {
            return query2(newQueryBuilder()
                    .where()
                    .eq("is_removed", false)
                    .prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return new ArrayList<>();
        }
    }

    /**
     * Also matches removed rows. Returns null both on a miss and on a SQL error.
     */
    public FrequentlyMerchant findByUniqueId(String uniqueMerchantId) {
        try {
            return (FrequentlyMerchant) queryForFirst2(newQueryBuilder()
                    .where()
                    .eq("unique_merchant_id", uniqueMerchantId)
                    .prepare());
        } catch (SQLException exception) {
            AppLogger.logException(exception);
            return null;
        }
    }

    public FrequentlyMerchant findActiveByUniqueId(String uniqueMerchantId) {
        StatementBuilder<FrequentlyMerchant, Long> statementBuilder = newQueryBuilder();
        try {
            return (FrequentlyMerchant) queryForFirst2(statementBuilder.where()
                    .eq("unique_merchant_id", uniqueMerchantId)
                    .and()
                    .eq("is_removed", false)
                    .prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    /**
     * Deletes rows whose is_removed is false and whose change_count is 0 or lower. Rows marked
     * removed are kept.
     */
    public void purgeRemoved() {
        try {
            DeleteBuilder deleteBuilder = newDeleteBuilder();
            deleteBuilder.where()
                    .eq("is_removed", false)
                    .and()
                    .le("change_count", 0);
            deletePrepared(deleteBuilder.prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Inserts only when no row, removed or not, has this unique id. Exceptions are logged.
     */
    public void insertIfAbsent(FrequentlyMerchant frequentlyMerchant) {
        try {
            FrequentlyMerchant merchant = findByUniqueId(frequentlyMerchant.getValue());
            if (merchant == null) {
                createOrUpdate2(frequentlyMerchant);
                if (frequentlyMerchant.isDefault()) {
                    clearOtherDefaults(frequentlyMerchant);
                }
            }
        }
        catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Lowers change_count by count, so 4 with count 1 becomes 3. An unknown id does nothing.
     */
    public void decrementCount(long id, int count) {
        try {
            FrequentlyMerchant merchant = (FrequentlyMerchant) queryForFirst2(newQueryBuilder()
                    .where()
                    .eq("id", id)
                    .prepare());
            if (merchant != null) {
                merchant.setChangeCount(merchant.getChangeCount() - count);
                update2(merchant);
            }
        } catch (SQLException exception) {
            AppLogger.logException(exception);
        }
    }
}
