/*
 * Locates two packed positions in a packet's field list and reads the values they address.
 * parseRange wraps the bytes in a RequestUrl.LimitedBuffer, obtains a count from FieldReader,
 * narrows the buffer to that many bytes and scans tag/value fields until two specific tags have
 * both been seen, returning them as a RangeDecoder. readOffset and readLimit then pass those
 * packed values to the byte-read branch of invoke against the same packet. invoke selects its
 * branch from the sum of its first two keys, and the byte-read branch calls PacketReader to choose
 * a base position. The static flowState and flowCheck are rewritten on every path.
 */
package app.decode;

import app.crypto2.ByteReader;
import app.crypto2.RequestUrl;

public final class RangeDecoder {
    // Control-flow state updated by the obfuscated arithmetic below.
    public static int flowState;
    public static int flowCheck = 1;
    /**
     * Packed by parseRange as (running total << 8) | field value; invoke's sum-3 branch splits it
     * again into a high part and a low byte.
     */
    public int offset;
    /**
     * Same packing as offset, filled from the other tag during the scan.
     */
    public int limit;

    public RangeDecoder(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Takes the packet bytes in args[0] and a Number in args[1] that is handed to FieldReader.
     * Returns null for null input, arrays of 2 bytes or fewer, a non-positive count, or when the
     * two packed values OR to zero or less.
     */
    public static Object parseRange(Object[] args) {
        int i = 0;
        byte[] data = (byte[]) args[0];
        int value = ((Number) args[1]).intValue();
        int check = flowCheck;
        int i1 = check & 0x2b;
        int i2 = ~i1 & (check | 0x2b);
        int i3 = -(-(i1 << 1));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        if (data != null) {
            int i5 = check & 0x17;
            int i6 = ((check ^ 0x17 | i5) << 1) - ~-((check | 0x17) & ~i5) - 1;
            flowState = i6 % 128;
            if (i6 % 2 != 0 ? data.length > 2 : data.length > 2) {
                Object[] readArgs = new Object[2];
                RequestUrl.LimitedBuffer buffer = new RequestUrl.LimitedBuffer(data);
                readArgs[0] = buffer;
                readArgs[1] = value;
                // FieldReader is reached with keys summing to 3, and the count it returns bounds
                // the scan below.
                int count = ((Integer) FieldReader.invoke(readArgs, -890890325, 890890328, value)).intValue();
                if (count > 0) {
                    int state = flowState;
                    int position = buffer.position;
                    // The mixed expression from here to the limit assignment reduces bit by bit to
                    // position + count, so the scan stops after count more bytes; for example, a
                    // count of 6 read at position 2 sets the limit to 8.
                    int i7 = count * 522;
                    int i8 = -(-(position * -520));
                    int i9 = i7 & i8;
                    int i10 = i7 ^ i8 | i9;
                    int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                    int i12 = ~value;
                    int i13 = i12 & position;
                    int i14 = ~position;
                    int i15 = (i12 | position) & ~i13 | i13;
                    int i16 = (i15 | ~i15) & ~i15;
                    int i17 = ~count;
                    int i18 = ~i16 & count | i16 & i17;
                    int i19 = i16 & count;
                    int i20 = -(-((i19 & i18 | i18 ^ i19) * -1042));
                    int i21 = i11 & i20;
                    int i22 = ((i11 ^ i20 | i21) << 1) - ~-((i20 | i11) & ~i21) - 1;
                    int i23 = (position ^ value | position & value) * 521;
                    int i24 = i22 & i23;
                    int i25 = i24 - ~(i23 ^ i22 | i24) - 1;
                    int i26 = ~count & (i17 | count);
                    int i27 = ~position & (i14 | position);
                    int i28 = ~i27 & i26 | ~i26 & i27;
                    int i29 = i26 & i27;
                    int i30 = ~(i29 & i28 | i28 ^ i29);
                    int i31 = ~count;
                    int i32 = i31 & value;
                    int i33 = (i31 | value) & ~i32;
                    int i34 = ~value;
                    int i35 = ~(i33 & i32 | i33 ^ i32);
                    int i36 = ~i35 & i30 | ~i30 & i35;
                    int i37 = i30 & i35;
                    int i38 = i37 & i36 | i36 ^ i37;
                    int i39 = i34 & count | i34 ^ count;
                    int i40 = i39 & position;
                    int i41 = ~((i39 | position) & ~i40 | i40);
                    buffer.limit = i25 + (i41 & i38 | (~i41 & i38 | ~i38 & i41)) * 521;
                    // i42 and i43 start at -1, meaning not yet found. The loop stops once both are
                    // non-negative, because i42 ^ i43 | i42 & i43 is their OR, whose sign bit is
                    // clear only when both sign bits are clear.
                    int i42 = -1;
                    flowCheck = (-2 - ~((state ^ 0x62) + ((state & 0x62) << 1))) % 128;
                    int i43 = -1;
                    while (buffer.available() > 0) {
                        int currentState = flowState;
                        int i44 = currentState | 0x19;
                        int i45 = i44 << 1;
                        int i46 = -(~(currentState & 0x19) & i44);
                        int i47 = (i45 ^ i46) + ((i46 & i45) << 1);
                        flowCheck = i47 % 128;
                        if (i47 % 2 == 0) {
                            throw null;
                        }
                        if ((i42 ^ i43 | i42 & i43) >= 0) {
                            break;
                        }
                        // The tag comes through FieldReader with keys summing to 16, and the
                        // field's value through RequestUrl with keys summing to 7.
                        int tag = ((Integer) FieldReader.invoke(new Object[]{buffer}, 1302704189, -1302704173,
                                (int) System.currentTimeMillis())).intValue();
                        int fieldValue = ((Integer) RequestUrl.invoke(new Object[]{buffer}, 487004211, -487004204,
                                System.identityHashCode(buffer))).intValue();
                        // Tag 24362 with a value of at most 4 fills i43, and tag 40706 with a
                        // value of at most 8 fills i42, each as (i << 8) | value. For values from
                        // 0 up to the bound, this equals i * 256 + value. If a tag repeats before
                        // the other one appears, the later field overwrites the earlier packing.
                        if (tag != 24362) {
                            if (tag == 40706 && fieldValue <= 8) {
                                int i48 = (flowState + 87) % 128;
                                flowCheck = i48;
                                int i49 = i << 8;
                                int i50 = i48 & 0x65;
                                int i51 = -(-(i48 | 0x65));
                                flowState = ((i50 & i51) + (i51 | i50)) % 128;
                                i42 = i49 & fieldValue | i49 ^ fieldValue;
                            }
                        } else if (fieldValue <= 4) {
                            int latestState = flowState;
                            int i48 = i << 8;
                            int i49 = latestState & 0x27;
                            int i50 = -(-(latestState ^ 0x27 | i49));
                            flowCheck = ((i49 ^ i50) + ((i50 & i49) << 1)) % 128;
                            i43 = i48 & fieldValue | i48 ^ fieldValue;
                        }
                        // i accumulates every field value, including fields that fill neither
                        // slot, and it is added after the packing. Each high part is therefore the
                        // sum of the earlier values; for example, tag 40706 with 3 followed by tag
                        // 24362 with 2 gives i42 = 3 and i43 = (3 << 8) | 2 = 770.
                        int i48 = -(-fieldValue);
                        i = (i | i48) + (i & i48);
                        int currentCheck = flowCheck;
                        int i49 = (currentCheck | 0x35) << 1;
                        int i50 = -(~currentCheck & 0x35 | currentCheck & ~0x35);
                        flowState = (((i49 | i50) << 1) - (i50 ^ i49)) % 128;
                    }
                    // i44 | i45 is again i42 | i43, so a range is returned only when both values
                    // are non-negative and not both zero. A scan that exhausts the buffer with one
                    // value still -1 falls through to null.
                    int i44 = i42 & i43;
                    int i45 = ~i44 & (i42 | i43);
                    if ((i44 & i45 | i45 ^ i44) > 0) {
                        RangeDecoder range = new RangeDecoder(i42, i43);
                        int currentCheck = flowCheck;
                        int i46 = currentCheck & 0x49;
                        int i47 = currentCheck | 0x49;
                        flowState = ((i46 & i47) + (i47 | i46)) % 128;
                        return range;
                    }
                }
                flowCheck = (flowState + 91) % 128;
                return null;
            }
        }
        int state = flowState;
        int i5 = state & 0x49;
        int i6 = state ^ 0x49 | i5;
        flowCheck = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
        return null;
    }

    /**
     * Reads the value addressed by range.limit through invoke's sum-3 branch and narrows the long
     * result to int; readOffset does the same for offset but keeps the long.
     */
    public static Object readLimit(Object[] args) {
        RangeDecoder range = (RangeDecoder) args[0];
        byte[] data = (byte[]) args[1];
        int state = flowState;
        int i = state & ~0x47 | ~state & 0x47;
        int i1 = -(-((state & 0x47) << 1));
        int i2 = (i & i1) + (i1 | i);
        flowCheck = i2 % 128;
        int i3 = i2 % 2;
        int limit = range.limit;
        if (i3 == 0) {
            ((Long) invoke(new Object[]{data, limit}, 1826990187, -1826990184, limit)).longValue();
            throw null;
        }
        int i4 = (int) ((Long) invoke(new Object[]{data, limit}, 1826990187, -1826990184, limit)).longValue();
        int currentState = flowState;
        int i5 = currentState & 0x35;
        flowCheck = (i5 + (currentState ^ 0x35 | i5)) % 128;
        return i4;
    }

    public static Object readOffset(Object[] args) {
        RangeDecoder range = (RangeDecoder) args[0];
        byte[] data = (byte[]) args[1];
        int i = -2 - ~(flowCheck + 64);
        flowState = i % 128;
        long longValue;
        if (i % 2 != 0) {
            Object[] readArgs = new Object[2];
            readArgs[0] = data;
            int offset = range.offset;
            readArgs[1] = offset;
            longValue = ((Long) invoke(readArgs, 1826990187, -1826990184, offset)).longValue();
            int i1 = 19 / 0;
        } else {
            Object[] readArgs = new Object[2];
            readArgs[0] = data;
            int offset = range.offset;
            readArgs[1] = offset;
            longValue = ((Long) invoke(readArgs, 1826990187, -1826990184, offset)).longValue();
        }
        int state = flowState;
        flowCheck = ((state & ~9 | ~state & 9) - ~((state & 9) << 1) - 1) % 128;
        return longValue;
    }

    // Chooses the operation from the three key arguments.
    public static Object invoke(Object[] args, int i, int i1, int i2) {
        // The key expression reduces bit by bit to i + i1, with i2 cancelling. A sum of 1 runs
        // readOffset, 2 runs parseRange, 3 runs the byte read below, and any other sum runs
        // readLimit. readOffset and readLimit pass 1826990187 and -1826990184, which sum to 3.
        int i3 = ~i;
        int i4 = ~i1;
        int i5 = ~i2;
        int i6 = i | i1;
        int i7 = ~(i1 | i5);
        int i8 = i * 85 + i1 * 85 + (~(i3 | i5) | ~(i3 | i4) | ~(i4 | i5) | ~(i6 | i2)) * -84
                + (i | ~(i2 | i4) | i7) * -84 + (~i6 | i7) * 84;
        if (i8 != 1) {
            if (i8 != 2) {
                if (i8 != 3) {
                    return readLimit(args);
                }
                byte[] data = (byte[]) args[0];
                int value = ((Number) args[1]).intValue();
                int check = flowCheck;
                int i9 = check + 86;
                flowState = (~i9 + (i9 << 1)) % 128;
                long l;
                // A zero packed value skips the read and yields 1 when flowCheck + 67 is odd and 0
                // otherwise.
                if (value == 0) {
                    int i10 = check + 68;
                    int i11 = ~i10 + (i10 << 1);
                    flowState = i11 % 128;
                    l = i11 % 2 != 0 ? 1L : 0L;
                    flowState = ((check ^ 0x7d) + ((check & 0x7d) << 1)) % 128;
                } else {
                    int i10;
                    // Keys summing to 0 run PacketReader.packetType, so the base is 7 for packets
                    // whose second byte is 168 and 5 for every other packet.
                    if (((Integer) PacketReader.invoke(new Object[]{data}, -1159181592, 1159181592, (int) System.currentTimeMillis()))
                            .intValue() == 2) {
                        int currentCheck = flowCheck;
                        int i11 = currentCheck & 0x67;
                        int i12 = -(-(currentCheck ^ 0x67 | i11));
                        int i13 = (((i11 | i12) << 1) - (i12 ^ i11)) % 128;
                        flowState = i13;
                        int i14 = i13 & 0x5b;
                        int i15 = i13 ^ 0x5b | i14;
                        flowCheck = (((i14 | i15) << 1) - (i14 ^ i15)) % 128;
                        i10 = 7;
                    } else {
                        i10 = 5;
                    }
                    Object[] readArgs = new Object[3];
                    readArgs[0] = data;
                    // i11 is (value >> 8) + 1, so i12 becomes base + (value >> 8) while the low
                    // byte is passed separately. For value 770 on a type-2 packet, this gives 7 +
                    // 3 = 10 and low byte 2.
                    int i11 = -~-(-(value >> 8));
                    int i12 = (i10 & i11) + (i10 | i11) - 1;
                    readArgs[1] = i12;
                    readArgs[2] = value & 0xff;
                    // ByteReader is reached with keys summing to 16, and its long result is what
                    // readOffset and readLimit return.
                    l = ((Long) ByteReader.invoke(readArgs, -820224221, 820224237, i12)).longValue();
                    int currentCheck = flowCheck;
                    flowState = (((currentCheck | 0x4d) << 1) - ~-(currentCheck ^ 0x4d) - 1) % 128;
                }
                return l;
            }
            return parseRange(args);
        }
        return readOffset(args);
    }
}
