/*
 * Stores frequently used persons keyed by national_code, using ORMLite builders on a BaseDao.
 * Removal is soft, and saving a person whose national code belongs to a removed row restores that
 * row. Saves raise change_count when the stored data differs, and purgeUnused deletes active rows
 * with count zero or below. When a person is default, resetOtherDefaults clears the flag on every
 * other active person, since no type column is used. SQL errors are logged and turned into null or
 * no action, except from markRemoved and deleteById.
 */
package app.frequently;

import app.text.StringUtils;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import ir.welvotra.android.frequently.entity.FrequentlyPerson;

import java.sql.SQLException;
import java.util.List;

import app.logging.AppLogger;

import db.dao.BaseDao;

import di.module.AppDatabaseHelper;

public final class FrequentlyPersonDao extends BaseDao {
    public FrequentlyPersonDao(AppDatabaseHelper helper) {
        super(helper, FrequentlyPerson.class);
    }

    /**
     * Queries all active rows with a different id and updates each by id to not default; a row
     * that was default also gets change_count raised by one. Example: A (default, count 2) becomes
     * not default with count 3.
     */
    public final void resetOtherDefaults(FrequentlyPerson frequentlyPerson) {
        try {
            StatementBuilder newQueryBuilder = newQueryBuilder();
            for (FrequentlyPerson other : (List<FrequentlyPerson>) query2(newQueryBuilder.where().ne("id", Long.valueOf(frequentlyPerson.getId())).and().eq("is_removed", false).prepare())) {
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
     * Synchronized on the DAO, so save calls run one after another. Null does nothing. A row with
     * the same national code, removed or not, gives its id so the write updates it. With
     * copyExisting, the default flag, a non-empty name(true), the national code and the birth date
     * are copied from it. The birth date is copied even when empty.
     */
    public synchronized void save(FrequentlyPerson person, boolean copyExisting, boolean flag) {
        if (person != null) {
            FrequentlyPerson findByNationalCode = findByNationalCode(person.getNationalCode());
            if (findByNationalCode != null) {
                person.setId(findByNationalCode.getId());
                if (copyExisting) {
                    person.setDefault(findByNationalCode.isDefault());
                    if (!StringUtils.isEmpty(findByNationalCode.getName(true))) {
                        person.setName(findByNationalCode.getName(true), true);
                    }
                    person.setNationalCode(findByNationalCode.getNationalCode());
                    person.setBirthDate(findByNationalCode.getBirthDate());
                }
            }
            // The restore check needs a non-empty value as well as a removed stored row. On
            // success, the stored row is written back as not removed with its count unchanged, and
            // the method returns.
            if (person.getValue() != null && person.getValue().length() > 0 && findByNationalCode != null && findByNationalCode.isRemoved()) {
                // Once the removed entry has been reset, it stands in for the given one
                FrequentlyPerson target = person;
                try {
                    deleteById(findByNationalCode.getId());
                    findByNationalCode.setRemoved(false);
                    findByNationalCode.setChangeCount(findByNationalCode.getChangeCount());
                    target = findByNationalCode;
                    super.createOrUpdate2(findByNationalCode);
                    if (findByNationalCode.isDefault()) {
                        resetOtherDefaults(findByNationalCode);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    person = target;
                    AppLogger.logException(e);
                }
            }
            // The count rises only when there is no stored row or isEqualTo reports a difference.
            if (findByNationalCode == null || !findByNationalCode.isEqualTo(person)) {
                person.setChangeCount(person.getChangeCount() + 1);
            }
            super.createOrUpdate2(person);
            if (person.isDefault()) {
                resetOtherDefaults(person);
            }
        }
    }

    /**
     * Soft-deletes by id; the argument must be non-null, and errors are only logged.
     */
    public void remove(FrequentlyPerson person) {
        try {
            markRemoved(person.getId());
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Flags the row removed so active queries skip it; SQL errors reach the caller.
     */
    public void markRemoved(long id) throws SQLException {
        UpdateBuilder newUpdateBuilder = newUpdateBuilder();
        newUpdateBuilder.where().eq("id", Long.valueOf(id));
        newUpdateBuilder.updateColumnValue("is_removed", true);
        updatePrepared(newUpdateBuilder.prepare());
    }

    /**
     * Hard-deletes by id alone.
     */
    public void deleteById(long id) throws SQLException {
        DeleteBuilder newDeleteBuilder = newDeleteBuilder();
        newDeleteBuilder.where().eq("id", Long.valueOf(id));
        deletePrepared(newDeleteBuilder.prepare());
    }

    /**
     * Returns active rows, or null on SQL error, so callers must check for null.
     */
    public List getAllActive() {
        try {
            StatementBuilder newQueryBuilder = newQueryBuilder();
            return query2(newQueryBuilder.where().eq("is_removed", false).prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    /**
     * Returns the first match whether removed or not; returns null when there is none or on error.
     */
    public FrequentlyPerson findByNationalCode(String nationalCode) {
        try {
            StatementBuilder newQueryBuilder = newQueryBuilder();
            return (FrequentlyPerson) queryForFirst2(newQueryBuilder.where().eq("national_code", nationalCode).prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    /**
     * Returns the first active match; on an SQL error it returns null without logging.
     */
    public FrequentlyPerson findActiveByNationalCode(String nationalCode) {
        StatementBuilder newQueryBuilder = newQueryBuilder();
        try {
            return (FrequentlyPerson) queryForFirst2(newQueryBuilder.where().eq("national_code", nationalCode).and().eq("is_removed", false).prepare());
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Deletes active rows with change_count at or below zero; removed rows are kept.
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
}
