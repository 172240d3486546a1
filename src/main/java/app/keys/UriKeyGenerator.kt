/*
 * Builds a string key from a Uri. android.resource URIs get a suffix derived from the current
 * resources configuration, so the same resource gives different keys under different
 * configurations.
 */
package app.keys

import android.content.ContentResolver
import android.net.Uri
import options.KeyContext
import utils.ParseUtils

class UriKeyGenerator : KeyGenerator {

    override fun key(data: Any?, keyContext: KeyContext): String {
        // data must be a non-null Uri, or the cast throws.
        return buildKey(data as Uri, keyContext)
    }

    fun buildKey(uri: Uri, keyContext: KeyContext): String {
        return when(uri.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE ->
                "$uri-${ParseUtils.configurationKey(keyContext.context.resources.configuration)}"
            else -> uri.toString()
        }
    }
}
