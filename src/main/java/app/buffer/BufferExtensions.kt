package app.buffer

import java.nio.Buffer

/**
 * Does nothing for any buffer and leaves position and limit unchanged.
 */
fun Buffer.checkBuffer() {
    // No checks are performed on the buffer.
}
