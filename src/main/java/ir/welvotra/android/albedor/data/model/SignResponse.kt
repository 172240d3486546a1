/*
 * Parcelable signing result where only status is required; the document and certificate default to
 * null.
 */
package ir.welvotra.android.albedor.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignResponse(
    val signedDocument: String? = null,
    val certificate: String? = null,
    val status: String
) : Parcelable
