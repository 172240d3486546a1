/*
 * Stores frequently used phone numbers through an encrypted DAO, matching records by exact phone
 * number and soft-deleting them through a removed flag. savePhone merges with any stored record
 * and revives a removed one with its change count raised. It counts a change when isEqualTo
 * reports a difference, and it clears the default flag on other active phones when the saved phone
 * is default. decrementUsage lowers the change counter, and removeInvalid hard-deletes active
 * phones whose counter has reached zero or below.
 */
package app.frequently;

import db.dao.EncryptedDao;
import app.text2.TextFilter;
import ir.welvotra.android.frequently.entity.FrequentlyPhone;
import app.logging.AppLogger;
import di.module.AppDatabaseHelper;
import app.text.StringUtils;

import java.sql.SQLException;
import java.util.List;

public final class FrequentlyPhoneDao extends EncryptedDao {
    public FrequentlyPhoneDao(TextFilter textFilter, AppDatabaseHelper helper) {
        super(textFilter, helper, FrequentlyPhone.class);
    }

    /**
     * Also matches removed records.
     */
    public FrequentlyPhone findByNumber(final String str) {
        return (FrequentlyPhone) findAll()
                .where(p -> ((FrequentlyPhone) p).getPhoneNo().equals(str))
                .first();
    }

    public FrequentlyPhone findActiveByNumber(String phoneNo) {
        return (FrequentlyPhone) findAll()
                .where(p -> ((FrequentlyPhone) p).getPhoneNo().equals(phoneNo))
                .where(p -> !((FrequentlyPhone) p).isRemoved())
                .first();
    }

    /**
     * Only active records with a change count of 0 or less are deleted. Removed records stay.
     */
    public void removeInvalid() {
        List<FrequentlyPhone> records = findAll()
                .where(p -> !((FrequentlyPhone) p).isRemoved())
                .where(p -> ((FrequentlyPhone) p).getChangeCount() <= 0)
                .execute();
        if (!records.isEmpty())
            deleteAll(records);
    }

    /**
     * Inserts only when no record, removed or not, has this number. Exceptions are logged.
     */
    public void insertIfAbsent(FrequentlyPhone phone) {
        try {
            FrequentlyPhone existing = findByNumber(phone.getPhoneNo());
            if (existing == null) {
                super.save(phone);
                if (phone.isDefault())
                    clearDefaults(phone);
            }
        }
        catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Subtracts count from the change count, so 2 with count 2 becomes 0, which makes the phone
     * eligible for removeInvalid.
     */
    public void decrementUsage(long id, int count) {
        FrequentlyPhone phoneEntity = (FrequentlyPhone) findAll()
                .where(p -> ((FrequentlyPhone) p).getId() == id)
                .first();
        if (phoneEntity != null) {
            phoneEntity.setChangeCount(phoneEntity.getChangeCount() - count);
            update2(phoneEntity);
        }
    }

    /**
     * Records that were default get their change count raised by one. Every other active phone is
     * still written back with default off.
     */
    public final void clearDefaults(FrequentlyPhone exceptPhone) {
        List<FrequentlyPhone> others = findAll()
                .where(p -> ((FrequentlyPhone) p).getId() != exceptPhone.getId())
                .where(p -> !((FrequentlyPhone) p).isRemoved())
                .execute();
        for (FrequentlyPhone other : others) {
            if (other.isDefault())
                other.setChangeCount(other.getChangeCount() + 1);
            other.setDefault(false);
            update2(other);
        }
    }

    /**
     * When z is true, the stored default flag and each non-empty stored name are kept.
     */
    public synchronized void savePhone(FrequentlyPhone phoneEntity, boolean z) {
        if (phoneEntity == null) {
            return;
        }
        FrequentlyPhone x = findByNumber(phoneEntity.getPhoneNo());
        if (x != null) {
            phoneEntity.setId(x.getId());
            if (z) {
                phoneEntity.setDefault(x.isDefault());
                if (!StringUtils.isEmpty(x.getName(true))) {
                    phoneEntity.setName(x.getName(true), true);
                }
                if (!StringUtils.isEmpty(x.getName(false))) {
                    phoneEntity.setName(x.getName(false), false);
                }
            }
        }
        // A removed record with this number is stored again as active.
        if (phoneEntity.getPhoneNo() != null && !phoneEntity.getPhoneNo().isEmpty() && x != null && x.isRemoved()) {
            // The stored record is deleted and saved again with its count raised by one, for
            // example 3 to 4, and the incoming values are discarded. If an exception is thrown, it
            // is logged and the normal save runs.
            try {
                deleteById(x.getId());
                x.setRemoved(false);
                x.setChangeCount(x.getChangeCount() + 1);
                phoneEntity = x;
                super.save(x);
                if (x.isDefault()) {
                    clearDefaults(x);
                }
                return;
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // Re-saving a phone that isEqualTo reports as unchanged leaves its counter as it was.
        if (x == null || !x.isEqualTo(phoneEntity)) {
            phoneEntity.setChangeCount(phoneEntity.getChangeCount() + 1);
        }
        super.save(phoneEntity);
        if (phoneEntity.isDefault()) {
            clearDefaults(phoneEntity);
        }
    }

    public void deletePhone(FrequentlyPhone phone) {
        try {
            markRemoved(phone.getId());
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Unlike the card DAO, no listener is notified here. The change count stays the same.
     */
    public void markRemoved(final long id) throws SQLException {
        List<FrequentlyPhone> records = findAll()
                .where(p -> ((FrequentlyPhone) p).getId() == id)
                .execute();
        for (FrequentlyPhone phoneEntity : records) {
            phoneEntity.setRemoved(true);
            update2(phoneEntity);
        }
    }

    /**
     * This is a hard delete. If no record matches, nothing happens.
     */
    public void deleteById(long id) {
        List<FrequentlyPhone> records = findAll()
                .where(p -> ((FrequentlyPhone) p).getId() == id)
                .execute();
        if (!records.isEmpty())
            deleteAll(records);
    }

    public List<FrequentlyPhone> getActivePhones() {
        return findAll()
                .where(p -> !((FrequentlyPhone) p).isRemoved())
                .execute();
    }
}
