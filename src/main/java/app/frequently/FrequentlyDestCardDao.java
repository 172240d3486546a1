/*
 * Stores frequently used destination cards through an encrypted DAO, matching records by card
 * value and keeping a change counter on each one. saveCard merges an incoming card with any stored
 * record, revives a soft-deleted one, and raises the counter only when the content differs. After
 * a default card is saved, clearDefaults turns off the default flag on the other active cards.
 * Deletion is normally soft: markRemoved sets the removed flag, and the listing queries filter
 * those rows out. An optional ChangeListener gets onOpen after a new or changed card is saved and
 * onClose after a removal.
 */
package app.frequently;

import db.dao.EncryptedDao;
import database.Param;
import events.ChangeListener;
import app.text2.TextFilter;
import ir.welvotra.android.frequently.entity.FrequentlyDestCard;
import app.logging.AppLogger;
import di.module.AppDatabaseHelper;
import app.text.StringUtils;

import java.sql.SQLException;
import java.util.List;

public class FrequentlyDestCardDao extends EncryptedDao {
    /**
     * Null means no notifications. It can also be replaced through setListener.
     */
    public ChangeListener listener = null;

    public FrequentlyDestCardDao(TextFilter textFilter, AppDatabaseHelper helper) {
        super(textFilter, helper, FrequentlyDestCard.class);
    }

    /**
     * Compares cards by id, so the given card must already have its id. A card that was default
     * gets its change count raised by one; a card that was not default is still written back, but
     * its counter stays the same. Removed cards are not touched and keep whatever default flag
     * they had.
     */
    public final void clearDefaults(FrequentlyDestCard card) {
        List<FrequentlyDestCard> others = findAll()
                .where(p -> ((FrequentlyDestCard) p).getId() != card.getId())
                .where(p -> !((FrequentlyDestCard) p).isRemoved())
                .execute();
        for (FrequentlyDestCard other : others) {
            if (other.isDefault()) {
                other.setChangeCount(other.getChangeCount() + 1);
            }
            other.setDefault(false);
            update2(other);
        }
    }

    /**
     * When z is true, the stored record's default flag and names are kept, and the larger usage
     * values win. For example, incoming usedCount 2 against stored 5 is saved as 5. When z is
     * false, only the id is taken from the stored record.
     */
    public synchronized void saveCard(FrequentlyDestCard card, boolean z) {
        if (card == null) {
            return;
        }
        // This lookup also finds removed records, so a soft-deleted card with the same value is
        // reused instead of duplicated.
        FrequentlyDestCard existingCard = findByValue(card.getValue());
        if (existingCard != null) {
            // Copying the id makes the later save update the stored row instead of inserting a new
            // one.
            card.setId(existingCard.getId());
            if (z) {
                card.setDefault(existingCard.isDefault());
                // Names are copied only when both stored names are non-empty. If either one is
                // empty, the incoming names are kept.
                if (!StringUtils.isEmpty(existingCard.getName(true)) && !StringUtils.isEmpty(existingCard.getName(false))) {
                    card.setName(existingCard.getName(true), true);
                    card.setName(existingCard.getName(false), false);
                }
                if (card.getLastUsageTime() < existingCard.getLastUsageTime()) {
                    card.setLastUsageTime(existingCard.getLastUsageTime());
                }
                if (card.getUsedCount() < existingCard.getUsedCount()) {
                    card.setUsedCount(existingCard.getUsedCount());
                }
            }
        }
        // A removed record with this card number is stored again as active.
        if (card.getValue() != null && !card.getValue().isEmpty() && existingCard != null && existingCard.isRemoved()) {
            // In this path the stored record, not the incoming card, is deleted and written again,
            // so the incoming field values are discarded. The early return skips the counter bump
            // and the listener. If an exception is thrown, it is logged and the normal save below
            // runs instead.
            try {
                deleteById(existingCard.getId());
                existingCard.setRemoved(false);
                existingCard.setChangeCount(existingCard.getChangeCount());
                card = existingCard;
                super.save(existingCard);
                if (existingCard.isDefault()) {
                    clearDefaults(existingCard);
                }
                return;
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // Re-saving a card that isSameCard reports as unchanged leaves its change count as it was.
        if (existingCard == null || !existingCard.isSameCard(card)) {
            card.setChangeCount(card.getChangeCount() + 1);
        }
        super.save(card);
        // The listener fires under the same new-or-changed condition used for the counter bump.
        if (existingCard == null || !existingCard.isSameCard(card)) {
            if (listener != null) {
                listener.onOpen();
            }
        }
        // Runs after the save so the card carries its stored id, which clearDefaults uses to
        // exclude it.
        if (card.isDefault()) {
            clearDefaults(card);
        }
    }

    /**
     * A SQLException from the soft delete is logged and not rethrown.
     */
    public void deleteCard(FrequentlyDestCard card) {
        try {
            markRemoved(card.getId());
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Only the removed flag changes; the change count stays the same. onClose fires even if no
     * record has this id.
     */
    public void markRemoved(long id) throws SQLException {
        List<FrequentlyDestCard> cards = findAll()
                .where(p -> ((FrequentlyDestCard) p).getId() == id)
                .execute();
        for (FrequentlyDestCard card : cards) {
            card.setRemoved(true);
            update2(card);
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * This is a hard delete. If no record matches, nothing is deleted.
     */
    public void deleteById(long id) {
        List<FrequentlyDestCard> records = findAll()
                .where(p -> ((FrequentlyDestCard) p).getId() == id)
                .execute();
        if (!records.isEmpty()) {
            deleteAll(records);
        }
    }

    /**
     * Pinned cards (pinTime not 0) come first, ordered by pin_time. Unpinned cards are appended
     * after them, ordered by used_count and then lastUsageTime. Because the two results are joined
     * in this order, a pinned card always comes before an unpinned one, whatever its usage.
     */
    public List<FrequentlyDestCard> getSortedCards() {
        List<FrequentlyDestCard> result = queryOrdered(new Param("pin_time"))
                .where(p -> ((FrequentlyDestCard) p).getPinTime() != 0)
                .where(p -> !((FrequentlyDestCard) p).isRemoved())
                .execute();
        result.addAll(queryOrdered(new Param("used_count", false),
                new Param("lastUsageTime", false))
                .where(p -> ((FrequentlyDestCard) p).getPinTime() == 0)
                .where(p -> !((FrequentlyDestCard) p).isRemoved())
                .execute());
        return result;
    }

    public List<FrequentlyDestCard> getActiveCards() {
        return findAll()
                .where(p -> !((FrequentlyDestCard) p).isRemoved())
                .execute();
    }

    /**
     * The value must match exactly, dashes included. Unlike findByValue, removed records are
     * skipped.
     */
    public FrequentlyDestCard findActiveByValue(String cardNumber) {
        return (FrequentlyDestCard) findAll()
                .where(p -> ((FrequentlyDestCard) p).getValue().equals(cardNumber))
                .where(p -> !((FrequentlyDestCard) p).isRemoved())
                .first();
    }

    public FrequentlyDestCard findByValue(String cardNumber) {
        return (FrequentlyDestCard) findAll()
                .where(p -> ((FrequentlyDestCard) p).getValue().equals(cardNumber))
                .first();
    }

    /**
     * Counts active cards with a positive pin time. The ordering passed to the query does not
     * change the count.
     */
    public int countPinned() {
        List<FrequentlyDestCard> records = queryOrdered(new Param("pin_time", false))
                .where(p -> ((FrequentlyDestCard) p).getPinTime() > 0)
                .where(p -> !((FrequentlyDestCard) p).isRemoved())
                .execute();
        return records.size();
    }

    /**
     * Pins the card by setting its pin time to the current time. The new count comes from
     * findById, so a stored count of 3 becomes 4. If the id is unknown, nothing is updated.
     */
    public void markUsed(long id) {
        FrequentlyDestCard card = findById(id);
        int changesCount = card == null ? 0 : card.getChangeCount();
        List<FrequentlyDestCard> cards = findAll()
                .where(p -> ((FrequentlyDestCard) p).getId() == id)
                .execute();
        for (FrequentlyDestCard c : cards) {
            c.setPinTime(System.currentTimeMillis());
            c.setChangeCount(changesCount + 1);
            update2(c);
        }
    }

    public FrequentlyDestCard findById(long id) {
        return (FrequentlyDestCard) findAll()
                .where(p -> ((FrequentlyDestCard) p).getId() == id)
                .first();
    }

    /**
     * Inserts only when no record, removed or not, has this value. An existing record is left as
     * it is, and exceptions are logged.
     */
    public void insertIfAbsent(FrequentlyDestCard card) {
        try {
            FrequentlyDestCard existing = findByValue(card.getValue());
            if (existing == null) {
                super.save(card);
                if (card.isDefault()) {
                    clearDefaults(card);
                }
            }
        }
        catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Dashes are stripped before matching, so "1234-5678" looks up "12345678". The used count is
     * overwritten, not added to. Every matching record gets the first match's change count plus
     * one.
     */
    public void setCardDetail(String cardNumber, int count) {
        String normalizedNumber = cardNumber.replace("-", "");
        FrequentlyDestCard card = findByValue(normalizedNumber);
        int changesCount = card == null ? 0 : card.getChangeCount();
        List<FrequentlyDestCard> entities = findAll()
                .where(p -> ((FrequentlyDestCard) p).getValue().equals(normalizedNumber))
                .execute();
        for (FrequentlyDestCard entity : entities) {
            entity.setUsedCount(count);
            entity.setChangeCount(changesCount + 1);
            update2(entity);
        }
    }

    /**
     * Subtracts count from the change count, so 5 with count 2 becomes 3. The result can drop to
     * zero or below. An unknown id does nothing.
     */
    public void decrementCount(long id, int count) {
        FrequentlyDestCard card = (FrequentlyDestCard) findAll()
                .where(p -> ((FrequentlyDestCard) p).getId() == id)
                .first();
        if (card != null) {
            card.setChangeCount(card.getChangeCount() - count);
            update2(card);
        }
    }

    /**
     * Setting pin time to 0 moves the card into the unpinned group of getSortedCards and removes
     * it from countPinned.
     */
    public void resetUsage(long id) {
        FrequentlyDestCard card = findById(id);
        int changesCount = card == null ? 0 : card.getChangeCount();
        List<FrequentlyDestCard> entities = findAll()
                .where(p -> ((FrequentlyDestCard) p).getId() == id)
                .execute();
        for (FrequentlyDestCard entity : entities) {
            entity.setPinTime(0);
            entity.setChangeCount(changesCount + 1);
            update2(entity);
        }
    }
}
