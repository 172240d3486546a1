package app.net.upload

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class UploadProgressSink(
    sink: Sink,
    private val contentLength: Long,
    private val uploadProgress: (percent: Long) -> Unit,
) : ForwardingSink(sink) {
    var bytesWritten = 0L
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        bytesWritten += byteCount
        // When the length is known, reports the cumulative percent after each write, so 250 of 1000 bytes gives 25.
        if (contentLength > 0) uploadProgress((bytesWritten * 100) / contentLength)
    }
}
