/*
 * Converts between a_2 objects and bytes. Encoding passes a_2 through the field a to get a
 * protobuf nano message, which MessageNano serializes. Decoding parses bytes into a new f and
 * passes that through a. The untyped fromModel and toModel methods cast and delegate to the same
 * steps.
 */
package io.appmetrica.analytics.remotepermissions.impl;

import io.appmetrica.analytics.coreapi.internal.data.Converter;
import io.appmetrica.analytics.protobuf.nano.MessageNano;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class b_2 implements Converter {

    public final c a = new c();

    @NotNull
    public final byte[] a(@NotNull a_2 value) {
        return MessageNano.toByteArray(a.a(value));
    }

    @NotNull
    public final a_2 a(@NotNull byte[] value) {
        try {
            return a.a(MessageNano.mergeFrom(new f(), value));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final Object fromModel(Object obj) {
        a_2 value = (a_2) obj;
        return MessageNano.toByteArray(a.a(value));
    }

    @Override
    public final Object toModel(Object obj) {
        return a((byte[]) obj);
    }
}
