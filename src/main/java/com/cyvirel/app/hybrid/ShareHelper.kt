/*
 * Turns share requests made of a type tag and a data string into Android send-chooser intents,
 * carrying either plain text or a file. For files, a base64 data URI is parsed for its MIME type
 * and decoded. The bytes are written into a new random subdirectory of the app cache and exposed
 * through a FileProvider content URI, with read permission granted to the receiving app. Invalid
 * or empty input at any stage ends the request with no chooser shown, and decode or write
 * exceptions are logged rather than thrown.
 */
package com.cyvirel.app.hybrid

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import app.lifecycle.Logger2
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID

internal class ShareHelper(private val activity: ComponentActivity) {
    data class PreparedShare(
        val uri: Uri,
        val mimeType: String,
        val extension: String
    )

    /**
     * Unknown type values are ignored, and a file share also needs a non-empty extension because
     * the extension names the written file.
     */
    fun shareContent(type: String?, data: String?, extension: String?, subject: String?) {
        if (type == null || data == null) return

        when (type) {
            "text" -> shareText(data, subject)
            "file" -> {
                if (extension.isNullOrEmpty()) return
                shareFile(data, extension, subject)
            }
        }
    }

    fun shareFile(dataUri: String, extension: String, subject: String?) {
        val prepared = prepareDataUri(dataUri, extension) ?: return

        // The URI is also set as ClipData so that the read-grant flag reaches the chosen target.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = prepared.mimeType
            putExtra(Intent.EXTRA_STREAM, prepared.uri)
            clipData = ClipData.newUri(activity.contentResolver, subject, prepared.uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        activity.startActivity(Intent.createChooser(shareIntent, subject))
    }

    fun shareText(text: String, subject: String?) {
        // Whitespace-only text is dropped without showing a chooser.
        if (text.trim().isEmpty()) return

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }

        activity.startActivity(Intent.createChooser(shareIntent, subject))
    }

    // Accepts only base64 data URIs of the form "data:<mime>[;...];base64,<payload>"
    fun prepareDataUri(dataUri: String, extension: String): PreparedShare? {
        if (!dataUri.startsWith("data:", ignoreCase = true)) return null

        val separatorIndex = dataUri.indexOf(',')
        // Guards substring(5, separatorIndex) below, since a missing comma (-1) or a comma inside
        // the "data:" prefix would give an invalid range.
        if (separatorIndex < 5) return null

        val meta = dataUri.substring(5, separatorIndex)
        if (!meta.endsWith("base64", ignoreCase = true)) return null

        // Example: "data:image/png;base64,AAA" gives meta "image/png;base64" and MIME "image/png",
        // while "data:;base64,AAA" yields an empty type and is rejected.
        val mimeType = meta.substringBefore(';').trim().lowercase(Locale.ROOT)
        if (mimeType.isEmpty()) return null

        val payload = dataUri.substring(separatorIndex + 1)
        if (payload.trim().isEmpty()) return null

        val uri = saveBase64ToUri(payload, extension) ?: return null
        return PreparedShare(uri = uri, mimeType = mimeType, extension = extension)
    }

    fun saveBase64ToUri(base64: String, extension: String): Uri? {
        return try {
            // Malformed base64 throws IllegalArgumentException, which the catch below turns into
            // null.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            if (bytes == null || bytes.isEmpty()) return null

            // A fresh UUID directory per share keeps files from separate shares apart, and mkdirs
            // returning false aborts the share.
            val sharesDir = File(activity.cacheDir, "shares/${UUID.randomUUID()}")
            if (!sharesDir.mkdirs()) return null

            val file = writeSharedFile(sharesDir, extension, bytes)

            // The authority must match a FileProvider declared for this package whose paths cover
            // this cache directory, otherwise getUriForFile throws and null is returned.
            FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.shareprovider",
                file
            )
        } catch (ex: Exception) {
            Logger2.logException(ex)
            null
        }
    }

    fun writeSharedFile(sharesDir: File, extension: String, bytes: ByteArray): File {
        val file = File(sharesDir, "shared-${UUID.randomUUID()}.$extension")
        // The trailing separator stops a sibling directory whose name merely starts with the same
        // text from passing the check.
        val basePath = sharesDir.canonicalPath + File.separator
        // An extension holding path segments such as "/../x" can resolve outside sharesDir, and
        // such paths are rejected before anything is written.
        if (!file.canonicalPath.startsWith(basePath)) {
            throw IllegalArgumentException("Invalid file extension")
        }
        FileOutputStream(file).use { output ->
            output.write(bytes)
        }
        return file
    }

    companion object
}
