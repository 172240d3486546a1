/*
 * Wraps another request body so that its bytes pass through a counting sink, which adds each
 * write's size to a running total and posts a callback to the main thread's handler. Content type
 * and length come straight from the wrapped body. Disposing drops the current sink's handler, so
 * later writes post nothing.
 */
package app.network

import android.os.Handler
import android.os.Looper
import app.registration3.Disposable
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.Sink
import java.util.concurrent.atomic.AtomicBoolean

class ProgressRequestBody2 constructor(
    private val delegate: RequestBody,
    dispatcher: BodyTransformer?
) : RequestBody(), Disposable {

    private var progressSink: ProgressSink? = null
    private val disposed = AtomicBoolean(false)

    override fun contentType() = delegate.contentType()

    override fun contentLength() = delegate.contentLength()

    override fun dispose() {
        try {
            progressSink?.dispose()
        } finally {
            disposed.set(true)
        }
    }

    override fun writeTo(sink: BufferedSink) {
        // Any sink left from an earlier writeTo call is disposed before a new one replaces it, so
        // only the newest sink keeps posting, and its count starts again at zero.
        progressSink?.dispose()
        val current = ProgressSink(sink, null)
        progressSink = current

        with(current.buffer()) {
            delegate.writeTo(this)
            // The buffered wrapper holds bytes until it is flushed, and flushing pushes them
            // through the counting sink into the caller's sink.
            flush()
        }
    }

    internal class ProgressSink constructor(
        delegate: Sink,
        dispatcher: BodyTransformer?
    ) : ForwardingSink(delegate), Disposable {

        private var bytesWritten: Long = 0
        private var handler: Handler? = Handler(Looper.getMainLooper())
        private val disposed = AtomicBoolean(false)

        override fun dispose() {
            try {
                // With the handler null, the safe call in write skips posting while the bytes are
                // still forwarded.
                handler = null
            } finally {
                disposed.set(true)
            }
        }

        private fun notifyProgress() {

        }

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            handler?.post(this::notifyProgress)
        }
    }
}
