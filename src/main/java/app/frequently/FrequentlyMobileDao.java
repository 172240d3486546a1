/*
 * Keeps frequently used mobile numbers in an EncryptedDao, choosing rows with in-memory
 * findAll().where(...) predicates rather than SQL conditions. It uses the same soft-delete scheme:
 * remove flags is_removed, and save restores a removed row that holds the same number. Saves raise
 * change counts, and removeInvalid deletes active rows whose count is zero or below. Making an
 * entry default clears the flag on every other active entry, because no type is tracked here.
 */
package app.frequently;

import app.text.StringUtils;

import db.dao.EncryptedDao;

import ir.welvotra.android.frequently.entity.FrequentlyMobile;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import app.logging.AppLogger;

import app.text2.TextFilter;

import di.module.AppDatabaseHelper;

public final class FrequentlyMobileDao extends EncryptedDao {
    public FrequentlyMobileDao(TextFilter textFilter, AppDatabaseHelper helper) {
        super(textFilter, helper, FrequentlyMobile.class);
    }

    /**
     * Returns the first row with an equal number, removed or not; returns null if none matches.
     */
    public FrequentlyMobile findByValue(String value) {
        return (FrequentlyMobile) findAll().where(item -> ((FrequentlyMobile) item).getMobileNo().equals(value)).first();
    }

    public FrequentlyMobile findActiveByValue(String value) {
        return (FrequentlyMobile) findAll().where(item -> ((FrequentlyMobile) item).getMobileNo().equals(value)).where(item -> !((FrequentlyMobile) item).isRemoved()).first();
    }

    /**
     * Same rule as a count purge: only active rows with count at or below zero are deleted, and
     * deleteAll is skipped when none match.
     */
    public void removeInvalid() {
        List list = findAll().where(item -> !((FrequentlyMobile) item).isRemoved()).where(item -> ((FrequentlyMobile) item).getChangeCount() <= 0).execute();
        if (!list.isEmpty()) {
            deleteAll(list);
        }
    }

    /**
     * Saves only when no row, removed or not, holds this number; the count is left as given, and
     * exceptions are logged.
     */
    public void insertIfAbsent(FrequentlyMobile frequentlyMobile) {
        try {
            if (findByValue(frequentlyMobile.getMobileNo()) == null) {
                super.save(frequentlyMobile);
                if (frequentlyMobile.isDefault()) {
                    resetOtherDefaults(frequentlyMobile);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Finds the row by id alone and subtracts amount with no lower bound; for example, count 1
     * minus 2 gives -1.
     */
    public void decreaseCount(long id, int amount) {
        FrequentlyMobile frequentlyMobile = (FrequentlyMobile) findAll().where(item -> ((FrequentlyMobile) item).getId() == id).first();
        if (frequentlyMobile != null) {
            frequentlyMobile.setChangeCount(frequentlyMobile.getChangeCount() - amount);
            update2(frequentlyMobile);
        }
    }

    /**
     * Each active row with a different id is set not default and updated, even if it already was
     * not default; a row that was default also gets its count raised by one.
     */
    public final void resetOtherDefaults(FrequentlyMobile frequentlyMobile) {
        List list = findAll().where(item -> ((FrequentlyMobile) item).getId() != frequentlyMobile.getId()).where(item -> !((FrequentlyMobile) item).isRemoved()).execute();
        for (FrequentlyMobile other : (Iterable<FrequentlyMobile>) list) {
            if (other.isDefault()) {
                other.setChangeCount(other.getChangeCount() + 1);
            }
            other.setDefault(false);
            update2(other);
        }
    }

    /**
     * Null does nothing. The loop first scans active rows and returns without saving if another id
     * already holds this number. Example: an active id 5 has the number and the caller passes id
     * 0, so nothing is written. Only after the scan finds no such row does the merge, restore or
     * plain save below run.
     */
    public void save(FrequentlyMobile mobile, boolean copyExisting) {
        if (mobile == null) {
            return;
        }
        Iterator<FrequentlyMobile> it = getAllActive().iterator();
        while (true) {
            if (!it.hasNext()) {
                FrequentlyMobile findByValue = findByValue(mobile.getMobileNo());
                if (findByValue != null) {
                    mobile.setId(findByValue.getId());
                    if (copyExisting) {
                        mobile.setDefault(findByValue.isDefault());
                        if (!StringUtils.isEmpty(findByValue.getName(true))) {
                            mobile.setName(findByValue.getName(true), true);
                        }
                        if (!StringUtils.isEmpty(findByValue.getName(false))) {
                            mobile.setName(findByValue.getName(false), false);
                        }
                    }
                }
                // Restore path: the removed row is deleted, saved again as not removed with its
                // count unchanged, and its default reset is run. On an exception, mobile becomes
                // target, which is the stored row once target was reassigned, and the plain save
                // below runs.
                if (mobile.getMobileNo() != null && !mobile.getMobileNo().isEmpty() && findByValue != null && findByValue.isRemoved()) {
                    // Once the removed entry has been reset, it stands in for the given one
                    FrequentlyMobile target = mobile;
                    try {
                        deleteById(findByValue.getId());
                        findByValue.setRemoved(false);
                        findByValue.setChangeCount(findByValue.getChangeCount());
                        target = findByValue;
                        super.save(findByValue);
                        if (findByValue.isDefault()) {
                            resetOtherDefaults(findByValue);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        mobile = target;
                        AppLogger.logException(e);
                    }
                }
                // The count rises only when there is no stored row or isEqualTo finds a
                // difference, so re-saving an unchanged entry keeps its count.
                if (findByValue == null || !findByValue.isEqualTo(mobile)) {
                    mobile.setChangeCount(mobile.getChangeCount() + 1);
                }
                super.save(mobile);
                if (mobile.isDefault()) {
                    resetOtherDefaults(mobile);
                    return;
                }
                return;
            }
            FrequentlyMobile next = it.next();
            // Another active entry already holds this number
            if (next.getMobileNo().equals(mobile.getMobileNo()) && next.getId() != mobile.getId()) {
                return;
            }
        }
    }

    /**
     * Soft-deletes by id; the argument must be non-null, and errors are only logged.
     */
    public void remove(FrequentlyMobile mobile) {
        try {
            markRemoved(mobile.getId());
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Flags every row with this id as removed and updates each row in turn.
     */
    public void markRemoved(long id) throws SQLException {
        Iterator it = findAll().where(item -> ((FrequentlyMobile) item).getId() == id).execute().iterator();
        while (it.hasNext()) {
            FrequentlyMobile frequentlyMobile = (FrequentlyMobile) it.next();
            frequentlyMobile.setRemoved(true);
            update2(frequentlyMobile);
        }
    }

    /**
     * Hard-deletes all rows with this id, and skips deleteAll when there are none.
     */
    public void deleteById(long id) {
        List list = findAll().where(item -> ((FrequentlyMobile) item).getId() == id).execute();
        if (!list.isEmpty()) {
            deleteAll(list);
        }
    }

    /**
     * Returns every row not flagged removed.
     */
    public List getAllActive() {
        return findAll().where(item -> !((FrequentlyMobile) item).isRemoved()).execute();
    }
}
