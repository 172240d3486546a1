/*
 * Converts remote authentication DTOs into domain models, replacing each missing field with a
 * fixed default so callers get non-null values. Two mappers return null instead when a required
 * field is absent: a factor config without a type, and an init session without an id. The second
 * drops such factors through the first. parsePasswordRules turns raw JSON into the DTO that
 * toPasswordRules reads, and AuthDtoMapper only forwards to these functions.
 */
package password.auth

import android.content.Intent
import app.lifecycle.Logger2
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.session.domain.model.SessionType
import ir.welvotra.android.password.data.remote.entity.AuthenticatedSessionDto
import ir.welvotra.android.password.data.remote.entity.Config as AuthenticationsFactorConfigDto
import ir.welvotra.android.password.data.remote.entity.FactorType
import ir.welvotra.android.password.data.remote.entity.InitAuthenticatedSessionResponse as InitAuthenticatedSessionDto
import ir.welvotra.android.password.data.remote.entity.OtpResponseDto
import ir.welvotra.android.password.data.remote.entity.PasswordErrorDto
import ir.welvotra.android.password.data.remote.entity.PasswordRulesDto
import ir.welvotra.android.password.domain.model.PasswordErrorReason
import ir.welvotra.android.password.domain.model.TokenType
import app.logging.AppLogger
import auth.password.AuthenticatedSession
import auth.password.AuthenticationFactor
import auth.password.ForgetPasswordParams
import auth.password.InitAuthenticatedSession
import auth.password.PasswordError
import auth.password.PasswordRuleDefinition
import auth.password.PasswordRules
import auth.password.OtpResponse

// Returns null when the JSON cannot be parsed
fun String.parsePasswordRules(): PasswordRulesDto? {
    return try {
        Json.fromJson(this, PasswordRulesDto::class.java)
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * Defaults: no description gives "", no showRepeat gives true, and no conditions gives an empty
 * list; a null entry inside conditions is kept as a rule with empty regex and title, not dropped.
 */
fun PasswordRulesDto.toPasswordRules(): PasswordRules {
    return PasswordRules(
        description = description.orEmpty(),
        showRepeat = showRepeat ?: true,
        conditions = conditions?.map {
            PasswordRuleDefinition(
                regex = it?.regex.orEmpty(),
                title = it?.title.orEmpty(),
            )
        }.orEmpty(),
    )
}

fun TokenType.toSessionType(): SessionType {
    return when (this) {
        TokenType.PASSWORD -> SessionType.PASSWORD_SESSION
        TokenType.OTP -> SessionType.OTP_SESSION
    }
}

fun PasswordErrorDto.toPasswordError(): PasswordError {
    // Matched by exact enum name, so a null reason, or one differing in any letter from every
    // entry, becomes NONE.
    val reason = PasswordErrorReason.entries.firstOrNull { it.name == this.reason }
    return PasswordError(
        reason = reason ?: PasswordErrorReason.NONE,
        waitTime = waitTime ?: 0,
        message = message.orEmpty(),
    )
}

fun OtpResponseDto.toOtpResponse(): OtpResponse {
    // A missing remainingTime becomes -1, which stays apart from a real 0.
    return OtpResponse(
        retryInSeconds = remainingTime ?: -1,
    )
}

fun FactorType.toTokenType(): TokenType {
    return when (this) {
        FactorType.OTP -> TokenType.OTP
        FactorType.PASSWORD -> TokenType.PASSWORD
    }
}

/**
 * Case-sensitive: "otp" and null both give UNKNOWN.
 */
fun sessionTypeFromName(name: String?): SessionType {
    return when (name) {
        "PASSWORD" -> SessionType.PASSWORD_SESSION
        "OTP" -> SessionType.OTP_SESSION
        else -> SessionType.UNKNOWN
    }
}

fun AuthenticationsFactorConfigDto.toFactorConfig(): AuthenticationFactor? {
    // The return null inside the argument list leaves the function before the object is built when
    // type is null; the other fields pass through as they are.
    return AuthenticationFactor(
        type = (type ?: return null).toTokenType(),
        description = description,
        length = length,
        force = forceConfig,
    )
}

fun AuthenticatedSessionDto.toAuthenticatedSession(): AuthenticatedSession {
    return AuthenticatedSession(
        authenticationFactors = authenticationFactors.orEmpty(),
        expiration = expiration ?: 0,
        authenticatedToken = authenticatedToken.orEmpty(),
    )
}

// Reads the JSON "params" extra; any parsing failure is logged and yields null
fun toVerificationParams(extras: Intent?): ForgetPasswordParams? {
    try {
        // A null extras returns null with nothing logged; past this point any exception is logged
        // to both loggers and also gives null.
        if (extras == null) return null
        val args = Json.parseMap(extras.getStringExtra("params"))

        // Each value is converted with toString, and a missing key leaves its field null.
        return ForgetPasswordParams(
            trackingCode = args["tracking_code"]?.toString(),
            nationalCode = args["national_code"]?.toString(),
        )
    } catch (e: Exception) {
        Logger2.logException(e)
        AppLogger.logException(e)
    }

    return null
}

fun InitAuthenticatedSessionDto.toInitSession(): InitAuthenticatedSession? {
    // A null sessionId ends the whole mapping with null; factors lacking a type are removed, so
    // three factors with one untyped yield two.
    return InitAuthenticatedSession(
        sessionId = sessionId ?: return null,
        factors = authenticationFactors?.mapNotNull {
            it.toFactorConfig()
        }.orEmpty()
    )
}

/**
 * The mappers above under one name, as the repositories and sync checkers call them.
 */
object AuthDtoMapper {
    fun parsePasswordRules(json: String?): PasswordRulesDto? = json?.parsePasswordRules()
    fun toPasswordRules(dto: PasswordRulesDto): PasswordRules = dto.toPasswordRules()
    fun toSessionType(type: TokenType): SessionType = type.toSessionType()
    fun toPasswordError(dto: PasswordErrorDto): PasswordError = dto.toPasswordError()
    fun toOtpResponse(dto: OtpResponseDto): OtpResponse = dto.toOtpResponse()
    fun toAuthenticatedSession(dto: AuthenticatedSessionDto): AuthenticatedSession = dto.toAuthenticatedSession()
    fun toInitSession(dto: InitAuthenticatedSessionDto): InitAuthenticatedSession? = dto.toInitSession()
    /**
     * Qualified with the package, since the bare name here would resolve to this member and call
     * itself forever.
     */
    fun sessionTypeFromName(name: String?): SessionType = password.auth.sessionTypeFromName(name)
}
