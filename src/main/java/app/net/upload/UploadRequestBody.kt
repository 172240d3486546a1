/*
 * Wraps a request body so that writing it reports upload percent, passing the bytes through an
 * UploadProgressSink sized by contentLength.
 */
package app.net.upload

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

class UploadRequestBody(
    private val requestBody: RequestBody,
    private val uploadProgress: (percent: Long) -> Unit,
) : RequestBody() {

    override fun contentType() = requestBody.contentType()

    /**
     * An IOException gives -1, so the sink reports no progress.
     */
    override fun contentLength() =
        try {
            requestBody.contentLength()
        } catch (e: IOException) {
            -1L
        }

    override fun writeTo(sink: BufferedSink) {
        val progressSink = UploadProgressSink(sink, contentLength(), uploadProgress)
        val bufferedSink = progressSink.buffer()
        requestBody.writeTo(bufferedSink)
        bufferedSink.flush()
    }
}
