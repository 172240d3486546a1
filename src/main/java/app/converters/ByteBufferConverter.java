/*
 * Converter that wraps a byte array in a ByteBuffer without copying, so later writes to the array
 * show through the buffer; a non-byte[] input fails the cast.
 */
package app.converters;

import app.context.KeyContext;

import java.nio.ByteBuffer;

public final class ByteBufferConverter implements Converter2  {

    @Override
    public Object convert(Object obj, KeyContext keyContext) {
        return toByteBuffer((byte[]) obj,keyContext );
    }
    public ByteBuffer toByteBuffer(byte[] value, KeyContext keyContext) {
        return ByteBuffer.wrap(value);
    }
}
