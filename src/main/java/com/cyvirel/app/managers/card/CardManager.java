/*
 * Keeps the stored cards in step with the server and remembers cards the user deleted until the
 * server has been told. Deleted cards go into a pending list, held as one "&"-joined string under
 * the key "must_removed_cards" through EmptyViewInitializer. markCardsRemoved adds to that list,
 * syncCards sends it, shouldSyncCards treats a non-empty list as a reason to sync, and addNewCards
 * drops server cards whose id is still in it. saveCardFromResponse merges card data returned with
 * a transaction into the same repository. syncCards, shouldSyncCards, addNewCards and
 * saveCardFromResponse first call ensureLoggedIn.
 */
package com.cyvirel.app.managers.card;

import base.common.util.text.core.ImageHelper;
import base.common.data.local.db.CardDao;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.models.persistent.CardUsageType;
import ir.welvotra.android.appayment.core.entity.UserCard;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.data.IRequestExtraData;
import com.dorlerio.aspardproject.data.IResponseExtraData;
import com.dorlerio.aspardproject.data.RequestObject;
import com.dorlerio.aspardproject.data.TranRequestObject;
import com.dorlerio.aspardproject.model.TranResponseObject;

import core.client.app.diagnostics.logging.ErrorLogger;
import core.client.app.managers.card.BusFilterPresenter;
import core.client.app.managers.card.CardService;
import core.client.app.managers.card.RemoveExpirationCallback;
import core.client.app.managers.card.RemoveExpirationListener;
import core.client.app.managers.card.SaveCardsCallback;
import core.client.app.managers.card.SyncCallback;
import core.client.app.managers.card.SyncCardCallback;
import core.client.app.ui.expiration.ExpirationActivity;
import core.client.app.session.DefaultSessionHost;
import core.client.app.session.SessionHost;
import core.client.app.repository.cards.BusFilterView;
import core.client.app.preferences.EmptyViewInitializer;
import core.client.app.network.RequestSender;
import core.client.app.network.RequestTask;
import core.client.app.network.SenderFactory;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class CardManager implements CardService{

    /**
     * These fields are typed as interfaces but cast to DefaultSessionHost and RequestSender at
     * each use. Passing other implementations therefore fails with a ClassCastException when those
     * methods run.
     */
    public final SessionHost sessionManager;
    public final SenderFactory requestSender;
    /**
     * Each manager owns its own BusFilterView. Card saves and lookups go through it, and
     * markCardsRemoved and saveCardFromResponse also reach its dao directly.
     */
    public final BusFilterView cardRepository = new BusFilterView();
    public final CardDao cardDao;


    public CardManager(SenderFactory sender, SessionHost sessionManager) {
        this.sessionManager = sessionManager;
        this.requestSender = sender;
        cardDao = new CardDao("Card Manager", false);
    }

    /**
     * SyncCards Data by Server
     *
     * @param context  android context
     * @param callback client callback
     */
    @Override
    public void syncCards(Context context, SyncCallback callback) {
        ((DefaultSessionHost) sessionManager).ensureLoggedIn();

        // Pending removals are read before the request is built, so the request carries every card
        // still in the pending list.
        List<RemovedCard> cards = getRemovedCards();
        TranRequestObject<SyncCardReqExtraData> requestObject = new TranRequestObject<>();

        requestObject.setOpCode(OpCode.SYNC_CARDS_BY_SERVER);
        requestObject.setExtraJsonData(new SyncCardReqExtraData(cards, null));

        final Context finalContext = context;
        RequestTask task = ((RequestSender) requestSender).send(finalContext, requestObject);

        // The callback must be attached before execute(), which runs last, after the DAO reset and
        // the log line. SyncCardCallback receives this manager, the context twice and the caller's
        // callback.
        task.setCallback(new SyncCardCallback(this, finalContext, finalContext, callback));
        cardDao.reset();
        ErrorLogger.info("CardManager","launch sync cards...");
        task.execute();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void saveRemovedCards(List<RemovedCard> removedCardList) {
        // Rebuilds the whole pending list and overwrites the stored string, so callers must pass
        // the full list, not only new entries. Null entries are skipped. If the last entry is
        // null, a trailing "&" remains, which getRemovedCards ignores because String.split drops
        // trailing empty strings. Example: cards A and B give "A&B", where each part is
        // RemovedCard.serialize().
        StringBuilder builder = new StringBuilder(50);
        for (Iterator<RemovedCard> iterator = removedCardList.iterator();
             iterator.hasNext(); ) {
            RemovedCard card = iterator.next();
            if (card == null) {
                continue;
            }
            builder.append(card.serialize());
            if (iterator.hasNext()) {
                builder.append("&");
            }
        }

        EmptyViewInitializer.set("must_removed_cards", builder.toString());
    }

    @Override
    public boolean shouldSyncCards() {

        ((DefaultSessionHost) sessionManager).ensureLoggedIn();

        // Both settings default to 0 when never set. With no recorded sync the elapsed time is
        // therefore very large, and with a period of 0 every call reports that a sync is due.
        long lastSyncTime = EmptyViewInitializer.get("sync_card_last_time", 0L);
        int syncPeriod = EmptyViewInitializer.get("sync_card_period", 0);

        // Elapsed whole minutes, truncated. Example: a last sync 150,000 ms ago gives
        // 150000/1000/60 = 2 minutes; with a period of 3, this check alone would not trigger a
        // sync.
        int minSinceLastSync = (int) ((System.currentTimeMillis() - lastSyncTime) / 1000 / 60);

        boolean overthanEqualSyncPeriod = minSinceLastSync >= syncPeriod;
        boolean firstSync = EmptyViewInitializer.get("first_sync_cards", Boolean.valueOf(true));
        // Reports a sync as due when the first-sync flag is still true (its default), when the
        // period has elapsed, or when any removal is pending. The last check re-reads and parses
        // the stored list on every call.
        return firstSync || overthanEqualSyncPeriod ||
                getRemovedCards().size()>0;
    }

    @Override
    public boolean isCardsExpiryRemoved() {
        // Defaults to false when never set.
        return EmptyViewInitializer.get("remove_cards_expiry", Boolean.valueOf(false));
    }

    /**
     * Save new Cards
     *
     * @param context    android context
     * @param allCards   cards obtained from server
     * @param syncBusses sync callback
     */
    @Override
    public void addNewCards(
            Context context,
            List<ProtocolCard> allCards,
            SyncCallback syncBusses) {

        ((DefaultSessionHost) sessionManager).ensureLoggedIn();

        // A null server list is reported through onError with an empty message. A null callback
        // makes both failure paths in this method silent.
        if (allCards == null) {
            if (syncBusses != null) {
                syncBusses.onError("");
            }
            return;
        }

        List<RemovedCard> deletedCardIds = getRemovedCards();


        List<UserCard> unRemovedCard = new LinkedList<>();
        // Keeps each server card whose id is not in the pending removal list, so a card deleted
        // locally but not yet reported is not restored. Cards with a null cardId never match and
        // are always kept. Example: server cards X, Y and Z with pending removal Y yield X and Z.
        // The cost is the server count times the pending count.
        for (ProtocolCard card : allCards) {
            boolean add = true;
            for (RemovedCard removedCard : deletedCardIds) {
                if (card.cardId != null && card.cardId.equals(removedCard.cardId)) {
                    add = false;
                    break;
                }
            }
            if (add) {
                unRemovedCard.add(card.toUserCard());
            }
        }

        try {
            // The caller's callback is handed to BusFilterPresenter; this method itself reports
            // only failures. An exception from toUserCard above is not caught here.
            cardRepository.saveCards(unRemovedCard, new BusFilterPresenter(this, syncBusses));
        } catch (SQLException e) {
            ErrorLogger.error(e);
            if (syncBusses != null) {
                syncBusses.onError("");
            }
        }

    }

    /**
     * Save Card From Response
     *
     * @param importCard card
     * @param response   transaction response
     */
    @Override
    public void saveCardFromResponse(UserCard importCard, TranResponseObject response) {

        ((DefaultSessionHost) sessionManager).ensureLoggedIn();

        try {
            List<UserCard> cardsForSave = new LinkedList<>();

            // With no card data in the response there is nothing to merge, so the method returns
            // without touching storage.
            TranResponseObject.ResponseCardData cardData = response.getCardData();

            if (cardData == null) {
                return;
            }

            String additionalSuccessCardToken = null;
            Long additionalSuccessCardBankId = null;
            String additionalSuccessCardServerData = null;

            TranResponseObject.ExpirationStatus expirationStatus = TranResponseObject.ExpirationStatus.UNKNOWN;

            // expirationStatus stays UNKNOWN unless the response names a new card, and UNKNOWN
            // leaves the card's expiry flag unchanged below.
            if (cardData.newCardInfo != null) {
                additionalSuccessCardToken = cardData.newCardInfo.cardId;
                additionalSuccessCardBankId = cardData.newCardInfo.bankId;
                additionalSuccessCardServerData = cardData.newCardInfo.cardServerData;
                String es = cardData.newCardInfo.expirationStatus;
                expirationStatus = TranResponseObject.ExpirationStatus.getInstance(es);
            }

            // A non-empty token with a positive bank id turns importCard into a registered card.
            // Its import number becomes its card number, and it takes the server's token, bank and
            // server data. It is queued only if no stored card already has that token, so a
            // repeated response does not add a duplicate.
            if (!ImageHelper.isEmpty(additionalSuccessCardToken)
                    && additionalSuccessCardBankId != null
                    && additionalSuccessCardBankId > 0) {
                importCard.setCardNo(importCard.getImportCardNo());
                importCard.setCardId(additionalSuccessCardToken);
                importCard.setBankId(additionalSuccessCardBankId);
                importCard.setServerData(additionalSuccessCardServerData);
                importCard.setRegisterCard(true);
                if (expirationStatus != TranResponseObject.ExpirationStatus.UNKNOWN) {
                    importCard.setExpirySaved(expirationStatus == TranResponseObject.ExpirationStatus.SAVED);
                }
                if (cardRepository.findByCardId(additionalSuccessCardToken) == null) {
                    cardsForSave.add(importCard);
                }
            } else {
                // Without a usable token, the card is saved on its own only when the response
                // gives a known expiration status. Otherwise nothing is stored for it here.
                if (expirationStatus != TranResponseObject.ExpirationStatus.UNKNOWN) {
                    importCard.setExpirySaved(expirationStatus == TranResponseObject.ExpirationStatus.SAVED);
                    cardRepository.save(importCard);
                }
            }


            SaveCardsCallback empty = new SaveCardsCallback(this);

            // When the server marks its full card list as valid, that list is saved together with
            // any queued import card. A null entry is skipped, and a card that fails to convert is
            // logged and skipped so the rest still save.
            if (cardData.cardsValid &&
                    cardData.allCards != null) {
                List<ProtocolCard> allCards = cardData.allCards;
                for (ProtocolCard card : allCards) {
                    if (card == null) {
                        continue;
                    }
                    try {
                        cardsForSave.add(card.toUserCard());
                    } catch (Exception ex) {
                        ErrorLogger.error(ex);
                    }
                }
                cardRepository.saveCards(cardsForSave, empty);
                return;

            } else if(!cardsForSave.isEmpty()) {
                List<UserCard> allCards = cardRepository.dao.queryForAll();
                cardsForSave.addAll(allCards);

                cardRepository.saveCards(cardsForSave, empty);
            }
        } catch (Exception ex) {
            // Any failure, including in the repository lookup or save, is logged and swallowed;
            // the caller is not told.
            ErrorLogger.error(ex);
            ErrorLogger.log(3, "CardManager", "New Card Don't Save In Database", ex, new Object[0]);
        }
    }

    /**
     * Mark Cards As Removed Cards
     *
     * @param cards removed cards
     */
    @Override
    public void markCardsRemoved(List<UserCard> cards) {
        // New entries are appended to the stored pending list, which is written back whole through
        // saveRemovedCards, so earlier pending removals are kept. A null list just rewrites the
        // current list after a parse-and-serialize round trip.
        List<RemovedCard> removedCardList = getRemovedCards();

        if (cards != null) {
            for (UserCard card : cards) {
                if (card == null) {
                    continue;
                }
                // Only cards with a server id are queued for the server. A card without one is
                // still deleted locally below but is never reported.
                if (!ImageHelper.isEmpty(card.getCardId())) {
                    removedCardList.add(
                            new RemovedCard(card.getCardId(),
                                    card.getImportCardNo(),
                                    card.getBankId(),
                                    card.getServerData(),
                                    (long) card.getTokenizeType()));

                }
                cardRepository.dao.delete(card);
            }
        }

        saveRemovedCards(removedCardList);
    }

    /**
     * Parses a fresh list on each call, so changes to the returned list are stored only when it is
     * passed to saveRemovedCards. Returns an empty list when nothing is stored.
     */
    public final synchronized List<RemovedCard> getRemovedCards() {
        List<RemovedCard> sendCards = new LinkedList<>();
        String removeCardRaw = EmptyViewInitializer.getString("must_removed_cards");
        if (!ImageHelper.isEmpty(removeCardRaw)) {
            String[] cardStr = removeCardRaw.split("&");

            if (cardStr.length > 0) {
                for (String str : cardStr) {
                    if (str == null) {
                        continue;
                    }
                    // RemovedCard.parse logs bad input and still returns a card, so a malformed
                    // part yields a card with missing fields rather than being dropped.
                    sendCards.add(RemovedCard.parse(str));
                }
            }
        }
        return sendCards;
    }

    /**
     * Launch Remove Expiration Request
     *
     * @param context  android context
     * @param callback callback object for client logic
     */
    @Override
    public void launchRemoveExpiration(Context context, RemoveExpirationCallback callback) {

        // Sends a request with no extra data. Unlike syncCards, this method does not call
        // ensureLoggedIn first.
        RequestObject<Void> requestObject = new RequestObject<>();
        requestObject.setOpCode(OpCode.REMOVE_CARD_EXPIRATION);
        final Context finalContext = context;

        RequestTask task = ((RequestSender) requestSender).send(finalContext, requestObject);
        task.setCallback(new RemoveExpirationListener(this, finalContext, callback, finalContext));

        // A non-null callback must be an ExpirationActivity, because it is cast to reach its host
        // and show the loading indicator before the request runs.
        if(callback != null){
            ((ExpirationActivity) callback).host.getLoadingHelper().show();
        }
        cardDao.reset();
        ErrorLogger.info("CardManager","launch remove expiration...");
        task.execute();
    }

    /**
     * Request body for syncCards: Gson writes the pending removals under "rmCards", using each
     * RemovedCard's short keys.
     */
    static class SyncCardReqExtraData implements IRequestExtraData {

        public SyncCardReqExtraData(List<RemovedCard> removed, SyncCardCallback callback) {
            this.removedCards = removed;
        }

        @SerializedName("rmCards")
        public final List<RemovedCard> removedCards;


    }

    /**
     * Sync response body holding the "nrmCards" and "allCards" lists. The static getters return a
     * raw List and read straight from the passed object, so a null argument throws a
     * NullPointerException.
     */
    public static class SyncCardResExtraData implements IResponseExtraData {
        @SerializedName("nrmCards")
        public List<ProtocolCard> notRemovedCards;

        @SerializedName("allCards")
        public List<ProtocolCard> cards;

        public static List getNotRemovedCards(SyncCardResExtraData data) {
            return data.notRemovedCards;
        }

        public static List getCards(SyncCardResExtraData data) {
            return data.cards;
        }
    }

    /**
     * One pending removal, written two ways: as JSON with short keys when sent to the server, and
     * as a ';'-joined string by serialize for local storage.
     */
    public static class RemovedCard implements GsonSerialization {


        @SerializedName("cid")
        public final String cardId;

        @SerializedName("cno")
        public final String cardNo4Digit;

        @SerializedName("bid")
        public final Long bankId;

        @SerializedName("csd")
        public final String cardServerData;

        @SerializedName("tkt")
        public final Long tokenizeType;

        public RemovedCard(String cardId, String cardNo4Digit, Long bankId, String cardServerData, Long tokenizeType) {
            this.cardId = cardId;
            this.cardNo4Digit = cardNo4Digit;
            this.bankId = bankId;
            this.cardServerData = cardServerData;
            this.tokenizeType = tokenizeType;
        }

        public String serialize() {
            // Field order must match parse, for example "abc;1234;12;xyz;2". A null field becomes
            // the text "null", which parse reads back as null.
            return cardId + ";" + cardNo4Digit + ";" + bankId + ";" + cardServerData + ";" + tokenizeType;
        }

        /**
         * Turns the text "null" written by serialize back into a real null. Any other text,
         * including the empty string, passes through unchanged.
         */
        private static String field(String value) {
            return "null".equals(value) ? null : value;
        }

        /**
         * Reads the first three parts unconditionally and the fourth and fifth only if present, so
         * a string with only id, number and bank still parses. Any exception is logged, and the
         * card is built from whatever was read so far. Example: input "abc" gives id "abc", then
         * indexing the missing second part throws, leaving number "" and the other fields null.
         */
        public static RemovedCard parse(String str) {
            String cardToken = null;
            String cardNo4 = "";
            Long bankId = null;
            String cardServerData = null;
            Long tokenizeType = null;
            try {
                String[] arrStr = str.split(";");
                cardToken = field(arrStr[0]);
                cardNo4 = field(arrStr[1]);
                String bid = field(arrStr[2]);
                bankId = bid == null ? null : ImageHelper.toLong(bid);
                if(arrStr.length > 3){
                    cardServerData = field(arrStr[3]);
                }
                if(arrStr.length > 4){
                    String tkt = field(arrStr[4]);
                    tokenizeType = tkt == null ? null : ImageHelper.toLong(tkt);
                }
            } catch (Exception ex) {
                ErrorLogger.error(ex);
            }
            return new RemovedCard(cardToken, cardNo4, bankId, cardServerData, tokenizeType);
        }
    }

    /**
     * A card as the server sends it. Several of its short JSON keys match those of RemovedCard:
     * "cid", "cno", "bid", "csd" and "tkt". tokenizeType is a primitive and reads as 0 when
     * absent, while bankId is boxed and may be null.
     */
    public static class ProtocolCard implements GsonSerialization {

        @SerializedName("cno")
        public String cardNo;

        @SerializedName("bid")
        public Long bankId;

        @SerializedName("cid")
        public String cardId;

        @SerializedName("edt")
        public boolean isEditable;

        @SerializedName("rmv")
        public boolean isRemovable;

        @SerializedName("ic")
        public boolean isChashoutable = false;

        @SerializedName("expdstd")
        public String expirationStatus;

        @SerializedName("tltf")
        public String titleFa;

        @SerializedName("tlte")
        public String titleEn;

        @SerializedName("csd")
        public String cardServerData;

        @SerializedName("utyp")
        public List<Integer> usageTypes;

        @SerializedName("tkt")
        public long tokenizeType;

        /**
         * Builds a UserCard from the server fields. It is called once per server card by
         * addNewCards and saveCardFromResponse, and only saveCardFromResponse catches a throw for
         * each card.
         */
        public UserCard toUserCard() {
            UserCard card = new UserCard(cardId, cardNo, bankId);
            card.setExpirySaved(ImageHelper.isEqual("1", expirationStatus));
            card.setTitleFa(titleFa);
            card.setTitleEn(titleEn);
            card.setRemovable(isRemovable);
            card.setEditable(isEditable);
            card.setServerData(cardServerData);
            card.setUsageType(CardUsageType.fromProtocol(usageTypes));
            card.setTokenizeType(tokenizeType);
            card.setIsCashoutable(isChashoutable);
            return card;
        }
    }






}
