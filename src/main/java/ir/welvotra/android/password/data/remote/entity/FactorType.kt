/*
 * Kinds of factor that Config.type can hold.
 */
package ir.welvotra.android.password.data.remote.entity

import androidx.annotation.Keep

/**
 * Kept so Gson can match constant names.
 */
@Keep
enum class FactorType {
    OTP,
    PASSWORD
}
