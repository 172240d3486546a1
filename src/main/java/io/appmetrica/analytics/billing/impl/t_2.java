/*
 * Protocol buffer message with a boolean field 1 in a, defaulting to true, and an optional nested
 * message field 2 in b. Field 1 is written only when false: a reader starts from a() with a set to
 * true and changes it only on tag 8, so an omitted field still decodes as true.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class t_2 extends MessageNano {

    public boolean a;
    public s b;

    public static volatile t_2[] c;
    public static t_2[] b() {
        // Lazily initializes the empty array
        if (c == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (c == null) {
                    c = new t_2[0];
                }
            }
        }
        return c;
    }

    public t_2() {
        a();
    }

    public t_2 a() {
        a = true;
        // null means field 2 is absent and is not written.
        b = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // computeSerializedSize uses the same conditions, so both must change together.
        if (!this.a) { output.writeBool(1, this.a); }
        if (this.b != null) {
            output.writeMessage(2, this.b);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.a) { size += CodedOutputByteBufferNano.computeBoolSize(1, this.a); }
        if (this.b != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.b);
        }
        return size;
    }

    @Override
    public t_2 mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            switch (tag) {
                // Tag 8 is field 1 as a varint (1 << 3 | 0).
                case 8: {
                    a = input.readBool();
                    break;
                }
                // Tag 18 is field 2, length-delimited (2 << 3 | 2); a repeated occurrence merges
                // into the existing b rather than replacing it.
                case 18: {
                    if (b == null) {
                        b = new s();
                    }
                    input.readMessage(b);
                    break;
                }
                default: {
                    // false ends parsing early with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
        return this;
    }

    public static t_2 a(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new t_2(), data);
    }

    public static t_2 b(CodedInputByteBufferNano input)
            throws IOException {
        return new t_2().mergeFrom(input);
    }

}
