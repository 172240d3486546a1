/*
 * Pairs an ErrorName with its message text, and is parcelable so it can pass between Android
 * components.
 */
package ir.welvotra.android.passengers.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorMessage(var type: ErrorName,
                        var message: String): Parcelable
