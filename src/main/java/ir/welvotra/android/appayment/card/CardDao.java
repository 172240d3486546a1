/*
 * Stores UserCard rows through ORMLite and keeps them in line with the card list the server sends.
 * syncCards is the entry point. First, replaceCards runs in one transaction: it resolves titles
 * and default flags against the old rows, deletes every row, and writes the new list through
 * saveCard. Then removeDuplicateCards deletes local cards without an id once a synced card covers
 * them. saveCard merges a card onto any stored row with the same CardId and fills missing titles
 * from the bank's name. Lookups log SQL errors and return an empty list or null. replaceCards and
 * the synchronous path of syncCards throw instead.
 */
package ir.welvotra.android.appayment.card;

import android.content.Context;

import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import db.dao.BaseDao;

import database.DatabaseExecutor;
import database.ResultCallback;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.Bank;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import app.base.LanguageManager;

import app.logging.AppLogger;

import app.resources10.StringResources;

import di.module.AppDatabaseHelper;

import tokenization.TokenizeTypes;

public class CardDao extends BaseDao {

    /**
     * Used only to load localized card titles, in "fa" and "en".
     */
    public final Context context;

    public CardDao(Context context, AppDatabaseHelper appDatabaseHelper) {
        super(appDatabaseHelper, UserCard.class);
        this.context = context;
    }

    /**
     * A static bridge so the background task in syncCards can call the instance method.
     */
    public static void callRemoveDuplicateCards(CardDao cardDao) {
        cardDao.removeDuplicateCards();
    }

    public static void callReplaceCards(CardDao cardDao, List list) throws SQLException {
        cardDao.replaceCards(list);
    }

    public void saveCard(UserCard userCard) {
        // If a stored card has the same CardId, this card takes over that row's id, so
        // createOrUpdate2 updates the row instead of adding a second one. Null titles are filled
        // from the stored row; non-null titles win.
        if (!(userCard == null || userCard.getCardId() == null)) {
            UserCard savedCard = findCardById(userCard.getCardId());
            if (savedCard != null) {
                userCard.setId(savedCard.getId());
                if (userCard.getTitleEn() == null) {
                    userCard.setTitleEn(savedCard.getTitleEn());
                }
                if (userCard.getTitleFa() == null) {
                    userCard.setTitleFa(savedCard.getTitleFa());
                }
            }
        }
        // Any failure while looking up the bank or its name is logged and ignored. The card is
        // still saved with its titles as they stand.
        try {
            if (!(userCard == null || userCard.getBankId() == null)) {
                int bankNameResourceId = Bank.getById(userCard.getBankId()).getBankNameResourceId();
                // If the resource id is 0 or less, the titles are left unchanged, including null
                // ones.
                if (bankNameResourceId > 0) {
                    Context context = this.context;
                    if (userCard.getTitleFa() == null) {
                        userCard.setTitleFa(LanguageManager.formatString(context, "fa", bankNameResourceId));
                    }
                    if (userCard.getTitleEn() == null) {
                        userCard.setTitleEn(LanguageManager.formatString(context, "en", bankNameResourceId));
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        super.createOrUpdate2(userCard);
    }

    public final List getCardsWithoutId() {
        try {
            // These are cards the server has not assigned: CardId is null or equals 0.
            // removeDuplicateCards works from this list. On SQLException the result is the
            // immutable empty list.
            return query2(newQueryBuilder().where().isNull("CardId").or().eq("CardId", 0).prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return Collections.EMPTY_LIST;
        }
    }

    public synchronized UserCard findCardById(String cardId) {
        try {
            // Returns the first row with this CardId. Returns null when nothing matches or the
            // query fails.
            return (UserCard) newQueryBuilder().where().eq("CardId", cardId).queryForFirst();
        } catch (SQLException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    public UserCard getDefaultCard() {
        try {
            // If several rows carry the flag, only the first is returned.
            return (UserCard) queryForFirst2(newQueryBuilder().where().eq("IsDefaultCard", Boolean.TRUE).prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    public List getTokenizedCards() {
        Where where = newQueryBuilder().where();
        try {
            where.ne("TokenizeType", TokenizeTypes.NONE);
            return query2(where.prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
            return Collections.EMPTY_LIST;
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized List<UserCard> getAll() {
        // Reads every row, with an unchecked cast to UserCard.
        return (List<UserCard>) queryAll();
    }

    // Compares the card with each saved card that has both a card id and a bank id.
    public final synchronized boolean hasMatchingCard(UserCard userCard) {
        // Only saved cards with a non-null CardId are compared. A card without an id therefore
        // never matches its own row.
        List allCards = queryAll();
        if (allCards != null && userCard != null) {
            for (UserCard savedCard : (List<UserCard>) allCards) {
                if (savedCard.getCardId() != null && savedCard.getBankId() != null) {
                    // If the incoming card has a bank id, the ids are compared. Otherwise its bank
                    // is derived from its card number and compared by identity with the saved
                    // card's bank.
                    boolean sameBank = userCard.getBankId() != null
                            ? savedCard.getBankId().equals(userCard.getBankId())
                            : Bank.getByCardNo(userCard.getCardNo()) == Bank.getById(savedCard.getBankId().longValue());
                    // The last four digits must also match, ignoring case. For example, bank 12
                    // with "1234" matches a saved card with bank 12 and "1234".
                    if (sameBank && userCard.getLastFour().equalsIgnoreCase(savedCard.getLastFour())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when no row has this CardId. Any failure is logged.
     */
    public synchronized void removeCardById(String cardId) {
        try {
            UserCard card = findCardById(cardId);
            if (card != null) {
                delete2(card);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public final synchronized void removeDuplicateCards() {
        try {
            List cardsWithoutId = getCardsWithoutId();
            if (cardsWithoutId != null) {
                // Each card without an id is deleted once a card with an id exists for the same
                // bank and last four digits. For example, a card added locally whose server copy
                // has just arrived is deleted.
                for (UserCard card : (List<UserCard>) cardsWithoutId) {
                    if (hasMatchingCard(card)) {
                        delete2(card);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Replaces the whole table with the list, then removes local duplicates. When inBackground is
     * true, the work runs on the database executor and this method returns before it starts.
     */
    public synchronized void syncCards(final List<UserCard> list, final CardCallback cardCallback, boolean inBackground) throws SQLException {
        if (inBackground) {
            // The background task runs after this synchronized method has returned. replaceCards
            // and removeDuplicateCards take the lock themselves when they run.
            DatabaseExecutor.getInstance().submitWithDefaultPriority(new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    deliverResult((Boolean) result);
                }

                @Override
                public Boolean compute() {
                    try {
                        CardDao.callReplaceCards(CardDao.this, list);
                        CardDao.callRemoveDuplicateCards(CardDao.this);
                        return Boolean.TRUE;
                    } catch (SQLException e) {
                        AppLogger.logException(e);
                        return Boolean.FALSE;
                    }
                }

                public void deliverResult(Boolean success) {
                    if (cardCallback != null) {
                        if (success) {
                            cardCallback.onSuccess();
                            return;
                        }
                        // A failure is reported with an empty message.
                        cardCallback.onError("");
                    }
                }
            });
        } else {
            // On the caller's thread, an SQLException from replaceCards propagates and the
            // callback is not called. removeDuplicateCards logs its own errors, so success is
            // still reported afterwards.
            replaceCards(list);
            removeDuplicateCards();
            if (cardCallback != null) {
                cardCallback.onSuccess();
            }
        }
    }

    public final synchronized void replaceCards(final List<UserCard> list) throws SQLException {
        // All steps run in one transaction. An exception rolls it back, so the old rows survive a
        // failed replace.
        TransactionManager.callInTransaction(getConnectionSource2(), () -> {
            try {
                if (list == null) {
                    throw new SQLException("exception in sync cards");
                }
                Context context = this.context;
                // This first pass must run before the delete below, because findCardById still
                // reads the old rows here.
                for (UserCard card : list) {
                    if (card == null) {
                        continue;
                    }
                    UserCard savedCard = null;
                    if (card.getCardId() != null) {
                        savedCard = findCardById(card.getCardId());
                    }
                    if (savedCard != null) {
                        // The incoming card keeps the stored row's default flag, whatever value it
                        // arrived with.
                        card.setDefault(savedCard.isDefault());
                    }
                    Bank bank = Bank.getById(card.getBankId());
                    // A "#" title is replaced by the saved card's title or a default one.
                    if (card.getTitleEn() != null && "#".equals(card.getTitleEn().trim())) {
                        // If there is no stored row, and the card is neither an ap card nor from a
                        // bank with a positive id, the title stays "#". saveCard fills only null
                        // titles, so "#" is stored.
                        if (savedCard == null) {
                            if (card.isApCard()) {
                                card.setTitleEn(LanguageManager.formatString(context, "en", StringResources.ap_general_ap_card));
                            } else if (bank.getBankId() > 0L) {
                                card.setTitleEn(LanguageManager.formatString(context, "en", bank.getBankNameResourceId()));
                            }
                        } else {
                            card.setTitleEn(savedCard.getTitleEn());
                        }
                    }
                    if (card.getTitleFa() != null && "#".equals(card.getTitleFa().trim())) {
                        if (savedCard == null) {
                            if (card.isApCard()) {
                                card.setTitleFa(LanguageManager.formatString(context, "fa", StringResources.ap_general_ap_card));
                            } else if (bank.getBankId() > 0L) {
                                card.setTitleFa(LanguageManager.formatString(context, "fa", bank.getBankNameResourceId()));
                            }
                        } else {
                            card.setTitleFa(savedCard.getTitleFa());
                        }
                    }
                }
                // Deletes every row, including cards missing from the list.
                deletePrepared(newDeleteBuilder().prepare());
                // The old rows are gone, so saveCard merges only within the list. If two cards
                // share a CardId, the second takes the first's new row and overwrites it.
                for (UserCard card : list) {
                    if (card != null) {
                        saveCard(card);
                    }
                }
                return null;
            } catch (Exception e) {
                AppLogger.logException(e);
                throw new SQLException(e);
            }
        });
    }

    public void setDefaultCard(UserCard userCard, boolean isDefault) {
        if (userCard == null) {
            return;
        }
        try {
            UpdateBuilder updateBuilder = newUpdateBuilder();
            // Setting a default first clears IsDefaultCard on every row, so this card is the only
            // one flagged afterwards. Unsetting changes only this card.
            if (isDefault) {
                updateBuilder.updateColumnValue("IsDefaultCard", Boolean.FALSE);
                updatePrepared(updateBuilder.prepare());
            }
            userCard.setDefault(isDefault);
            saveCard(userCard);
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Applies the value to every stored row.
     */
    public void setExpirySaved(boolean expirySaved) {
        try {
            UpdateBuilder updateBuilder = newUpdateBuilder();
            updateBuilder.updateColumnValue("ExpirySaved", expirySaved);
            updatePrepared(updateBuilder.prepare());
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }
}
