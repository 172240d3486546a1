/*
 * Wraps a card-token SDK behind the ObmemexSdkGateway interface and turns every outcome into a
 * Kotlin Result or a Boolean, so callers never see a thrown exception from the wrapped operations.
 * Most token, card and payment operations first resolve a SecureCodec through createCbpsClient,
 * which needs a TRID that storeObmemexTrid cached or that getUserAppId can read from preferences.
 * Session operations instead use the optional smpSession and fail with a generic processing error
 * when it is null. Public keys, their SHA-256 fingerprints, the key version, the TRID and the
 * enrollment flag live in SettingsStore and are shared between the store, validation and helper
 * methods.
 */
package app.obmemex.sdk

import android.content.Context
import android.util.Base64
import app.base.getStringForLocale
import app.crypto.SecureCodec
import app.lifecycle.Logger2
import app.model.ObmemexTransactionItem
import app.model.ParameterException
import app.model.PermissionsParseException
import app.model.ProtocolException
import app.payment.CardApi
import app.payment.SmpException
import app.resources.StringResources
import com.isc.cbps.CbpsSdk
import di.module.SettingsStore
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import java.security.MessageDigest

/**
 * Client wrapper for the Obmemex card management SDK.
 *
 * Delegates all crypto operations to CbpsSdk and the SMP session.
 */
class ObmemexClient(
    private val preference: SettingsStore,
    private val context: Context,
    // nullable; operations that need the session fail when it is absent
    private val smpSession: CardApi?
) : ObmemexSdkGateway {
    /**
     * Filled by storeObmemexTrid and getUserAppId, and read first by getUserAppId. clearSession
     * leaves it set, so after it is cached the preference is not read again for the life of this
     * instance.
     */
    private var cachedTrid: String? = null

    // CbpsSdk functions

    override fun fetchAccounts(
        activationMethod: SecureCodec.Entry
    ): Result<ByteArray> {
        // Returns the bytes that wrapEntry produces for the given entry. If no TRID is available,
        // createCbpsClient yields null and the early return gives a ParameterException whose
        // message comes from getStringForLocale. Other failure paths in this class build their
        // message with context.getString instead.
        return try {
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            // The SDK result is passed through unchanged, and no length or content check is made
            // here.
            Result.success(obmemex.wrapEntry(
                activationMethod
            ))
        } catch (exception: Exception) {
            // Any exception from client creation or from wrapEntry is captured here, so the caller
            // only ever receives a failed Result.
            Result.failure(exception)
        }
    }

    /**
     * Same pattern as fetchAccounts. It resolves the client first, then returns the bytes from
     * encodeRecord for the entry and code, with no validation of activationCode here.
     */
    override fun encodeRequest(
        activationMethod: SecureCodec.Entry,
        activationCode: String
    ): Result<ByteArray> {
        return try {
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            Result.success(obmemex.encodeRecord(
                activationMethod, activationCode
            ))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * The same response bytes go through two SDK calls in order. applyHeader acts as a gate, and
     * parseEnrollResponse runs only when it returns true.
     */
    override fun decryptPayload(responseBytes: ByteArray): Result<SecureCodec.EnrollEnvelope> {
        return try {
            val cbps = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            // A false result here skips parsing entirely, and no exception is involved.
            if (cbps.applyHeader(responseBytes)) {
                Result.success(cbps.parseEnrollResponse(responseBytes))
            } else {
                // A rejected header is reported as PermissionsParseException with the
                // enroll-failed text, which lets a caller tell it apart from the missing-client
                // ParameterException.
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_obmemex_error_enroll_in_tsp_failed
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * The null check sits before the try, so a null userId fails at once with the generic
     * processing error, without ever looking up the TRID. The success value is nullable, so
     * whatever encryptKey returns, null included, is wrapped as success.
     */
    override fun getTokenForEnroll(userId: String?): Result<ByteArray?> {
        if (userId == null) {
            return Result.failure(
                PermissionsParseException(
                    context.getString(
                        StringResources.ap_general_error_processing_data
                    )
                )
            )
        }
        return try {
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            // The userId has been smart-cast to non-null by the check above.
            Result.success(obmemex.encryptKey(userId))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Uses only smpSession and never createCbpsClient, so this works without a stored TRID but
     * needs a session. processData returns nothing that is checked, so success here just means it
     * did not throw.
     */
    override fun serializePayload(responseBytes: ByteArray): Result<Unit> {
        return try {
            val session = smpSession
                ?: return Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            session.processData(responseBytes)
            Result.success(Unit)
        } catch (exception: SmpException) {
            Result.failure(exception)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * parseToken reports a parse failure by returning null rather than throwing. That null becomes
     * a PermissionsParseException with the general error text.
     */
    override fun parsePayload(
        responseBytes: ByteArray
    ): Result<SecureCodec.PermissionsEnvelope> {
        return try {
            val cbps = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            val envelope = cbps.parseToken(responseBytes)
            if (envelope != null) {
                Result.success(envelope)
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_obmemex_error_occurred_message
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Like parsePayload, but it passes the token reference along with the bytes to
     * parseTokenResponse. A null envelope is turned into a failure instead of a null success.
     */
    override fun processTokenResponse(
        tokenUniqueReference: String,
        responseBytes: ByteArray
    ): Result<SecureCodec.PermissionsEnvelope> {
        return try {
            val cbps = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            val envelope = cbps.parseTokenResponse(tokenUniqueReference, responseBytes)
            if (envelope != null) {
                Result.success(envelope)
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_obmemex_error_occurred_message
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * On success this returns the same tokenUniqueReference it was given, not data from the SDK.
     * Callers can use it to chain on the activated token.
     */
    override fun activateToken(
        tokenUniqueReference: String,
        responseBytes: ByteArray
    ): Result<String> {
        return try {
            val cbps = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            // applyTokenResponse returns a Boolean, and only true counts as activation. False
            // gives the general error message.
            if (cbps.applyTokenResponse(tokenUniqueReference, responseBytes)) {
                Result.success(tokenUniqueReference)
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_obmemex_error_occurred_message
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Succeeds only when verifyToken accepts the response bytes. No data from the response is
     * returned to the caller.
     */
    override fun processReEnroll(
        responseBytes: ByteArray
    ): Result<Unit> {
        return try {
            val cbps = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            if (cbps.verifyToken(responseBytes)) {
                Result.success(Unit)
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_obmemex_error_occurred_message
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * applyActivationDelivery signals rejection with false. That case maps to the
     * deliver-activation-code message, which differs from the text validateSignature uses.
     */
    override fun deliverActivationCode(
        responseBytes: ByteArray
    ): Result<Unit> {
        return try {
            val cbps = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            if (cbps.applyActivationDelivery(responseBytes)) {
                Result.success(Unit)
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources
                                .ap_obmemex_sdk_error_in_process_deliver_activation_code
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * verifyAndStore both checks and keeps the response inside the SDK client. A false result maps
     * to the process-activation-code message.
     */
    override fun validateSignature(
        responseBytes: ByteArray
    ): Result<Unit> {
        return try {
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            if (obmemex.verifyAndStore(responseBytes)) {
                Result.success(Unit)
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources
                                .ap_obmemex_sdk_error_in_process_activation_code
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Unlike getTokenForEnroll, the null userId check is inside the try, but the result is the
     * same immediate failure before any client lookup.
     */
    override fun buildTokenRequest(
        userId: String?,
        tokenUniqueReference: String
    ): Result<ByteArray> {
        return try {
            if (userId == null) {
                return Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            }
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            // The third argument is always true from this wrapper, so callers cannot choose a
            // different value through this method.
            Result.success(obmemex.buildTokenRequest(userId, tokenUniqueReference, true))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Builds the request bytes for a token status query. Nothing is sent from here, and the caller
     * handles transport.
     */
    override fun getTokenStatus(tokenUniqueReference: String): Result<ByteArray> {
        return try {
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            Result.success(obmemex.buildStatusRequest(tokenUniqueReference))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * The cvv and isDefault flag go straight to buildCardRequest, and this wrapper does not check
     * their format.
     */
    override fun addCard(
        panUniqueReference: String,
        cvv: String,
        isDefault: Boolean
    ): Result<ByteArray> {
        return try {
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            Result.success(obmemex.buildCardRequest(panUniqueReference, cvv, isDefault))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Needs a non-null userId and an available client. The TSP public key is read from preferences
     * at call time.
     */
    override fun registerDevice(
        userId: String?,
        ssn: String,
        deviceName: String
    ): Result<ByteArray> {
        return try {
            if (userId == null) {
                return Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            }
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            // getTspPubKey returns null when PREF_OBMEMEX_TSP_PK is absent. An empty ByteArray is
            // then passed in its place, so the request is still built. A stored value that is not
            // valid Base64 throws instead, and the catch below turns that into a failure.
            val tspKey = getTspPubKey()
            Result.success(
                obmemex.buildRegisterRequest(userId, ssn, deviceName, tspKey ?: ByteArray(0))
            )
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Only whether parseRegisterResponse returns non-null matters. The parsed value itself is
     * discarded.
     */
    override fun processRegisterResponse(responseBytes: ByteArray): Result<Unit> {
        return try {
            val cbps = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            if (cbps.parseRegisterResponse(responseBytes) != null) {
                Result.success(Unit)
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_obmemex_error_occurred_message
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * The null userId check is outside the try, as in getTokenForEnroll. The expiry is forwarded
     * as an Int without range checks.
     */
    override fun enrollCard(
        userId: String?,
        ssn: String,
        pan: String,
        expiry: Int,
        cvv: String
    ): Result<ByteArray> {
        if (userId == null) {
            return Result.failure(
                PermissionsParseException(
                    context.getString(
                        StringResources.ap_general_error_processing_data
                    )
                )
            )
        }
        return try {
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            Result.success(obmemex.buildEnrollCardRequest(userId, ssn, pan, expiry, cvv))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * This does not go through createCbpsClient, so it does not depend on a stored TRID. It calls
     * CbpsSdk.b() directly and loads entries by the card's tokenUniqueReference.
     */
    override fun getTransactions(
        obmemexCard: ObmemexCard
    ): Result<List<ObmemexTransactionItem>> {
        return try {
            // For example, entries with ids 5, 0, -2 and 7 yield two items, 5 and 7. Each
            // resulting item carries a reference to the same obmemexCard passed in.
            val entries = CbpsSdk.b().loadEntries(obmemexCard.tokenUniqueReference)
            // entries without a positive id are skipped
            Result.success(entries.mapNotNull { entry ->
                if (entry.id > 0L) {
                    ObmemexTransactionItem(
                        entry.id, entry.amount, entry.title, entry.status, obmemexCard
                    )
                } else {
                    null
                }
            })
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Returns the request bytes that buildTokenDetailsRequest builds for the reference. The
     * client-not-init case is handled as in the other builders.
     */
    override fun getTokenDetails(tokenUniqueReference: String): Result<ByteArray> {
        return try {
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            Result.success(obmemex.buildTokenDetailsRequest(tokenUniqueReference))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * All the optional merchant fields are forwarded as they are, nulls included, so the SDK
     * decides how missing values are treated. The missing-client case still returns a
     * ParameterException through the early return.
     */
    override fun processMerchantQr(
        tokenUniqueReference: String,
        merchantQr: ByteArray,
        amount: String?,
        invoiceNumber: String?,
        paymentId: String?,
        terminalId: String?,
        merchantId: String?,
        extraData: String?
    ): Result<ByteArray> {
        return try {
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            Result.success(
                obmemex.buildQrPaymentRequest(
                    tokenUniqueReference, merchantQr, amount, invoiceNumber,
                    paymentId, terminalId, merchantId, extraData
                )
            )
        } catch (exception: Exception) {
            // Unlike the other methods, the caught exception is not passed on. Any failure becomes
            // a new ProtocolException with the QR scan error text, so the original cause and type
            // are not available to the caller.
            Result.failure(
                ProtocolException(
                    getStringForLocale(StringResources.ap_obmemex_qr_scan_error_text)
                )
            )
        }
    }

    /**
     * parseResponse signals an unreadable response with null. That null is turned into a
     * PermissionsParseException rather than returned as a success.
     */
    override fun parseTransactionResponse(
        responseBytes: ByteArray
    ): Result<SecureCodec.ResponseEnvelope> {
        return try {
            val cbps = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            val envelope = cbps.parseResponse(responseBytes)
            if (envelope != null) {
                Result.success(envelope)
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_obmemex_error_occurred_message
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    // SMP functions

    override fun storeTransactionData(
        tag: String?,
        authToken: ByteArray,
        authMode: Int
    ): Result<Unit> {
        // Both the session and the tag must be non-null. Either one missing gives the same generic
        // processing error, so the caller cannot tell which was absent.
        return try {
            val session = smpSession
            if (session != null && tag != null) {
                session.writeTagged(
                    tag, authToken, authMode
                )
                Result.success(Unit)
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Despite the section it sits in, this goes through createCbpsClient, so it needs a stored
     * TRID but not smpSession. A false result from storeRecord maps to the replenishment-keys
     * error text.
     */
    override fun signPayload(
        tokenUniqueReference: String,
        responseBytes: ByteArray
    ): Result<Unit> {
        return try {
            val obmemex = createCbpsClient()
                ?: return Result.failure(
                    ParameterException(
                        getStringForLocale(
                            StringResources.ap_obmemex_register_tsp_client_not_init
                        )
                    )
                )
            if (obmemex.storeRecord(
                    tokenUniqueReference, responseBytes
                )
            ) {
                Result.success(Unit)
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources
                                .ap_obmemex_sdk_error_in_process_replenishment_keys
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Needs only smpSession. As with serializePayload, success means complete did not throw,
     * because it returns nothing to check.
     */
    override fun finalizeRequest(responseBytes: ByteArray): Result<Unit> {
        return try {
            val session = smpSession
                ?: return Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            session.complete(responseBytes)
            Result.success(Unit)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Both the session and userId must be present. The bytes from session.enroll are returned
     * unchanged for the caller to send.
     */
    override fun registerUser(
        userId: String?,
        ssn: String,
        pin: String
    ): Result<ByteArray> {
        return try {
            val session = smpSession
            if (session != null && userId != null) {
                Result.success(session.enroll(userId, ssn, pin))
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * applyResponse must run before publicKey is read, because the key returned is whatever the
     * session holds after applying the response. If applyResponse throws, no key is read.
     */
    override fun exchangeKeys(responseBytes: ByteArray): Result<String> {
        return try {
            val session = smpSession
                ?: return Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            session.applyResponse(responseBytes)
            // NO_WRAP gives a single-line Base64 string with no newline characters.
            Result.success(
                Base64.encodeToString(session.publicKey(), Base64.NO_WRAP)
            )
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * authenticate runs first, and a throw from it turns into a failure before any key is read. On
     * success the session's public key is returned as single-line Base64, the same as in
     * exchangeKeys.
     */
    override fun verifyPin(userId: String?, pin: String): Result<String> {
        return try {
            val session = smpSession
            if (session != null && userId != null) {
                session.authenticate(userId, pin)
                Result.success(
                    Base64.encodeToString(session.publicKey(), Base64.NO_WRAP)
                )
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Only the new PIN is passed to the session. Any check of the current PIN happens elsewhere,
     * not in this method.
     */
    override fun changePin(newPin: String): Result<ByteArray> {
        return try {
            val session = smpSession
                ?: return Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            Result.success(session.changePin(newPin))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * This overload passes amount and timestamp to the session. The overload below takes only the
     * token reference.
     */
    override fun generateQrCodePayload(
        tokenUniqueReference: String,
        amount: Int,
        timestamp: Long
    ): Result<ByteArray> {
        return try {
            val session = smpSession
                ?: return Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            Result.success(session.generateQrCodePayload(tokenUniqueReference, amount, timestamp))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Same null-session handling as the overload above, without amount or timestamp.
     */
    override fun generateQrCodePayload(tokenUniqueReference: String): Result<ByteArray> {
        return try {
            val session = smpSession
                ?: return Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            Result.success(session.generateQrCodePayload(tokenUniqueReference))
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Both the session and userId are required. The SMP public key is read from
     * PREF_OBMEMEX_SMP_PK at call time.
     */
    override fun initSmpSession(userId: String?): Result<ByteArray> {
        return try {
            val session = smpSession
            if (session != null && userId != null) {
                val smpKey = getSmpPubKey()
                // If no SMP key is stored, an empty ByteArray is passed. A malformed stored key
                // throws from decodeBase64 and ends up as a failure.
                Result.success(session.register(userId, smpKey ?: ByteArray(0)))
            } else {
                Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /**
     * Returns the session's count for the token at the given timestamp. Any exception from
     * countRemaining becomes a failure rather than a default count.
     */
    override fun getRemainingCount(
        tokenUniqueReference: String,
        timestamp: Long
    ): Result<Int> {
        return try {
            val session = smpSession
                ?: return Result.failure(
                    PermissionsParseException(
                        context.getString(
                            StringResources.ap_general_error_processing_data
                        )
                    )
                )
            val count = session.countRemaining(tokenUniqueReference, timestamp)
            Result.success(count)
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    // preference functions

    override fun storeUserToken(key: String) {
        // Blank keys are ignored. Otherwise the fingerprint is written only when matchesString
        // returns true for PREF_OBMEMEX_TSP_PK. The fingerprint is computed from the key read back
        // through getTspPubKey, not from the argument. isUserTokenValid later compares against
        // PREF_OBMEMEX_TSP_PK_FP.
        if (key.isNotBlank() && preference.matchesString(
                "PREF_OBMEMEX_TSP_PK", key
            )) {
            val keyBytes = getTspPubKey()
            // When no TSP key can be read, nothing is written and the old fingerprint, if any,
            // stays.
            if (keyBytes != null) {
                val pf = computePublicKeyFingerprint(keyBytes)
                Logger2.debug("obmemexPk", "tsp fingerprint: $pf")
                preference.putString2(
                    "PREF_OBMEMEX_TSP_PK_FP", pf
                )
            }
        }
    }

    // public key fingerprint checks

    override fun isSmpPublicKeyValid(
        pk: String
    ): Boolean {
        // Reads the fingerprint stored under PREF_OBMEMEX_SMP_PK_FP. If none is stored, saved is
        // null and the check returns false.
        val saved =
            preference.getString(
                "PREF_OBMEMEX_SMP_PK_FP"
            )
        // decodeBase64 is not guarded here. A pk that is not valid Base64 throws
        // IllegalArgumentException out of this Boolean method instead of returning false.
        val calculated = computePublicKeyFingerprint(
            decodeBase64(pk)
        )
        Logger2.debug(
            "obmemexPk",
            "smp pf check: $saved = $calculated")
        // This is a plain string comparison. It only matches because both sides come from
        // computePublicKeyFingerprint, with the same colon-separated uppercase hex format.
        return calculated == saved
    }

    override fun isUserTokenValid(
        pk: String
    ): Boolean {
        // Reads the fingerprint that storeUserToken writes under PREF_OBMEMEX_TSP_PK_FP. If none
        // is stored, this returns false.
        val saved =
            preference.getString(
                "PREF_OBMEMEX_TSP_PK_FP"
            )
        // The same format and the same unguarded Base64 decoding as in isSmpPublicKeyValid.
        val calculated = computePublicKeyFingerprint(
            decodeBase64(pk)
        )
        Logger2.debug(
            "obmemexPk",
            "tsp pf check: $saved = $calculated")
        // Returns true only when the fingerprint of pk equals the one that storeUserToken saved.
        return calculated == saved
    }

    /**
     * Overwrites PREF_OBMEMEX_PK_VERSION with any value, including lower ones. getObmemexVersion
     * reads it back.
     */
    override fun storeObmemexVersion(version: Int) {
        Logger2.debug(
            "obmemexPk",
            "new version set in pref: $version")
        preference.putInt2(
            "PREF_OBMEMEX_PK_VERSION", version
        )
    }

    /**
     * Mirrors storeUserToken for the SMP key. The fingerprint of the key read through getSmpPubKey
     * is written to PREF_OBMEMEX_SMP_PK_FP, which isSmpPublicKeyValid reads.
     */
    override fun storeSmpPublicKey(key: String) {
        if (key.isNotBlank() && preference.matchesString(
                "PREF_OBMEMEX_SMP_PK", key
            )) {
            val keyBytes = getSmpPubKey()
            if (keyBytes != null) {
                val pf = computePublicKeyFingerprint(keyBytes)
                Logger2.debug("obmemexPk", "smp fingerprint: $pf")
                preference.putString2(
                    "PREF_OBMEMEX_SMP_PK_FP", pf
                )
            }
        }
    }

    /**
     * The TRID is cached only when matchesString returns true. If it throws, the result is false
     * and the cached value stays unchanged.
     */
    override fun storeObmemexTrid(trid: String): Boolean {
        return try {
            val isKnown =
                preference.matchesString(
                    "PREF_OBMEMEX_TRID", trid
                )
            if (isKnown) cachedTrid = trid
            isKnown
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * Returns 0 when no version has been stored yet.
     */
    override fun getObmemexVersion(): Int {
        return preference.getInt(
            "PREF_OBMEMEX_PK_VERSION", 0
        )
    }

    /**
     * A null session reports false, as do the two checks below.
     */
    override fun isLoggedIn(): Boolean = smpSession?.isInitialized() ?: false

    override fun isStoredKeyValid(): Boolean = smpSession?.isActive() ?: false

    override fun isBiometricActive(): Boolean = smpSession?.isConnected() ?: false

    /**
     * Returns false when the flag was never set. clearSession removes it, so after clearing this
     * reads false again.
     */
    override fun isTspEnrolled(): Boolean {
        return preference.getBoolean(
            "prefObmemexIsAppEnrolledInTsp", false
        )
    }

    /**
     * Only the two flags are removed and the session is reset. PREF_OBMEMEX_TRID, both public
     * keys, their fingerprints and the version stay in preferences. Both branches return success.
     */
    override fun clearSession(): Result<Unit> {
        return try {
            preference.remove("prefObmemexIsAppEnrolledInTsp")
            preference.remove("prefIsBiometricActive")
            smpSession?.reset()
            Result.success(Unit)
        } catch (exception: Exception) {
            Result.success(Unit)
        }
    }

    /**
     * Every CbpsSdk-backed method calls this on each use. Nothing in this class holds on to the
     * returned SecureCodec, so each operation resolves it again from the current TRID.
     */
    fun createCbpsClient(): SecureCodec? {
        val trid = getUserAppId() ?: return null // TRID not yet stored/enrolled
        // Returns whatever CbpsSdk.c produces for the TRID as the SecureCodec for the caller.
        return CbpsSdk.c(trid)
    }

    // helpers

    fun getSmpPubKey(): ByteArray? {
        // Returns null when PREF_OBMEMEX_SMP_PK is missing. A stored value that is not valid
        // Base64 throws from decodeBase64, and callers catch that.
        return preference.getString(
            "PREF_OBMEMEX_SMP_PK"
        )?.let { decodeBase64(it) }
    }

    /**
     * Checks the in-memory TRID first, so once a value is cached the preference lookup is skipped.
     */
    fun getUserAppId(): String? {
        if (cachedTrid != null) return cachedTrid
        val stored =
            preference.getString("PREF_OBMEMEX_TRID")
        // A missing preference is not cached, so later calls keep reading PREF_OBMEMEX_TRID until
        // a value appears.
        if (stored != null) cachedTrid = stored
        return stored
    }

    /**
     * Returns null when PREF_OBMEMEX_TSP_PK is absent. A stored value that is not valid Base64
     * throws here.
     */
    fun getTspPubKey(): ByteArray? {
        return preference.getString(
            "PREF_OBMEMEX_TSP_PK"
        )?.let { decodeBase64(it) }
    }

    /**
     * Android's Base64.decode throws IllegalArgumentException on malformed input such as bad
     * padding, and this helper does not catch it.
     */
    fun decodeBase64(base64Key: String): ByteArray {
        return Base64.decode(base64Key, Base64.DEFAULT)
    }

    /**
     * Hashes the raw key bytes with SHA-256, giving 32 bytes. Each byte is formatted as two
     * uppercase hex digits and joined with colons, for 95 characters in all.
     */
    fun computePublicKeyFingerprint(
        publicKey: ByteArray
    ): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(publicKey)
        return hashBytes.joinToString(":") {
            // %02X treats a byte as unsigned, so a byte of 10 gives 0A and a byte of -1 gives FF,
            // never a minus sign.
            String.format("%02X", it)
        }
    }

    companion object
}
