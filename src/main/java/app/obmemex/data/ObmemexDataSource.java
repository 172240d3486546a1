/*
 * Declares a contract of operations over sessions, PIN and hash checks, card records and remote
 * requests, without implementing any of them. Most operations take a trailing Continuation and
 * return Object, which is how Kotlin suspend functions appear from Java: the value returned is
 * either the final result or the suspension marker, and otherwise the outcome arrives through the
 * continuation. Most of those outcomes are wrapped in kotlin.Result, which holds either a success
 * value or a captured failure. The rest are plain synchronous getters and setters for flags,
 * counts and stored session data.
 */
package app.obmemex.data;

import app.lifecycle2.ApiResult;
import app.transaction.ObmemexTransaction;

import app.crypto.SecureCodec;

import ir.welvotra.android.obmemex.domain.model.GetCardInfoResponse;
import ir.welvotra.android.obmemex.domain.model.InquiryScanIdResponse;
import ir.welvotra.android.obmemex.domain.model.KycInquiryResponse;
import ir.welvotra.android.obmemex.domain.model.ObmemexCard;
import ir.welvotra.android.obmemex.domain.model.ObmemexInitInfoResponse;
import ir.welvotra.android.obmemex.domain.model.ObmemexStartInfoResponse;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract interface ObmemexDataSource {
  /**
   * Completes with Result<Unit>: a success carries no value, so callers only learn whether the
   * call failed.
   */
  public abstract Object logout(Continuation<? super Result<Unit>> $completion);
  
  public abstract String getToken();
  
  /**
   * Returns Object without taking a Continuation, so it is an ordinary blocking call whose result
   * type the contract leaves open.
   */
  public abstract Object storeSession(String token, int userId, long expiry);
  
  public abstract int getAttemptCount();
  
  public abstract boolean isSessionActive();
  
  public abstract Object refreshSession(Continuation<? super Result<ObmemexCard>> $completion);
  
  public abstract Object registerDevice(String deviceId, String model, String os, String fingerprint, Continuation<? super Result<Unit>> $completion);
  
  /**
   * Result<?> leaves the success type unspecified; callers that need its content must cast it.
   */
  public abstract Object verifyOtp(String phone, String code, Continuation<? super Result<?>> $completion);
  
  public abstract Object setBiometricLock(boolean enable, Continuation<? super Result<?>> $completion);
  
  public abstract boolean isLocked();
  
  public abstract Object resetPin(String newPin, Continuation<? super Result<String>> $completion);
  
  public abstract boolean isPinSet();
  
  /**
   * Although its only input is a boolean, this completes with a list of ObmemexTransaction values
   * rather than Unit.
   */
  public abstract Object updateSortOrder(boolean ascending, Continuation<? super Result<List<ObmemexTransaction>>> $completion);
  
  public abstract void setRetryCount(int count);
  
  /**
   * This no-argument deleteCard returns an int at once; the overload that takes an ObmemexCard
   * suspends instead.
   */
  public abstract int deleteCard();
  
  /**
   * Completes with a SecureCodec.PermissionsEnvelope, the same wrapped type that loadTransactions
   * delivers.
   */
  public abstract Object setCardAlias(String cardNumber, String alias, boolean swap, Continuation<? super Result<SecureCodec.PermissionsEnvelope>> $completion);
  
  public abstract void setDebugMode(boolean enabled);
  
  public abstract boolean isValidNumber(String number);
  
  /**
   * The third parameter is an int; a larger value must be range-checked before narrowing, since a
   * plain cast of 3,000,000,000 wraps to a negative number.
   */
  public abstract Object createTransfer(String source, String destination, int amount, String issuer, Continuation<? super Result<SecureCodec.EnrollEnvelope>> $completion);
  
  public abstract Object submitRequest(SecureCodec.Entry target, String transaction, Continuation<? super Result<Unit>> $completion);
  
  public abstract Object activateCard(ObmemexCard card, Continuation<? super Result<?>> $completion);
  
  /**
   * Unlike the card and SDK calls, which deliver a kotlin.Result, this one and fetchSettings,
   * fetchAllCards, clearCache and updateNotificationSetting deliver the back end's ApiResult.
   */
  public abstract Object loadProfile(String profileId, Continuation<? super ApiResult<InquiryScanIdResponse>> $completion);
  
  public abstract Object fetchSettings(String key, Continuation<? super ApiResult<GetCardInfoResponse>> $completion);
  
  /**
   * requestCardInfo and findCardByNumber take no Continuation and return Object, so the caller
   * gets the value directly and must cast it.
   */
  public abstract Object requestCardInfo(String cardNumber);
  
  public abstract Object requestOtp(String phone, Continuation<? super Result<Unit>> $completion);
  
  public abstract Object clearLocalCards(Continuation<? super Result<Unit>> $completion);
  
  public abstract Object findCardByNumber(String cardNumber);
  
  public abstract Object fetchAllCards(Continuation<? super ApiResult<KycInquiryResponse>> $completion);
  
  public abstract Object checkStatus(String transactionId, Continuation<? super Result<Unit>> $completion);
  
  public abstract Object saveCard(ObmemexCard card, boolean primary, Continuation<? super Result<Unit>> $completion);
  
  public abstract Object saveCards(List<ObmemexTransaction> cards, Continuation<? super Result<Unit>> $completion);
  
  public abstract Object clearCache(Continuation<? super ApiResult<ObmemexStartInfoResponse>> $completion);
  
  public abstract Object changePin(String oldPin, String newPin, Continuation<? super Result<String>> $completion);
  
  /**
   * The hash and checksum methods declare NoSuchAlgorithmException, a checked exception from
   * java.security that every caller must catch or rethrow.
   */
  public abstract void saveHashedPin(String raw) throws NoSuchAlgorithmException;
  
  public abstract void saveHashedPassword(String raw) throws NoSuchAlgorithmException;
  
  public abstract void setLastUsedCardNumber(String cardNumber);
  
  public abstract Object updateNotificationSetting(boolean enabled, Continuation<? super ApiResult<ObmemexInitInfoResponse>> $completion);
  
  public abstract void setAutoLoginEnabled(boolean enabled);
  
  public abstract boolean isPinPopupVisible();
  
  public abstract boolean checkChecksum(String data) throws NoSuchAlgorithmException;
  
  public abstract boolean isRegistered();
  
  public abstract void setScreenshotBlocked(boolean blocked);
  
  public abstract boolean matchesHash(String raw) throws NoSuchAlgorithmException;
  
  public abstract boolean isBiometricAvailable();
  
  public abstract void setRememberMe(boolean enabled);
  
  public abstract Object sendRequest(SecureCodec.Entry target, Continuation<? super Result<Unit>> $completion);
  
  /**
   * Synchronous and untyped: builds an Object from a byte array and an int flags value, with no
   * Continuation involved.
   */
  public abstract Object decryptBlock(byte[] raw, int flags);
  
  public abstract boolean isSecureDevice();
  
  public abstract Object loadCards(Continuation<? super Result<Unit>> $completion);
  
  public abstract void setBiometricEnabled(boolean enabled);
  
  /**
   * Completes with Result<Integer>, so the success value is boxed and arrives as an Integer object
   * rather than an int.
   */
  public abstract Object fetchStatement(String cardId, long fromDate, Continuation<? super Result<Integer>> $completion);
  
  public abstract Object removeCardById(long id, Continuation<? super Result<Unit>> $completion);
  
  public abstract boolean isPinEnabled();
  
  /**
   * Completes with a list of ObmemexCard values rather than Unit.
   */
  public abstract Object setAnalyticsEnabled(boolean enabled, Continuation<? super Result<List<ObmemexCard>>> $completion);
  
  public abstract Object updateCardTitle(long id, String alias, Continuation<? super Result<Unit>> $completion);
  
  public abstract Object requestSmsCode(String phone, Continuation<? super Result<Unit>> $completion);
  
  public abstract Object loadTransactions(String accountId, Continuation<? super Result<SecureCodec.PermissionsEnvelope>> $completion);
  
  /**
   * Unlike the other suspend operations, this one completes with Unit directly rather than a
   * Result, so its signature carries no failure value.
   */
  public abstract Object deleteCard(ObmemexCard card, Continuation<? super Unit> $completion);
  
  public abstract Object deleteProfile(String profileId, Continuation<? super Result<Unit>> $completion);
  
  public abstract boolean isFirstRun();
  
  public abstract void setStealthMode(boolean firstRun);
  
  public abstract boolean isRooted();
  
  public abstract Object linkAccount(String cardNumber, String nationalCode, Continuation<? super Result<Unit>> $completion);
  
  public abstract Object updateCard(ObmemexCard card, boolean primary, Continuation<? super Result<Unit>> $completion);
  
  /**
   * Seven parameters are Strings, six of them in a row after the byte array, so arguments passed
   * in the wrong order still compile.
   */
  public abstract Object encryptPayload(String platform, byte[] data, String iv, String checksum, String tag, String key, String seed, String sdkBase, Continuation<? super Result<SecureCodec.ResponseEnvelope>> $completion);
  
  public abstract Object sendNotification(ObmemexTransaction params, Continuation<? super Result<Unit>> $completion);
  
  /**
   * fetchBalance and checkRegistration both complete with a single ObmemexCard, as refreshSession
   * does.
   */
  public abstract Object fetchBalance(String cardId, Continuation<? super Result<ObmemexCard>> $completion);
  
  public abstract Object checkRegistration(String nationalCode, Continuation<? super Result<ObmemexCard>> $completion);
  
  public abstract boolean hasPermission(int permission);
}
