package app.common.android.core.base.crypto

import android.content.Context
import java.security.MessageDigest

/**
 * The hash the pattern app lock stores and compares a drawn pattern by: SHA-256 of the text, as
 * lower-case hex.
 */
object HashUtils {
    @JvmStatic
    fun hash(context: Context, text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
