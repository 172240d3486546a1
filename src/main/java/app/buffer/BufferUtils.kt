package app.buffer

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/** Allocates a direct buffer with native byte order. **/
fun allocateByteBuffer(size: Int): ByteBuffer {
    // Setting the limit to the capacity makes the whole allocated size usable as soon as it is
    // returned.
    return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()).apply {
        limit(capacity())
    }
}

/** Allocates a direct FloatBuffer that holds the given number of floats. **/
fun allocateFloatBuffer(size: Int): FloatBuffer {
    // Size counts floats, not bytes: 4 floats take 16 bytes. The float view keeps the native byte
    // order.
    return allocateByteBuffer(size * Float.SIZE_BYTES).asFloatBuffer()
}
