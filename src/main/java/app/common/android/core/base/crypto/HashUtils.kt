package app.common.android.core.base.crypto

import android.content.Context
import app.util2.sha256Hex

/**
 * The hash the pattern app lock stores and compares a drawn pattern by: SHA-256 of the text, as
 * lower-case hex.
 */
object HashUtils {
    @JvmStatic
    fun hash(context: Context, text: String): String = text.sha256Hex()!!
}
