/*
 * Closable source contract that reports whether it accepts a PasscodeInfo and exposes its offset,
 * timeout, length, and per-index headers and offsets.
 */
package app.stream;

import app.passcode.PasscodeInfo;

public interface MediaSource {
    boolean canHandle(PasscodeInfo context);
    long offset();
    long timeout();
    long getLength();
    String getHeader(int index);
    long getOffsetAt(int index);
    void close();
}
