/*
 * Connects card and payment features to three backends: a settings store for flags and a short
 * name string, a local card repository for cards and transactions, and an SDK gateway paired with
 * a remote data source for encrypted exchanges. Local repository calls run under one shared
 * coroutine Mutex, and most of them turn thrown exceptions into failed Results. Remote exchanges
 * follow one path: the SDK builds an encrypted request, the remote source sends it, and the Base64
 * response content is decoded and given back to the SDK. Several SDK calls also take the stored
 * paid value, which is read from settings on every access.
 */
package obmemex.repository

import android.util.Base64
import app.obmemex.sdk.CardRepository as KahrobaLocalDataSource
import app.obmemex.sdk.ObmemexSdkGateway as KahrobaSdkDataSource
import app.obmemex.data.ObmemexDataSource
import app.model.PermissionsParseException
import ir.welvotra.android.obmemex.data.local.entity.ObmemexCardEntity
import ir.welvotra.android.obmemex.data.remote.ObmemexRemoteDataSourceDefault
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import obmemex.toObmemexCard as toKahrobaCard
import obmemex.toObmemexCardEntity as toKahrobaCardEntity
import obmemex.toTransactionEntity
import obmemex.toTransactionModel
import obmemex.toTransactionModels
import di.module.SettingsStore
import com.dorlerio.aspardproject.app.R
import app.crypto.SecureCodec
import app.crypto.SecureCodec.Entry
import app.transaction.ObmemexTransaction
import app.base.getString
import app.emv.ArabicTextValidator as EmvNameValidator
import app.lifecycle2.ApiResult
import ir.welvotra.android.obmemex.domain.model.GetCardInfoResponse
import ir.welvotra.android.obmemex.domain.model.InquiryScanIdResponse
import ir.welvotra.android.obmemex.domain.model.KycInquiryResponse
import ir.welvotra.android.obmemex.domain.model.ObmemexInitInfoResponse
import ir.welvotra.android.obmemex.domain.model.ObmemexStartInfoResponse
import java.security.NoSuchAlgorithmException

/**
 * Needs all five collaborators at construction and keeps no state of its own apart from the mutex.
 */
class ObmemexRepositoryImpl(
    private val preference: SettingsStore,
    private val obmemexRemoteDataSource: ObmemexRemoteDataSourceDefault,
    private val sdkDataSource: KahrobaSdkDataSource,
    private val localDataSource: KahrobaLocalDataSource,
    private val iso8859Part6Validator: EmvNameValidator
) : ObmemexDataSource {

    /**
     * Each key is shared by one setter and one getter in this class, so renaming a string leaves
     * values already stored under the old key unreadable.
     */
    companion object {
        private const val PREF_OBMEMEX_ONLY_IN_APP_WORK = "PREF_OBMEMEX_ONLY_IN_APP_WORK"
        private const val PREF_OBMEMEX_INTRO_SHOWED = "PREF_OBMEMEX_INTRO_SHOWED"
        private const val PREF_OBMEMEX_ONBOARDING_SHOWED = "PREF_OBMEMEX_ONBOARDING_SHOWED"
        private const val PREF_OBMEMEX_EMV_APP_NAME = "PREF_OBMEMEX_EMV_APP_NAME"
        private const val PREF_OBMEMEX_SUK_COUNT_UNTIL_REPLENISHMENT = "PREF_OBMEMEX_SUK_COUNT_UNTIL_REPLENISHMENT"
        private const val PREF_OBMEMEX_SERVICE_ENABLED = "PREF_OBMEMEX_SERVICE_ENABLED"
        private const val PREF_OBMEMEX_SHOW_NOTIFICATION_PERMISSION_REQUEST = "PREF_OBMEMEX_SHOW_NOTIFICATION_PERMISSION_REQUEST"
        private const val PREF_AP_CARD_PROMOTION_SHOWED = "PREF_AP_CARD_PROMOTION_SHOWED"
        private const val prefObmemexPaid = "prefObmemexPaid"
    }

    /**
     * Guards local repository access so reads and writes from different coroutines don't
     * interleave. A kotlinx Mutex is not reentrant, so calling another locking method of this
     * class from inside a withLock block would suspend forever.
     */
    private val lock = Mutex()

    /**
     * Has no cache, so a value written to settings is used by the very next SDK call.
     */
    private val paidValue: String
        get() = preference.getString(prefObmemexPaid)

    /**
     * isSecureDevice reads this key back, and setBiometricLock writes false to it.
     */
    override fun setAutoLoginEnabled(value: Boolean) {
        preference.putBoolean2(PREF_OBMEMEX_ONLY_IN_APP_WORK, value)
    }

    /**
     * Forwards the amount to markAgreementAccepted while holding the lock; success means only that
     * no exception was thrown.
     */
    override suspend fun requestSmsCode(amount: String): Result<Unit> {
        lock.withLock {
            try {
                localDataSource.markAgreementAccepted(amount)
                return Result.success(Unit)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * Reads the card-promotion key with false as the default; setStealthMode writes it.
     */
    override fun isPinSet(): Boolean {
        return preference.getBoolean(PREF_AP_CARD_PROMOTION_SHOWED, false)
    }

    /**
     * Looks the card up twice. The first lookup decides the not-found failure and its localized
     * message, and the second does the conversion. Holding the lock keeps the other locking
     * methods here from deleting the card between the two lookups. If the second lookup still
     * returns null, the !! throws, and the catch turns that into a failed Result.
     */
    override suspend fun checkRegistration(token: String): Result<ObmemexCard> {
        lock.withLock {
            try {
                if (localDataSource.getCardByToken(token) == null) {
                    return Result.failure(PermissionsParseException(getString(R.string.ap_obmemex_error_not_found_card_by_token)))
                }

                val card = localDataSource.getCardByToken(token)?.toKahrobaCard()
                return Result.success(card!!)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * Returns the name stored by setLastUsedCardNumber, or "" when nothing is stored.
     */
    override fun getToken(): String {
        return preference.getString(PREF_OBMEMEX_EMV_APP_NAME, "")
    }

    /**
     * isPinPopupVisible reads this key back.
     */
    override fun setDebugMode(value: Boolean) {
        preference.putBoolean2(PREF_OBMEMEX_SHOW_NOTIFICATION_PERMISSION_REQUEST, value)
    }

    /**
     * isFirstRun reads this key back, and setBiometricLock resets it to false.
     */
    override fun setBiometricEnabled(value: Boolean) {
        preference.putBoolean2(PREF_OBMEMEX_INTRO_SHOWED, value)
    }

    /**
     * Deletes by database id under the lock; any exception becomes a failed Result.
     */
    override suspend fun removeCardById(cardId: Long): Result<Unit> {
        lock.withLock {
            try {
                localDataSource.deleteCard(cardId)
                return Result.success(Unit)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * Writes the new title as the card's alias.
     */
    override suspend fun updateCardTitle(cardId: Long, title: String): Result<Unit> {
        lock.withLock {
            try {
                localDataSource.updateCardAlias(cardId, title)
                return Result.success(Unit)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * Uses a single lookup. A null card gives a failure with the card-number message instead of
     * the token message used by checkRegistration.
     */
    override suspend fun fetchBalance(cardNumber: String): Result<ObmemexCard> {
        lock.withLock {
            try {
                val card = localDataSource.getCardByNumber(cardNumber)?.toKahrobaCard()
                if (card == null) {
                    return Result.failure(PermissionsParseException(getString(R.string.ap_obmemex_error_not_found_card_by_pan)))
                }

                return Result.success(card)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * When the repository returns null, this yields a success holding null, not a failure;
     * otherwise each row is converted to a transaction model.
     */
    override suspend fun updateSortOrder(showAll: Boolean): Result<List<ObmemexTransaction>?> {
        lock.withLock {
            try {
                val transactionModels = localDataSource.getTransactions(showAll)?.map { it.toTransactionModel() }
                return Result.success(transactionModels)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * Has no lock and does not suspend. Sends the paid value and the PIN to the SDK and returns
     * its Result unchanged.
     */
    override fun findCardByNumber(pin: String): Result<String?> {
        return sdkDataSource.verifyPin(paidValue, pin)
    }

    /**
     * Round trip: the SDK builds an encrypted request, the remote source sends it, and the Base64
     * response is decoded with NO_WRAP and handed back to the SDK. If either of the first two
     * steps fails, getOrElse returns early with that failure. There is no try/catch here, so an
     * exception from decoding or from the final SDK call reaches the caller instead of becoming a
     * failed Result. Every SDK-and-remote round trip below follows this shape.
     */
    override suspend fun loadTransactions(cardToken: String): Result<SecureCodec.PermissionsEnvelope> {
        var encrypted = sdkDataSource.buildTokenRequest(paidValue, cardToken).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.provisionCardToken(encrypted, null, null, null).getOrElse { return Result.failure(it) }
        // The payload may be null, because it is reached by a safe call.
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.processTokenResponse(cardToken, content!!)

        return result
    }

    /**
     * The SDK builds the request from the token, alias and flag, and the same three values go to
     * the remote source. The response is then handled by parsePayload, which is not given the
     * token.
     */
    override suspend fun setCardAlias(cardToken: String, alias: String, flag: Boolean): Result<SecureCodec.PermissionsEnvelope> {
        var encrypted = sdkDataSource.addCard(cardToken, alias, flag).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.provisionCardToken(encrypted, cardToken, alias, flag).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.parsePayload(content!!)

        return result
    }

    /**
     * enrollCard takes the paid value plus the four arguments, and enrollCardInTSP receives the
     * same four next to the encrypted request. The decrypted response becomes the enroll envelope.
     */
    override suspend fun createTransfer(tokenUniqueReference: String, timeSent: String, delay: Int, otp: String): Result<SecureCodec.EnrollEnvelope> {
        var encrypted = sdkDataSource.enrollCard(paidValue, tokenUniqueReference, timeSent, delay, otp).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.enrollCardInTSP(encrypted, tokenUniqueReference, timeSent, delay, otp).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.decryptPayload(content!!)

        return result
    }

    /**
     * A direct pass-through. The remote ApiResult is returned as is, with no lock and no
     * conversion to Result.
     */
    override suspend fun loadProfile(s: String): ApiResult<InquiryScanIdResponse> {
        return obmemexRemoteDataSource.inquiryScanId(s)
    }

    /**
     * The one-argument form of generateQrCodePayload. storeSession calls the three-argument form.
     */
    override fun requestCardInfo(tokenUniqueReference: String): Result<ByteArray> {
        return sdkDataSource.generateQrCodePayload(tokenUniqueReference)
    }

    /**
     * Starts a session from the paid value, sends it to initializeSdk and hands the decoded reply
     * to serializePayload.
     */
    override suspend fun loadCards(): Result<Unit> {
        var encrypted = sdkDataSource.initSmpSession(paidValue).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.initializeSdk(encrypted).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.serializePayload(content!!)

        return result
    }

    /**
     * The model-to-entity conversion sits inside the try, so a conversion error also becomes a
     * failed Result.
     */
    override suspend fun saveCard(card: ObmemexCard, isDefault: Boolean): Result<Unit> {
        lock.withLock {
            try {
                val cardEntity = card.toKahrobaCardEntity()
                localDataSource.saveCard(cardEntity, isDefault)
                return Result.success(Unit)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * Passes the flag straight through as the init-info request argument.
     */
    override suspend fun updateNotificationSetting(enabled: Boolean): ApiResult<ObmemexInitInfoResponse> {
        return obmemexRemoteDataSource.getObmemexInitInfo(enabled)
    }

    /**
     * Returns the repository's own Result. With no try/catch here, a thrown exception reaches the
     * caller, while withLock still releases the mutex.
     */
    override suspend fun logout(): Result<Unit> {
        return lock.withLock {
            localDataSource.deleteAllTransactions()
        }
    }

    /**
     * registerDevice gets the paid value, alias and flag, and enrollAppInTSP gets the same alias
     * and flag. processRegisterResponse consumes the decoded reply.
     */
    override suspend fun linkAccount(alias: String, flag: String): Result<Unit> {
        var encrypted = sdkDataSource.registerDevice(paidValue, alias, flag).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.enrollAppInTSP(encrypted, alias, flag).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.processRegisterResponse(content!!)

        return result
    }

    /**
     * Builds the request from the token details, sends it for key replenishment, then signs the
     * decoded reply against the same card token.
     */
    override suspend fun requestOtp(cardToken: String): Result<Unit> {
        var encrypted = sdkDataSource.getTokenDetails(cardToken).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.replenishKeysForCardToken(encrypted, cardToken).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.signPayload(cardToken, content!!)

        return result
    }

    /**
     * A pass-through to the remote source; its Result is returned unchanged.
     */
    override suspend fun verifyOtp(cardToken: String, s: String): Result<Any?> {
        return obmemexRemoteDataSource.getObmemexCardBackground(cardToken, s)
    }

    /**
     * isRegistered reads this key with a default of true, so it reports true until false is
     * written here.
     */
    override fun setScreenshotBlocked(serviceId: Boolean) {
        preference.putBoolean2(PREF_OBMEMEX_SERVICE_ENABLED, serviceId)
    }

    /**
     * Returns the SDK's Result for the card directly, without the lock.
     */
    override suspend fun activateCard(card: ObmemexCard): Result<Any?> {
        return sdkDataSource.getTransactions(card)
    }

    /**
     * Null, "" and "   " all store "". An 18-character value is cut to its first 16 characters and
     * stored only when valid.
     */
    override fun setLastUsedCardNumber(value: String?) {
        if (value.isNullOrBlank()) {
            preference.putString2(PREF_OBMEMEX_EMV_APP_NAME, "")
            return
        }

        // Only the first 16 characters are kept, and only if they pass validation
        val subValue = value.take(16)
        // When validation fails nothing is written, so the name stored earlier stays in place
        // rather than being cleared.
        if (iso8859Part6Validator.isValidText(subValue)) {
            preference.putString2(PREF_OBMEMEX_EMV_APP_NAME, subValue)
        }
    }

    /**
     * The row is chosen by card.id from the model, and the converted entity supplies the new
     * contents.
     */
    override suspend fun updateCard(card: ObmemexCard, isDefault: Boolean): Result<Unit> {
        lock.withLock {
            try {
                val cardEntity: ObmemexCardEntity = card.toKahrobaCardEntity()
                localDataSource.updateCard(card.id, cardEntity, isDefault)
                return Result.success(Unit)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * Converts one transaction to an entity and saves it under the lock.
     */
    override suspend fun sendNotification(notification: ObmemexTransaction): Result<Unit> {
        lock.withLock {
            try {
                localDataSource.saveTransaction(notification.toTransactionEntity())
                return Result.success(Unit)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * Forwards the four strings in order to updateCardAppearance.
     */
    override suspend fun registerDevice(moduleId: String, useCase: String, winnerPayId: String, zone: String): Result<Unit> {
        lock.withLock {
            try {
                localDataSource.updateCardAppearance(moduleId, useCase, winnerPayId, zone)
                return Result.success(Unit)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * Follows the same double-lookup pattern as checkRegistration, using the default card and its
     * own not-found message.
     */
    override suspend fun refreshSession(): Result<ObmemexCard> {
        lock.withLock {
            try {
                if (localDataSource.getDefaultCard() == null) {
                    return Result.failure(PermissionsParseException(getString(R.string.ap_obmemex_error_there_is_no_default_card)))
                }

                val card = localDataSource.getDefaultCard()?.toKahrobaCard()
                return Result.success(card!!)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * The remote call receives entry.value and the card token next to the encrypted request, and
     * deliverActivationCode processes the decoded reply.
     */
    override suspend fun submitRequest(entry: Entry, cardToken: String): Result<Unit> {
        var encrypted = sdkDataSource.encodeRequest(entry, cardToken).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.deliverCardActivationCode(encrypted, entry.value, cardToken).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.deliverActivationCode(content!!)

        return result
    }

    /**
     * Like logout, an exception thrown by the repository propagates instead of becoming a failed
     * Result.
     */
    override suspend fun clearLocalCards(): Result<Unit> {
        return lock.withLock {
            localDataSource.deleteAllCards()
        }
    }

    /**
     * Order matters here. When enabled, fetchSdkConfig runs first, and its Result is discarded, so
     * a failed Result does not stop the later steps, but an exception thrown inside it skips them.
     * The three settings writes then store true, false and false before the SDK session is
     * cleared, and clearSession's Result is what gets returned.
     */
    override suspend fun setBiometricLock(enabled: Boolean): Result<Any?> {
        if (enabled) {
            fetchSdkConfig()
        }
        setScreenshotBlocked(true)
        setAutoLoginEnabled(false)
        setBiometricEnabled(false)

        return sdkDataSource.clearSession()
    }

    /**
     * Public but not part of the interface. If getTokenForEnroll succeeds with null, the !! throws
     * before anything is sent; otherwise the request goes to deleteAppFromTsp and the reply to
     * processReEnroll.
     */
    suspend fun fetchSdkConfig(): Result<Unit> {
        var encrypted = sdkDataSource.getTokenForEnroll(paidValue).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.deleteAppFromTsp(encrypted!!).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.processReEnroll(content!!)

        return result
    }

    /**
     * Defaults to true when the key has never been written.
     */
    override fun isRegistered(): Boolean {
        return preference.getBoolean(PREF_OBMEMEX_SERVICE_ENABLED, true)
    }

    /**
     * Leaves the comparison with the stored count to the settings store's matchesInt;
     * getAttemptCount reads the same key.
     */
    override fun hasPermission(value: Int): Boolean {
        return preference.matchesInt(PREF_OBMEMEX_SUK_COUNT_UNTIL_REPLENISHMENT, value)
    }

    /**
     * isLocked reads this key back.
     */
    override fun setRememberMe(accepted: Boolean) {
        preference.putBoolean2(PREF_OBMEMEX_ONBOARDING_SHOWED, accepted)
    }

    /**
     * The same paId is used to build the status request and to activate with the decoded reply,
     * which yields a String Result.
     */
    override suspend fun resetPin(paId: String): Result<String> {
        var encrypted = sdkDataSource.getTokenStatus(paId).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.deleteToken(encrypted).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.activateToken(paId, content!!)

        return result
    }

    /**
     * A pass-through returning the remote ApiResult.
     */
    override suspend fun fetchAllCards(): ApiResult<KycInquiryResponse> {
        return obmemexRemoteDataSource.getKycInfo()
    }

    /**
     * Stores the value in the SDK, and deleteCard() with no arguments reads it back.
     */
    override fun setRetryCount(value: Int) {
        sdkDataSource.storeObmemexVersion(value)
    }

    /**
     * Reads the key that setBiometricEnabled writes, with a default of false.
     */
    override fun isFirstRun(): Boolean {
        return preference.getBoolean(PREF_OBMEMEX_INTRO_SHOWED, false)
    }

    /**
     * Answers from the SDK's enrollment state, not from settings.
     */
    override fun isRooted(): Boolean {
        return sdkDataSource.isTspEnrolled()
    }

    /**
     * Reads the key that setAutoLoginEnabled writes, with a default of false.
     */
    override fun isSecureDevice(): Boolean {
        return preference.getBoolean(PREF_OBMEMEX_ONLY_IN_APP_WORK, false)
    }

    /**
     * Returns whatever boolean the SDK reports for storing the value.
     */
    override fun isValidNumber(trid: String): Boolean {
        return sdkDataSource.storeObmemexTrid(trid)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun saveHashedPassword(key: String) {
        sdkDataSource.storeUserToken(key)
    }

    /**
     * Three-argument QR payload form, returned straight from the SDK.
     */
    override fun storeSession(tokenUniqueReference: String, ts: Int, ctx: Long): Result<ByteArray> {
        return sdkDataSource.generateQrCodePayload(tokenUniqueReference, ts, ctx)
    }

    override fun isPinEnabled(): Boolean {
        return sdkDataSource.isBiometricActive()
    }

    override fun setStealthMode(show: Boolean) {
        preference.putBoolean2(PREF_AP_CARD_PROMOTION_SHOWED, show)
    }

    override fun isLocked(): Boolean {
        return preference.getBoolean(PREF_OBMEMEX_ONBOARDING_SHOWED, false)
    }

    /**
     * Takes no lock, so setAnalyticsEnabled can call it while it holds the mutex; adding withLock
     * here would deadlock that call.
     */
    override suspend fun fetchStatement(cardToken: String, time: Long): Result<Int> {
        return sdkDataSource.getRemainingCount(cardToken, time)
    }

    /**
     * Sends the stored paid value with the given bytes; fetchStatement above goes by card token and
     * time instead.
     */
    override fun decryptBlock(authToken: ByteArray, i: Int): Result<Unit> {
        return sdkDataSource.storeTransactionData(paidValue, authToken, i)
    }

    /**
     * The repository's Result is returned from inside the try, so only thrown exceptions are
     * caught here.
     */
    override suspend fun saveCards(data: List<ObmemexTransaction>): Result<Unit> {
        lock.withLock {
            try {
                return localDataSource.saveTransactions(data.toTransactionModels())
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * A pass-through returning the remote card-info ApiResult.
     */
    override suspend fun fetchSettings(cardToken: String): ApiResult<GetCardInfoResponse> {
        return obmemexRemoteDataSource.getCardInfo(cardToken)
    }

    /**
     * Both PINs go to the SDK with the paid value and also to enrollAppInCBPS, and exchangeKeys
     * turns the decoded reply into the String Result.
     */
    override suspend fun changePin(oldPin: String, newPin: String): Result<String> {
        var encrypted = sdkDataSource.registerUser(paidValue, oldPin, newPin).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.enrollAppInCBPS(encrypted, oldPin, newPin).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.exchangeKeys(content!!)

        return result
    }

    /**
     * The SDK builds the request from the card token, the remote call receives only the encrypted
     * request, and finalizeRequest processes the reply.
     */
    override suspend fun deleteProfile(cardToken: String): Result<Unit> {
        var encrypted = sdkDataSource.changePin(cardToken).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.changePin(encrypted).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.finalizeRequest(content!!)

        return result
    }

    /**
     * A null card list gives a success holding null. Otherwise each card gets its count from
     * fetchStatement, taken at the current time.
     */
    override suspend fun setAnalyticsEnabled(level: Boolean): Result<List<ObmemexCard>?> {
        lock.withLock {
            try {
                val cards = localDataSource.getAcceptedCards(level)
                var cardModels = cards?.map { card ->
                    val model = card.toKahrobaCard()
                    // If a card's count lookup fails, sukCount stays null for that card, and the
                    // list still succeeds. A card whose lookup returns 5 ends up with sukCount 5.
                    var sukCount: Int? = null
                    val count = fetchStatement(model.tokenUniqueReference, System.currentTimeMillis())
                    count.onSuccess { sukCount = it }
                    model.sukCount = sukCount
                    model
                }
                return Result.success(cardModels)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * The remote call receives the entry's value and token reference next to the encrypted
     * request, and validateSignature handles the decoded reply.
     */
    override suspend fun sendRequest(entry: Entry): Result<Unit> {
        var encrypted = sdkDataSource.fetchAccounts(entry).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.sendCardActivationCode(encrypted, entry.value, entry.tokenUniqueReference).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.validateSignature(content!!)

        return result
    }

    /**
     * Stores the key through the SDK; matchesHash later checks against it.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun saveHashedPin(key: String) {
        sdkDataSource.storeSmpPublicKey(key)
    }

    /**
     * Returns 0 when the key has never been written.
     */
    override fun getAttemptCount(): Int {
        return preference.getInt(PREF_OBMEMEX_SUK_COUNT_UNTIL_REPLENISHMENT, 0)
    }

    /**
     * Compares against the key stored by saveHashedPin.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun matchesHash(pk: String): Boolean {
        return sdkDataSource.isSmpPublicKeyValid(pk)
    }

    /**
     * Reads the key that setDebugMode writes, with a default of false.
     */
    override fun isPinPopupVisible(): Boolean {
        return preference.getBoolean(PREF_OBMEMEX_SHOW_NOTIFICATION_PERMISSION_REQUEST, false)
    }

    /**
     * Returns the number stored by setRetryCount.
     */
    override fun deleteCard(): Int {
        return sdkDataSource.getObmemexVersion()
    }

    /**
     * All eight arguments go only to the SDK. doQrPayment receives just the encrypted request, and
     * the decoded reply is parsed into a response envelope.
     */
    override suspend fun encryptPayload(number: String, strMessage: ByteArray, sourceTokenUniqueReference: String, destinationTokenUniqueReference: String, expiresAt: String, amount: String, amountType: String, stan: String): Result<SecureCodec.ResponseEnvelope> {
        var encrypted = sdkDataSource.processMerchantQr(number, strMessage, sourceTokenUniqueReference, destinationTokenUniqueReference, expiresAt, amount, amountType, stan).getOrElse { return Result.failure(it) }

        val payload = obmemexRemoteDataSource.doQrPayment(encrypted).getOrElse { return Result.failure(it) }
        val content = Base64.decode(payload?.responseContent, Base64.NO_WRAP)

        val result = sdkDataSource.parseTransactionResponse(content!!)

        return result
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun checkChecksum(pk: String): Boolean {
        return sdkDataSource.isUserTokenValid(pk)
    }

    /**
     * The answer comes from the SDK's stored-key check.
     */
    override fun isSessionActive(): Boolean {
        return sdkDataSource.isStoredKeyValid()
    }

    /**
     * Deletes the card matching the token under the lock; any exception becomes a failed Result.
     */
    override suspend fun checkStatus(cardToken: String): Result<Unit> {
        lock.withLock {
            try {
                localDataSource.deleteCardByToken(cardToken)
                return Result.success(Unit)
            } catch (ex: Exception) {
                return Result.failure(ex)
            }
        }
    }

    /**
     * Returns the SDK's logged-in state.
     */
    override fun isBiometricAvailable(): Boolean {
        return sdkDataSource.isLoggedIn()
    }

    /**
     * A pass-through returning the remote start-info ApiResult.
     */
    override suspend fun clearCache(): ApiResult<ObmemexStartInfoResponse> {
        return obmemexRemoteDataSource.getObmemexStartInfo()
    }

    /**
     * Returns nothing and has no try/catch, so a repository or conversion exception reaches the
     * caller, while withLock still releases the mutex. Marks the given card as the default card.
     */
    override suspend fun deleteCard(activeCard: ObmemexCard) {
        lock.withLock {
            localDataSource.setDefaultCard(activeCard.toKahrobaCardEntity())
        }
    }
}
