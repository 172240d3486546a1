/*
 * Protocol buffer message with a repeated message field 1 in a and a boolean field 2 in b. writeTo
 * and computeSerializedSize must visit the same fields under the same conditions, since the
 * computed size frames the written bytes. mergeFrom reads tags until the input ends and skips
 * unknown fields.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class d extends MessageNano {

    public c[] a;
    public boolean b;

    public static volatile d[] f;
    /**
     * Shared empty array created once under the library lock; the volatile field lets the unlocked
     * first check see a finished value.
     */
    public static d[] b() {
        // Lazily initializes the empty array
        if (f == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (f == null) {
                    f = new d[0];
                }
            }
        }
        return f;
    }

    public d() {
        a();
    }

    public d a() {
        a = c.b();
        b = false;
        // -1 marks the cached size as not yet computed.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                c element = this.a[i];
                // Null elements are skipped here and in the size count, so they never reach the
                // wire.
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // Field 2 is written even when false, so every encoding carries it.
        output.writeBool(2, this.b);
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                c element = this.a[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.b);
        return size;
    }

    @Override
    public d mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            switch (tag) {
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited message.
                case 10: {
                    // The library counts the run of consecutive tag-10 entries; existing elements
                    // are kept and the new ones appended, so 2 held plus 3 read gives a 5-slot
                    // array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = a == null ? 0 : a.length;
                    c[] newArray = new c[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(a, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new c();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next element in the run; after the last element
                        // the outer loop reads the following tag instead.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new c();
                    input.readMessage(newArray[i]);
                    a = newArray;
                    break;
                }
                // Tag 16 is field 2 as a varint (2 << 3 | 0).
                case 16: {
                    b = input.readBool();
                    break;
                }
                default: {
                    // parseUnknownField skips the field; false ends parsing early with what was
                    // read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
        return this;
    }

    public static d a(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new d(), data);
    }

    public static d b(CodedInputByteBufferNano input)
            throws IOException {
        return new d().mergeFrom(input);
    }

    public static final int c_3 = 1;
    public static final int d = 2;
    public static final int e = 3;

}
