/*
 * Immutable inbox widget model; @Keep keeps the class and its members through code shrinking.
 */
package ir.welvotra.android.core.inbox.domain.model

import androidx.annotation.Keep

@Keep
data class Widget(
    val id: String,
    val expireAt: Long,
    val imageUrl: String?,
    val description: String,
    val cta: String,
    val action: String?,
    val closable: Boolean,
    val responseTime: Long,
    val uniqueId: Long
)
