/*
 * Sealed base holding nullable passcode fields. When omitted, enabled and verified default to
 * false, biometricEnabled to true, and lastLoginDetails and message to null.
 */
package app.passcode

import ir.welvotra.android.core.applock.entity.LastLoginDetails

sealed class PasscodeInfo(
    val token: String?,
    val name: String?,
    val code: String?,
    val hint: String?,
    val title: String?,
    val limitTimeInSec: Long?,
    val retryTimeInSec: Long?,
    val expiryTime: Long?,
    val counter: Long?,
    val attempts: Long?,
    val enabled: Boolean? = false,
    val lastLoginDetails: LastLoginDetails? = null,
    val biometricEnabled: Boolean? = true,
    val message: String? = null,
    val verified: Boolean? = false
)
