/*
 * Keeps the local card table in step with the server. sendCardSync posts the cards to remove and
 * stores the card list from the reply. sync sends the expiry-removal request. handleCardResponse
 * merges a card-add reply. After a successful store, the dirty flag and first_sync_cards are
 * cleared and sync_card_last_time is stamped; shouldSync reads those keys. The nested classes are
 * the JSON shapes of requests and replies. The second interface's methods forward to these
 * operations, and the last group calls CardDao directly without contacting the server.
 */
package ir.welvotra.android.appayment.card;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import app.logging.AppLogger;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.CardUsageType;
import ir.welvotra.android.appayment.core.model.ExpirationStatus;
import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.network.api.ApiExtraData;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.json.JsonSource;

import app.logging.AppLogger;

import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.api.JsonConverters;
import app.api.ServiceFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;

import di.module.SettingsStore;

import app.text.StringUtils;

public final class CardManager implements ICardManager, CardManager2 {

    public final CardDao cardDao;

    public final SettingsStore settingsStore;

    public final CardManagerService cardManagerService;

    public CardManager(CardDao cardDao, ServiceFactory serviceFactory, SettingsStore settingsStore) {
        this.cardDao = cardDao;
        this.settingsStore = settingsStore;
        // The service is created once per manager by the factory. sync and sendCardSync both send
        // through it.
        this.cardManagerService = (CardManagerService) serviceFactory.create(CardManagerService.class);
    }

    /**
     * One card as the server sends it. Gson fills the fields from the short keys named on them.
     */
    public static class ProtocolCard implements GsonSerialization {

        @SerializedName("cid")
        public String cardId;

        @SerializedName("cno")
        public String cardNo;

        @SerializedName("bid")
        public Long bankId;

        @SerializedName("expdstd")
        public String expiryStatus;

        @SerializedName("tlte")
        public String titleEn;

        @SerializedName("tltf")
        public String titleFa;

        @SerializedName("rmv")
        public boolean removable;

        @SerializedName("edt")
        public boolean editable;

        @SerializedName("csd")
        public String serverData;

        @SerializedName("utyp")
        public List<Integer> usageTypes;

        @SerializedName("tkt")
        public long tokenizeType;

        @SerializedName("bin")
        public String bin;

        @SerializedName("desc")
        public String description;

        @SerializedName("bname")
        public String bankName;

        @SerializedName("blogo")
        public String bankLogo;

        @SerializedName("brlogo")
        public String brandLogo;

        @SerializedName("bgurl")
        public String backgroundUrl;

        @SerializedName("bgcolor")
        public String backgroundColor;

        @SerializedName("l4d")
        public String last4Digits;

        @SerializedName("sow")
        public Integer sortWeight;

        @SerializedName("ic")
        public boolean cashoutable = false;

        @SerializedName("iapc")
        public boolean apCard = false;

        /**
         * expirySaved is true only when expiryStatus is exactly "1"; a null status gives false.
         */
        public UserCard toUserCard() {
            UserCard userCard = new UserCard(this.cardId, this.cardNo, this.bankId);
            userCard.setExpirySaved(StringUtils.equalsNullSafe("1", this.expiryStatus));
            userCard.setTitleFa(this.titleFa);
            userCard.setTitleEn(this.titleEn);
            userCard.setRemovable(this.removable);
            userCard.setEditable(this.editable);
            userCard.setServerData(this.serverData);
            // The list of usage-type codes is turned into one value by CardUsageType.fromProtocol.
            userCard.setUsageType(CardUsageType.fromProtocol(this.usageTypes));
            userCard.setTokenizeType(this.tokenizeType);
            userCard.setChashoutable(this.cashoutable);
            userCard.setCardBin(this.bin);
            userCard.setDescription(this.description);
            userCard.setBankName(this.bankName);
            userCard.setBankLogo(this.bankLogo);
            userCard.setBrandLogo(this.brandLogo);
            userCard.setCardBackgroundUrl(this.backgroundUrl);
            userCard.setCardBackgroundColor(this.backgroundColor);
            userCard.setLast4Digits(this.last4Digits);
            userCard.setApCard(this.apCard);
            userCard.setSortWeight(this.sortWeight);
            return userCard;
        }
    }

    /**
     * The reply read by handleCardResponse. newCardInfo describes the card just sent. allCards is
     * used only when cardsValid is true.
     */
    public static class ResponseCardData implements GsonSerialization {
        @SerializedName("ncinfo")
        public ProtocolCard newCardInfo;

        @SerializedName("cardsValid")
        public boolean cardsValid;

        @SerializedName("allCards")
        public List<ProtocolCard> allCards;
    }

    /**
     * One entry of the "rmCards" array in a sync request.
     */
    public static class RemovedCard implements GsonSerialization, JsonSource {

        public final String cardId;

        public final String cardNo;

        public final Long bankId;

        public final String serverData;

        public final Long tokenizeType;

        public RemovedCard(String cardId, String cardNo, Long bankId, String serverData, Long tokenizeType) {
            this.cardId = cardId;
            this.cardNo = cardNo;
            this.bankId = bankId;
            this.serverData = serverData;
            this.tokenizeType = tokenizeType;
        }

        /**
         * The card number field carries the card's last four digits.
         */
        public static RemovedCard fromUserCard(UserCard userCard) {
            return new RemovedCard(userCard.getCardId(), userCard.getLastFour(), userCard.getBankId(), userCard.getServerData(), userCard.getTokenizeType());
        }

        @Override
        public JSONObject toJson() {
            // JSONObject.put drops a key whose value is null, so null fields are left out. A
            // JSONException is logged, and the fields put so far are returned.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cid", this.cardId);
                jsonObject.put("cno", this.cardNo);
                jsonObject.put("bid", this.bankId);
                jsonObject.put("csd", this.serverData);
                jsonObject.put("tkt", this.tokenizeType);
            } catch (JSONException e) {
                AppLogger.logException(e);
            }
            return jsonObject;
        }
    }

    public static class SyncCardReqExtraData extends ApiExtraData {

        public final List removedCards;

        /**
         * The marker is ignored; callers pass null.
         */
        public SyncCardReqExtraData(List list, CardConstants marker) {
            this(list);
        }

        public SyncCardReqExtraData(List list) {
            this.removedCards = list;
        }

        @Override
        public JSONObject toJson() {
            // The list must be non-null and hold only RemovedCard items. An empty list still sends
            // an empty "rmCards" array next to the base fields.
            JSONArray jsonArray = new JSONArray();
            for (RemovedCard removedCard : (List<RemovedCard>) this.removedCards) {
                jsonArray.put(removedCard.toJson());
            }
            JSONObject json = super.toJson();
            try {
                json.put("rmCards", jsonArray);
            } catch (JSONException e) {
                AppLogger.logException(e);
            }
            return json;
        }
    }

    /**
     * The card list read from replies in sync and sendCardSync. Gson builds it through the private
     * constructor.
     */
    public static class SyncCardResExtraData implements GsonSerialization {
        @SerializedName("allCards")
        private List<ProtocolCard> allCards;

        private SyncCardResExtraData() {
        }

        public static List getAllCards(SyncCardResExtraData data) {
            return data.allCards;
        }
    }

    /**
     * Static accessors used by the anonymous handlers in sync.
     */
    public static CardDao getCardDao(CardManager cardManager) {
        return cardManager.cardDao;
    }

    public static SettingsStore getSettingsStore(CardManager cardManager) {
        return cardManager.settingsStore;
    }

    @Override
    public boolean shouldSync() {
        // The default of 0 makes the first check count the time since the epoch, so the period has
        // elapsed.
        long lastSyncTime = this.settingsStore.getLong("sync_card_last_time", 0);
        int syncPeriod = this.settingsStore.getInt("sync_card_period", 0);
        // For example, 900000 ms since the last sync is 900 s, which is 15 whole minutes. The int
        // cast drops fractions, so 899999 ms counts as 14.
        long currentTimeMillis = System.currentTimeMillis();
        boolean periodElapsed = false;
        // The sync period is stored in minutes.
        if (((int) (((currentTimeMillis - lastSyncTime) / 1000) / 60)) >= syncPeriod) {
            periodElapsed = true;
        }
        // The sync is skipped only when the first sync has already completed, the period has not
        // elapsed, and nothing is dirty. For example, a last sync 10 minutes ago with a period of
        // 15 returns false unless dirty.
        if (!this.settingsStore.getBoolean("first_sync_cards", true) && !periodElapsed && !isDirty()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean shouldRemoveExpiredCards() {
        // This flag is cleared when the reply to sync arrives.
        return this.settingsStore.getBoolean("remove_cards_expiry", false);
    }

    /**
     * Defaults to false. It is cleared after every successful store of a synced list.
     */
    public final boolean isDirty() {
        return this.settingsStore.getBoolean("sync_card_dirty", false);
    }

    @Override
    public void setDirty(boolean dirty) {
        this.settingsStore.putBoolean("sync_card_dirty", dirty);
    }

    /**
     * Merges the reply to a card-add request into the table. Unparseable text does nothing. Every
     * failure is logged and none reaches the caller, so no callback reports the outcome.
     */
    @Override
    public void handleCardResponse(final UserCard userCard, String response) {
        try {
            List<UserCard> linkedList = new LinkedList<>();
            ResponseCardData responseCardData = parseResponse(response);
            if (responseCardData != null) {
                String cardId = null;
                Long bankId = null;
                String serverData = null;
                ExpirationStatus expirationStatus = ExpirationStatus.UNKNOWN;
                ProtocolCard protocolCard = responseCardData.newCardInfo;
                if (protocolCard != null) {
                    cardId = protocolCard.cardId;
                    bankId = protocolCard.bankId;
                    serverData = protocolCard.serverData;
                    expirationStatus = ExpirationStatus.getInstance(protocolCard.expiryStatus);
                }
                // The reply has no usable id, or a bank id of 0 or less. In that case only a known
                // expiry status is recorded, and the card is saved as it is.
                if (StringUtils.isEmpty(cardId) || bankId == null || bankId.longValue() <= 0) {
                    if (expirationStatus != ExpirationStatus.UNKNOWN) {
                        userCard.setExpirySaved(expirationStatus == ExpirationStatus.SAVED);
                        this.cardDao.saveCard(userCard);
                    }
                } else {
                    // Before storing, the bin moves into cardBin and the card number is replaced
                    // by the last four digits.
                    userCard.setCardBin(userCard.getBin());
                    userCard.setCardNo(userCard.getLastFour());
                    userCard.setCardId(cardId);
                    userCard.setBankId(bankId);
                    userCard.setServerData(serverData);
                    userCard.setTokenizeType(responseCardData.newCardInfo.tokenizeType);
                    userCard.setValidated(true);
                    if (expirationStatus != ExpirationStatus.UNKNOWN) {
                        userCard.setExpirySaved(expirationStatus == ExpirationStatus.SAVED);
                    }
                    // A card not yet stored is queued for the rebuild below. A stored card is left
                    // alone unless the tokenize type is 5, in which case its row is deleted and
                    // rewritten.
                    if (this.cardDao.findCardById(cardId) == null) {
                        linkedList.add(userCard);
                    } else {
                        if (responseCardData.newCardInfo.tokenizeType == 5) {
                            this.cardDao.removeCardById(cardId);
                            this.cardDao.saveCard(userCard);
                        }
                    }
                }
                // Only success updates the sync keys. The table is rebuilt synchronously, so a
                // failure is thrown and logged rather than passed to onError.
                CardCallback syncCallback = new CardCallback() {
                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onSuccess() {
                        CardManager.this.setDirty(false);
                        CardManager.this.settingsStore.putBoolean("first_sync_cards", Boolean.valueOf(false));
                        CardManager.this.settingsStore.putLong("sync_card_last_time", System.currentTimeMillis());
                    }
                };
                // When the server list is valid, the table becomes the new card followed by every
                // server card. If the server list also holds the new card, replaceCards writes the
                // later copy onto the earlier row.
                if (responseCardData.cardsValid && responseCardData.allCards != null) {
                    for (ProtocolCard next : responseCardData.allCards) {
                        if (next != null) {
                            try {
                                linkedList.add(next.toUserCard());
                            } catch (Exception e) {
                                AppLogger.logException(e);
                            }
                        }
                    }
                    this.cardDao.syncCards(linkedList, syncCallback, false);
                } else if (!linkedList.isEmpty()) {
                    linkedList.addAll(this.cardDao.queryAll());
                    this.cardDao.syncCards(linkedList, syncCallback, false);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Sends a sync request that names this card for removal. The reply's card list then replaces
     * the table.
     */
    @Override
    public void removeCard(Context context, UserCard userCard, CardCallback cardCallback) {
        sendCardSync(context, cardCallback, userCard);
    }

    /**
     * Sends the expiry-removal request and reports progress to the listener, which may be null.
     */
    @Override
    public void sync(final Context context, final CardSyncListener listener) {
        ApiRequestConfigBuilder apiRequestConfigBuilder = new ApiRequestConfigBuilder();
        apiRequestConfigBuilder.setOpcode(RequestType.RemoveCardExpiration.INSTANCE);
        if (listener != null) {
            listener.onStart();
        }
        this.cardManagerService.cards(apiRequestConfigBuilder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError apiError) {
                if (listener != null) {
                    listener.onFinish();
                }
                if ((apiError == null || apiError.isRetryable()) && listener != null) {
                    listener.onRetry();
                } else if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onErrorEvent(ApiResponse apiResponse) {
                if (listener != null) {
                    listener.onFinish();
                }
                CardManager.getSettingsStore(CardManager.this).putBoolean("remove_cards_expiry", Boolean.valueOf(false));
                CardManager.getCardDao(CardManager.this).setExpirySaved(false);
                // Cards are read from the response's getErrorJson(). A missing list leaves the
                // table as it is.
                SyncCardResExtraData syncCardResExtraData = (SyncCardResExtraData) JsonConverters.fromJson(apiResponse.getErrorJson(), SyncCardResExtraData.class);
                if (syncCardResExtraData != null && SyncCardResExtraData.getAllCards(syncCardResExtraData) != null) {
                    CardManager.this.saveSyncedCards(context, SyncCardResExtraData.getAllCards(syncCardResExtraData), null);
                }
            }
        });
    }

    /**
     * Runs a full sync that removes no card.
     */
    @Override
    public void syncCards(Context context, CardCallback cardCallback) {
        sendCardSync(context, cardCallback, null);
    }

    /**
     * Converts the server cards and replaces the table with them. On success the sync keys are
     * updated before the caller hears. On failure the caller gets onError with an empty message.
     */
    public void saveSyncedCards(Context context, List<ProtocolCard> list, final CardCallback cardCallback) {
        if (list != null) {
            LinkedList linkedList = new LinkedList();
            for (ProtocolCard protocolCard : list) {
                // Items must be non-null, because toUserCard is called on each without a check.
                linkedList.add(protocolCard.toUserCard());
            }
            try {
                this.cardDao.syncCards(linkedList, new CardCallback() {
                    @Override
                    public void onError(String message) {
                        if (cardCallback != null) {
                            cardCallback.onError("");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        CardManager.this.setDirty(false);
                        CardManager.this.settingsStore.putBoolean("first_sync_cards", Boolean.valueOf(false));
                        CardManager.this.settingsStore.putLong("sync_card_last_time", System.currentTimeMillis());
                        if (cardCallback != null) {
                            cardCallback.onSuccess();
                        }
                    }
                }, isDirty());
            } catch (SQLException e) {
                AppLogger.logException(e);
                if (cardCallback != null) {
                    cardCallback.onError("");
                }
            }
        } else if (cardCallback != null) {
            cardCallback.onError("");
        }
    }

    /**
     * Returns null for unparseable text as well as on any other failure during parsing.
     */
    public static ResponseCardData parseResponse(String response) {
        try {
            return (ResponseCardData) Json.fromJsonString(response, ResponseCardData.class);
        } catch (Exception e) {
            AppLogger.logException(e);
            return null;
        }
    }

    public final void sendCardSync(final Context context, final CardCallback cardCallback, UserCard userCard) {
        ApiRequestConfigBuilder apiRequestConfigBuilder = new ApiRequestConfigBuilder();
        apiRequestConfigBuilder.setOpcode(RequestType.SyncCards.INSTANCE);
        // The body lists the one card to remove, or an empty array for a plain sync.
        apiRequestConfigBuilder.setRequestBody(new SyncCardReqExtraData(userCard != null ? Collections.singletonList(RemovedCard.fromUserCard(userCard)) : Collections.emptyList(), null));
        this.cardManagerService.cards(apiRequestConfigBuilder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse apiResponse) {
                // If the reply has no card list, saveSyncedCards reports onError. If the reply
                // cannot be read at all, the callback is never called.
                SyncCardResExtraData syncCardResExtraData = (SyncCardResExtraData) JsonConverters.fromJson(apiResponse.getErrorJson(), SyncCardResExtraData.class);
                if (syncCardResExtraData != null) {
                    CardManager.this.saveSyncedCards(context, SyncCardResExtraData.getAllCards(syncCardResExtraData), cardCallback);
                }
            }

            @Override
            public void onViewEvent(ApiError apiError) {
                if (cardCallback != null) {
                    String message = "";
                    // An absent error or message gives an empty message.
                    if (apiError != null && apiError.getErrorMessage() != null) {
                        message = apiError.getErrorMessage();
                    }
                    cardCallback.onError(message);
                }
            }
        });
    }

    // CardManager2: the names the newer callers give the same card work.

    private volatile boolean loading;

    /**
     * The same test as shouldSync.
     */
    @Override
    public boolean isPendingSyncEnabled() {
        return shouldSync();
    }

    /**
     * The payment reply's card data ("cd") is merged like a card-add response.
     */
    @Override
    public void updateCard(UserCard card, String cardData) {
        handleCardResponse(card, cardData);
    }

    /**
     * Merged exactly like updateCard.
     */
    @Override
    public void updateCardCountry(UserCard card, String cardData) {
        handleCardResponse(card, cardData);
    }

    /**
     * Runs a full sync; no card data is sent.
     */
    @Override
    public void addCard(Context context, CardCallback callback) {
        syncCards(context, callback);
    }

    /**
     * A sync reported through the four-step callback: start, then success or error, then finish.
     */
    @Override
    public void loadCards(Context context, final CardCallback2 callback) {
        // With no callback the sync runs silently. The error message is dropped, because the
        // four-step callback's onError takes no message.
        if (callback != null) {
            callback.onStart();
        }
        syncCards(context, callback == null ? null : new CardCallback() {
            @Override
            public void onError(String message) {
                callback.onError();
                callback.onFinish();
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
                callback.onFinish();
            }
        });
    }

    /**
     * Same as removeCard: the server is asked to delete the card, then the table is replaced.
     */
    @Override
    public void deleteCard(Context context, UserCard card, CardCallback callback) {
        removeCard(context, card, callback);
    }

    /**
     * Reads every row to test for emptiness.
     */
    @Override
    public boolean hasCards() {
        return !this.cardDao.getAll().isEmpty();
    }

    /**
     * Only setLoading changes this flag, and nothing in this class calls it.
     */
    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    /**
     * Changed card bins make the stored cards stale: the next check syncs them.
     */
    @Override
    public void setBinsChanged(boolean binsChanged) {
        setDirty(binsChanged);
    }

    /**
     * Runs a full sync.
     */
    @Override
    public void refreshBins(Context context, CardCallback callback) {
        syncCards(context, callback);
    }

    /**
     * The same test as shouldSync.
     */
    @Override
    public boolean hasPendingRegistration() {
        return shouldSync();
    }

    /**
     * Runs a full sync.
     */
    @Override
    public void register(Context context, CardCallback callback) {
        syncCards(context, callback);
    }

    /**
     * True while the expiry-removal flag set elsewhere is still pending.
     */
    @Override
    public boolean hasPendingUnregistration() {
        return shouldRemoveExpiredCards();
    }

    /**
     * Sends the pending expiry removal (sync). Its reply reports failures only, so a callback
     * hears of errors and retries, not of success.
     */
    @Override
    public void unregister(Context context, final CardCallback callback) {
        // Start and finish are ignored. Retry and error both become onError with an empty message.
        sync(context, callback == null ? null : new CardSyncListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onRetry() {
                callback.onError("");
            }

            @Override
            public void onError() {
                callback.onError("");
            }
        });
    }

    // The saved-input pages' card work: the stored cards, one by its row id, delete, rename and
    // the default card.

    public List<UserCard> getCards() {
        // Reads only local rows; no sync is started.
        return cardDao.getAll();
    }

    /** The stored card with this row id, or null. */
    public UserCard getCard(int id) {
        // Looks up by the database row id, not by CardId.
        return (UserCard) cardDao.queryForId2(id);
    }

    /**
     * Deletes only the local row; the server is not told.
     */
    public void delete(UserCard card) {
        cardDao.delete2(card);
    }

    /** Deletes every stored card and returns them. */
    public List<UserCard> deleteAll() {
        // Each row is deleted on its own, not in a transaction, and the server is not told.
        List<UserCard> cards = cardDao.getAll();
        for (UserCard card : cards) {
            cardDao.delete2(card);
        }
        return cards;
    }

    public void update(UserCard card) {
        // Goes through saveCard, so a stored row with the same CardId is updated and null titles
        // are filled.
        cardDao.saveCard(card);
    }

    public void setDefault(UserCard card, boolean isDefault) {
        // Setting a card as default clears the flag on every other row first.
        cardDao.setDefaultCard(card, isDefault);
    }
}
