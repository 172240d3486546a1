/*
 * Card and payment contract covering byte-level encoding and decoding, card lookup and management,
 * sessions, tokens, and charge or transfer requests. Thirty-three of its forty-four methods return
 * Object, so callers must cast each result to whatever the implementation produces.
 */
package app.obmemex.sdk;

import app.crypto.SecureCodec;

import ir.welvotra.android.obmemex.domain.model.ObmemexCard;

import java.security.NoSuchAlgorithmException;

public interface CardApi {
	Object parseResponseBytes(byte[] b);
	
	/**
	 * Takes a SecureCodec.Entry plus a token; fetchAccounts takes the same entry type alone.
	 */
	Object requestWithToken(SecureCodec.Entry entry, String token);
	
	Object encryptWithKey(String key, byte[] b);
	
	Object decryptWithKey(String key, byte[] b);
	
	/**
	 * Takes the key version as an int, whereas submitPaymentRequest takes keyVersion as a String.
	 */
	Object encryptWithKeyVersion(String key, byte[] b, int keyVersion);
	
	Object signPayload(String key, byte[] b);
	
	Object decodeResponse(byte[] b);
	
	Object buildRequestUrl(String host, String path, String authToken);
	
	Object hashPayload(byte[] b);
	
	Object unwrapKey(byte[] b);
	
	Object getCardInfo(String cardId);
	
	Object updateCardAlias(String cardId, String alias);
	
	Object deleteCard(String cardId, String sessionToken);
	
	Object verifySignature(byte[] b);
	
	Object compressPayload(byte[] b);
	
	Object fetchCardBalance(String cardId);
	
	Object serializeRequest(byte[] b);
	
	Object findCardByNumber(String cardNumber);
	
	Object saveTransaction(String cardId, int txType, long amount);
	
	boolean isLoggedIn();
	
	boolean isSessionActive();
	
	/**
	 * Declares the checked NoSuchAlgorithmException, as do validateCardNumber, storeToken and
	 * saveToken, so every caller must catch or rethrow it.
	 */
	boolean isValidPin(String pin) throws NoSuchAlgorithmException;
	
	boolean validateCardNumber(String input) throws NoSuchAlgorithmException;
	
	void setRetryCount(int retryCount);
	
	boolean isKnownBank(String bankCode);
	
	boolean hasStoredCredentials();
	
	int getRetryCount();
	
	/**
	 * storeToken and saveToken share an identical signature, so the compiler cannot catch a call
	 * to the wrong one.
	 */
	void storeToken(String token) throws NoSuchAlgorithmException;
	
	boolean isBiometricEnabled();
	
	void saveToken(String token) throws NoSuchAlgorithmException;
	
	Object getBankName(String bankCode);
	
	Object fetchAccounts(SecureCodec.Entry entry);
	
	Object transferMoney(String cardNumber, String toAccount, boolean confirmed);
	
	Object requestOtp(String cardId, String amount, String cvv2);
	
	Object readCardData(byte[] b);
	
	Object createCharge(String payAmount, String paymentNumber, String paymentDate, int paymentSystem, String paymentId);
	
	Object addCard(ObmemexCard card);
	
	Object removeCard(String cardId);
	
	Object chargeAmount(String cardId, long amount);
	
	Object decryptResponse(byte[] b);
	
	Object getCards();
	
	Object lookupCard(String cardNumber);
	
	/**
	 * Seven of its eight parameters are Strings, so swapped arguments still compile; keep the
	 * declared order exactly.
	 */
	Object submitPaymentRequest(String cardId, byte[] b, String dataKey, String keyVersion, String lastPaySequence, String minNumberCount, String maxNumberCount, String from);
	
	Object parseCardData(byte[] b);
}
