/*
 * Reads a whole raw resource as text; use closes the stream afterward, even when reading fails.
 */
package app.rawresource

import android.content.Context

class RawResourceReader(private val context: Context) {

    fun readRawResource(id: Int): String {
        return context.resources.openRawResource(id)
            .bufferedReader()
            .use { it.readText() }
    }
}
