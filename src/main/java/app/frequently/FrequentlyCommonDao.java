/*
 * Stores and looks up frequently used entries keyed by type and value, using ORMLite query, update
 * and delete builders on a BaseDao. Removal is soft: markRemoved sets is_removed, and saving the
 * same type and value later brings that row back instead of adding a second one. Saves raise
 * change_count, and purgeUnused deletes active rows whose count is zero or below. When a saved row
 * is default, resetOtherDefaults clears is_default on the other active rows of that type. SQL
 * errors are logged through AppLogger, not thrown, except from markRemoved and deleteByIdAndType.
 */
package app.frequently;

import app.text.StringUtils;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import ir.welvotra.android.frequently.entity.FrequentlyCommon;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import app.logging.AppLogger;

import db.dao.BaseDao;

import di.module.AppDatabaseHelper;

public final class FrequentlyCommonDao extends BaseDao {
    public FrequentlyCommonDao(AppDatabaseHelper helper) {
        super(helper, FrequentlyCommon.class);
    }

    /**
     * Queries the active rows of the given type whose id differs from frequentlyCommon's, then
     * updates each by id with its own prepared statement, setting is_default to false. A row that
     * was default also gets change_count raised by one. Example: A (default, count 3) and B (count
     * 1), then C becomes default: A ends not default with count 4, and B is rewritten as not
     * default with count 1.
     */
    public final void resetOtherDefaults(int type, FrequentlyCommon frequentlyCommon) {
        try {
            StatementBuilder newQueryBuilder = newQueryBuilder();
            for (FrequentlyCommon other : (List<FrequentlyCommon>) query2(newQueryBuilder.where().eq("type", Integer.valueOf(type)).and().ne("id", Long.valueOf(frequentlyCommon.getId())).and().eq("is_removed", false).prepare())) {
                UpdateBuilder newUpdateBuilder = newUpdateBuilder();
                newUpdateBuilder.where().eq("id", Long.valueOf(other.getId()));
                newUpdateBuilder.updateColumnValue("is_default", false);
                if (other.isDefault()) {
                    newUpdateBuilder.updateColumnValue("change_count", Integer.valueOf(other.getChangeCount() + 1));
                }
                updatePrepared(newUpdateBuilder.prepare());
            }
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Synchronized on the DAO, so two saveCommon calls run one after another; the other methods
     * are not synchronized. A null frequentlyCommon does nothing. If an active row has the same
     * type and value, its id is taken so the write updates that row. With copyExisting, that row's
     * default flag and names are also carried over.
     */
    public synchronized void saveCommon(int type, FrequentlyCommon frequentlyCommon, boolean copyExisting, boolean flag) {
        if (frequentlyCommon != null) {
            FrequentlyCommon findActiveByValue = findActiveByValue(frequentlyCommon.getType(), frequentlyCommon.getValue());
            if (findActiveByValue != null) {
                frequentlyCommon.setId(findActiveByValue.getId());
                if (copyExisting) {
                    frequentlyCommon.setDefault(findActiveByValue.isDefault());
                    // Only non-empty stored names are copied, so a blank stored name never
                    // overwrites the caller's.
                    if (!StringUtils.isEmpty(findActiveByValue.getName(true))) {
                        frequentlyCommon.setName(findActiveByValue.getName(true), true);
                    }
                    if (!StringUtils.isEmpty(findActiveByValue.getName(false))) {
                        frequentlyCommon.setName(findActiveByValue.getName(false), false);
                    }
                }
            }
            // Either restores a removed row with this value or writes the entity with change_count
            // raised by one.
            updateCommon(frequentlyCommon, flag);
            // Use the stored row, which may be a restored entry rather than the caller's entity.
            if (!StringUtils.isEmpty(frequentlyCommon.getValue())) {
                FrequentlyCommon saved = findActiveByValue(frequentlyCommon.getType(), frequentlyCommon.getValue());
                if (saved != null) {
                    frequentlyCommon = saved;
                }
            }
            // The default reset uses the type argument, not the entity's own type.
            if (frequentlyCommon.isDefault()) {
                resetOtherDefaults(type, frequentlyCommon);
            }
        }
    }

    /**
     * For a non-empty value, looks up a row with the same type and value whether it is removed or
     * not. If that row is removed, it is deleted by id and type and written again with is_removed
     * false and its count unchanged, and it replaces the argument. If deleteByIdAndType throws,
     * restored stays false and the caller's entity is written instead. A null entity causes no
     * write.
     */
    public void updateCommon(FrequentlyCommon frequentlyCommon, boolean flag) {
        boolean restored = false;
        if (frequentlyCommon != null && frequentlyCommon.getValue() != null && frequentlyCommon.getValue().length() > 0) {
            FrequentlyCommon findByTypeAndValue = findByTypeAndValue(frequentlyCommon.getType(), frequentlyCommon.getValue());
            if (findByTypeAndValue != null && findByTypeAndValue.isRemoved()) {
                // A removed entry with the same value is brought back instead of adding a new one
                try {
                    deleteByIdAndType(findByTypeAndValue.getId(), findByTypeAndValue.getType());
                    findByTypeAndValue.setRemoved(false);
                    findByTypeAndValue.setChangeCount(findByTypeAndValue.getChangeCount());
                    restored = true;
                    super.createOrUpdate2(findByTypeAndValue);
                    frequentlyCommon = findByTypeAndValue;
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }
        // This is the plain path: the count goes up by one per save. Example: count 2 becomes 3,
        // then createOrUpdate2 inserts or updates by id.
        if (!restored && frequentlyCommon != null) {
            frequentlyCommon.setChangeCount(frequentlyCommon.getChangeCount() + 1);
            super.createOrUpdate2(frequentlyCommon);
        }
    }

    /**
     * Soft-deletes by id; the argument must be non-null, and SQL errors are only logged.
     */
    public void removeCommon(FrequentlyCommon frequentlyCommon) {
        try {
            markRemoved(frequentlyCommon.getId());
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Keeps the row but flags it removed, so active queries skip it and a later save of the same
     * value can restore it; SQL errors reach the caller.
     */
    public void markRemoved(long id) throws SQLException {
        UpdateBuilder newUpdateBuilder = newUpdateBuilder();
        newUpdateBuilder.where().eq("id", Long.valueOf(id));
        newUpdateBuilder.updateColumnValue("is_removed", true);
        updatePrepared(newUpdateBuilder.prepare());
    }

    /**
     * Hard delete; both id and type must match.
     */
    public void deleteByIdAndType(long id, int type) throws SQLException {
        DeleteBuilder newDeleteBuilder = newDeleteBuilder();
        newDeleteBuilder.where().eq("id", Long.valueOf(id)).and().eq("type", Integer.valueOf(type));
        deletePrepared(newDeleteBuilder.prepare());
    }

    /**
     * Includes removed rows. Returns null on SQL error, unlike getActiveByType's empty list, so
     * callers must check for null.
     */
    public List getAllByType(int type) {
        try {
            StatementBuilder newQueryBuilder = newQueryBuilder();
            return query2(newQueryBuilder.where().eq("type", Integer.valueOf(type)).prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    public List getActiveByType(int type) {
        try {
            StatementBuilder newQueryBuilder = newQueryBuilder();
            return query2(newQueryBuilder.where().eq("type", Integer.valueOf(type)).and().eq("is_removed", false).prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Returns the first match whether removed or not; returns null when there is none or on error.
     */
    public FrequentlyCommon findByTypeAndValue(int type, String value) {
        try {
            StatementBuilder newQueryBuilder = newQueryBuilder();
            return (FrequentlyCommon) queryForFirst2(newQueryBuilder.where().eq("value", value).and().eq("type", Integer.valueOf(type)).prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    /**
     * Returns the first non-removed match; returns null when there is none or on error.
     */
    public FrequentlyCommon findActiveByValue(int type, String value) {
        StatementBuilder newQueryBuilder = newQueryBuilder();
        try {
            return (FrequentlyCommon) queryForFirst2(newQueryBuilder.where().eq("type", Integer.valueOf(type)).and().eq("value", value).and().eq("is_removed", false).prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    /**
     * Returns the first active default row of the type, or null.
     */
    public FrequentlyCommon findDefaultByType(int type) {
        StatementBuilder newQueryBuilder = newQueryBuilder();
        try {
            return (FrequentlyCommon) queryForFirst2(newQueryBuilder.where().eq("type", Integer.valueOf(type)).and().eq("is_default", true).and().eq("is_removed", false).prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    /**
     * Deletes only active rows with change_count at or below zero; removed rows stay whatever
     * their count. Example: active count 0 is deleted, active count 2 is kept, removed count 0 is
     * kept.
     */
    public void purgeUnused() {
        try {
            DeleteBuilder newDeleteBuilder = newDeleteBuilder();
            newDeleteBuilder.where().eq("is_removed", false).and().le("change_count", 0);
            deletePrepared(newDeleteBuilder.prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Writes only when no row of the given type, removed or not, has this value. change_count is
     * left as given here, unlike in updateCommon. Exceptions are logged.
     */
    public void insertIfAbsent(int type, FrequentlyCommon frequentlyCommon) {
        try {
            if (findByTypeAndValue(type, frequentlyCommon.getValue()) == null) {
                super.createOrUpdate2(frequentlyCommon);
                if (frequentlyCommon.isDefault()) {
                    resetOtherDefaults(type, frequentlyCommon);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Subtracts amount from change_count of the row matching both id and type, with no lower
     * bound. Example: count 2 minus 3 gives -1, and an active row at -1 is then deleted by
     * purgeUnused.
     */
    public void decreaseCount(long id, int amount, int type) {
        try {
            StatementBuilder newQueryBuilder = newQueryBuilder();
            FrequentlyCommon frequentlyCommon = (FrequentlyCommon) queryForFirst2(newQueryBuilder.where().eq("id", Long.valueOf(id)).and().eq("type", Integer.valueOf(type)).prepare());
            if (frequentlyCommon != null) {
                frequentlyCommon.setChangeCount(frequentlyCommon.getChangeCount() - amount);
                update2(frequentlyCommon);
            }
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }
}
