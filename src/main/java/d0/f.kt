/*
 * Turns an android.resource URI that names a resource by type and name into one that names it by
 * numeric id. URIs of any other shape give null.
 */
package d0

import android.content.ContentResolver
import android.net.Uri
import f0.m

class f : d {
    private fun Uri.b(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !authority.isNullOrBlank() &&
            pathSegments.size == 2
    }

    @Suppress("RedundantNullableReturnType")
    override fun a(any: Any?, options: m): Uri? {
        // An argument that is not a Uri fails this cast with ClassCastException.
        return c(any as Uri, options)
    }

    fun c(uri: Uri, options: m): Uri? {
        if (!uri.b()) {
            return null
        }
        val authority = uri.authority.orEmpty()
        val packageManager = options.g().packageManager
        val resources = packageManager.getResourcesForApplication(authority)
        val (type, name) = uri.pathSegments
        val id = resources.getIdentifier(name, type, authority)
        // getIdentifier returns 0 when no such resource exists, so this throws
        // IllegalStateException instead of building a URI with id 0.
        check(id != 0) { "Invalid android.resource URI: $uri" }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id")
    }
}
