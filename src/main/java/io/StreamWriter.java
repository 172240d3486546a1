/*
 * Contract for writing a byte buffer along with a callback and overlay view, and for stopping.
 */
package io;

import java.nio.ByteBuffer;

import overlay.OverlayView;

public interface StreamWriter {
    void write(ByteBuffer packetBuffer, Context2 callback, OverlayView packetInfo);
    void stop();
}
