package app.obmemex.sdk

import app.crypto.SecureCodec
import app.model.ObmemexTransactionItem
import ir.welvotra.android.obmemex.domain.model.ObmemexCard

/**
 * The card SDK as the repository sees it: the TSP client's request builders and response
 * handlers, the SMP session's calls and the stored keys and flags. [ObmemexClient] implements it.
 */
interface ObmemexSdkGateway {
    fun fetchAccounts(activationMethod: SecureCodec.Entry): Result<ByteArray>
    fun encodeRequest(activationMethod: SecureCodec.Entry, activationCode: String): Result<ByteArray>
    fun decryptPayload(responseBytes: ByteArray): Result<SecureCodec.EnrollEnvelope>
    fun getTokenForEnroll(userId: String?): Result<ByteArray?>
    fun serializePayload(responseBytes: ByteArray): Result<Unit>
    fun parsePayload(responseBytes: ByteArray): Result<SecureCodec.PermissionsEnvelope>
    fun processTokenResponse(tokenUniqueReference: String, responseBytes: ByteArray): Result<SecureCodec.PermissionsEnvelope>
    fun activateToken(tokenUniqueReference: String, responseBytes: ByteArray): Result<String>
    fun processReEnroll(responseBytes: ByteArray): Result<Unit>
    fun deliverActivationCode(responseBytes: ByteArray): Result<Unit>
    fun validateSignature(responseBytes: ByteArray): Result<Unit>
    fun buildTokenRequest(userId: String?, tokenUniqueReference: String): Result<ByteArray>
    fun getTokenStatus(tokenUniqueReference: String): Result<ByteArray>
    fun addCard(panUniqueReference: String, cvv: String, isDefault: Boolean): Result<ByteArray>
    fun registerDevice(userId: String?, ssn: String, deviceName: String): Result<ByteArray>
    fun processRegisterResponse(responseBytes: ByteArray): Result<Unit>
    fun enrollCard(userId: String?, ssn: String, pan: String, expiry: Int, cvv: String): Result<ByteArray>
    fun getTransactions(obmemexCard: ObmemexCard): Result<List<ObmemexTransactionItem>>
    fun getTokenDetails(tokenUniqueReference: String): Result<ByteArray>
    fun processMerchantQr(tokenUniqueReference: String, merchantQr: ByteArray, amount: String?, invoiceNumber: String?, paymentId: String?, terminalId: String?, merchantId: String?, extraData: String?): Result<ByteArray>
    fun parseTransactionResponse(responseBytes: ByteArray): Result<SecureCodec.ResponseEnvelope>
    fun storeTransactionData(tag: String?, authToken: ByteArray, authMode: Int): Result<Unit>
    fun signPayload(tokenUniqueReference: String, responseBytes: ByteArray): Result<Unit>
    fun finalizeRequest(responseBytes: ByteArray): Result<Unit>
    fun registerUser(userId: String?, ssn: String, pin: String): Result<ByteArray>
    fun exchangeKeys(responseBytes: ByteArray): Result<String>
    fun verifyPin(userId: String?, pin: String): Result<String>
    fun changePin(newPin: String): Result<ByteArray>
    fun generateQrCodePayload(tokenUniqueReference: String, amount: Int, timestamp: Long): Result<ByteArray>
    fun generateQrCodePayload(tokenUniqueReference: String): Result<ByteArray>
    fun initSmpSession(userId: String?): Result<ByteArray>
    fun getRemainingCount(tokenUniqueReference: String, timestamp: Long): Result<Int>
    fun storeUserToken(key: String)
    fun isSmpPublicKeyValid(pk: String): Boolean
    fun isUserTokenValid(pk: String): Boolean
    fun storeObmemexVersion(version: Int)
    fun storeSmpPublicKey(key: String)
    fun storeObmemexTrid(trid: String): Boolean
    fun getObmemexVersion(): Int
    fun isLoggedIn(): Boolean
    fun isStoredKeyValid(): Boolean
    fun isBiometricActive(): Boolean
    fun isTspEnrolled(): Boolean
    fun clearSession(): Result<Unit>
}
