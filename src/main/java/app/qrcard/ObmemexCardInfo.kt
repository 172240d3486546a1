/*
 * Pairs an optional background drawable with an optional card-number color string.
 */
package app.qrcard

import android.graphics.drawable.Drawable

data class ObmemexCardInfo(
    val backgroundDrawable: Drawable?,
    val cardNumberColor: String?,
)
