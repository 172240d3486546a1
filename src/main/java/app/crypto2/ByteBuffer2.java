/*
 * Implements a growable byte buffer with a single cursor, position, that serves both writing and
 * reading. Writers reserve room with ensureCapacity, store bytes at position and advance it;
 * readers check room with require, then read and advance. Most operations are reached through the
 * static dispatch method, which folds three integer keys into a case number, and several cases
 * pass the backing array and cursor to ByteCodec.dispatch. Long values are written and read most
 * significant byte first. Nested subclasses change growth and bounds: ClosingBuffer hands replaced
 * or released arrays to ByteArrayPool, ArrayBuffer refuses to grow, and LimitedBuffer bounds reads
 * and writes by a separate limit.
 */
package app.crypto2;

import java.util.Arrays;

public class ByteBuffer2
{
    // Counters that every operation updates.
    public static int tick;
    public static int phase = 1;
    /**
     * Cursor for both reads and writes: the index of the next byte to handle, advanced by the
     * number of bytes each operation writes or reads.
     */
    public int position;
    /**
     * Backing array; it stays null after the no-argument constructor until the first
     * ensureCapacity allocates it, and growth replaces it with a longer copy.
     */
    public byte[] data;

    /**
     * Leaves data null so that the first ensureCapacity call allocates the array lazily.
     */
    public ByteBuffer2() {
    }

    /**
     * Starts with a zero-filled array of size bytes and position 0.
     */
    public ByteBuffer2(int size) {
        this(new byte[size]);
    }

    /**
     * Wraps the given array by reference without copying, so writes through the buffer show up in
     * the caller's array.
     */
    public ByteBuffer2(byte[] data) {
        this.data = data;
    }

    /**
     * Rounds the boxed int in _ds[0] up to a power of two. Integer.highestOneBit gives the largest
     * power of two not above value; that is returned when it equals value and doubled otherwise.
     * For example, 20 gives 16, which differs, so the result is 32, while 16 returns 16. Zero
     * yields 0, and a value above 2^30 doubles into Integer.MIN_VALUE.
     */
    private static Object floorPow2(Object[] _ds) {
        int value = ((Number) _ds[0]).intValue();
        int n = tick + 45;
        phase = n % 128;
        int flr;
        int t;
        int m;
        if (n % 2 == 0) {
            flr = Integer.highestOneBit(value);
            int fault = 67 / 0;
            if (flr == value) {
                t = tick;
                m = t & 0x67;
                phase = (((t | 0x67) & ~m) - ~(m << 1) - 1) % 128;
                return flr;
            }
        } else {
            flr = Integer.highestOneBit(value);
            if (flr == value) {
                t = tick;
                m = t & 0x67;
                phase = (((t | 0x67) & ~m) - ~(m << 1) - 1) % 128;
                return flr;
            }
        }
        // Here flr is below value, so one left shift gives the next power of two.
        int doubled = flr << 1;
        n = tick;
        int x = n & ~0x15 | ~n & 0x15;
        int y = (n & 0x15) << 1;
        n = (x & y) + (y | x);
        phase = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return doubled;
    }

    /**
     * Writes the low len bytes of val at position, most significant first, after ensureCapacity
     * reserves room, and leaves position at pos + len. The long chain of bit expressions reduces
     * to that sum: for pos 0 and len 8, base is 14184, lenTerm is -14176 and zeroTerm is 0, so end
     * comes out as 8.
     */
    private static Object putLong(Object[] _ds) {
        ByteBuffer2 buf = (ByteBuffer2) _ds[0];
        long val = ((Number) _ds[1]).longValue();
        int len = ((Number) _ds[2]).intValue();
        int n = tick;
        int x = n ^ 0x69;
        int y = -(-((n & 0x69) << 1));
        phase = ((x & y) + (y | x)) % 128;
        // Room is reserved before pos is read, because growth may replace data while keeping
        // position.
        buf.ensureCapacity(len);
        int pos = buf.position;
        int base = -2 - ~(len * 1773 - ~(pos * -885));
        int notLen = ~len;
        int notPos = ~pos;
        int diffBits = ~notPos & notLen | ~notLen & notPos;
        int noneBits = notPos & notLen;
        int commonBits = ~(noneBits & diffBits | diffBits ^ noneBits);
        int invPos = ~pos;
        int lenOnly = invPos & len;
        int sameBits = (invPos | len) & ~lenOnly;
        int invLen = ~len;
        int posOnly = ~(sameBits & lenOnly | sameBits ^ lenOnly);
        int overlap = commonBits & posOnly;
        int merged = (commonBits | posOnly) & ~overlap;
        int posMask = merged & overlap | merged ^ overlap;
        int lenMask = notLen & (invLen | len);
        int lenOverlap = lenMask & len;
        int lenMerged = (lenMask | len) & ~lenOverlap;
        int lenBits = lenMerged & lenOverlap | lenMerged ^ lenOverlap;
        int lenOnlyBits = ~(lenBits & pos | lenBits ^ pos);
        int unionBits = ~lenOnlyBits & posMask | ~posMask & lenOnlyBits;
        int unionOverlap = lenOnlyBits & posMask;
        int unionTerm = -~-(-((unionOverlap & unionBits | unionBits ^ unionOverlap) * 886));
        int partial = ((base | unionTerm) << 1) - (base ^ unionTerm) - 1;
        int posNotLen = invLen & pos;
        int eqBits = ~posNotLen & (invLen | pos);
        int lenNotPos = ~(posNotLen & eqBits | eqBits ^ posNotLen);
        int lenTerm = -(-((lenNotPos & len | (~lenNotPos & len | lenNotPos & invLen)) * -1772));
        int sum = (partial & lenTerm) + (lenTerm | partial);
        int allBits = ~invLen & len | invLen;
        int noBits = len & invLen;
        int zeroTerm = ~(noBits & allBits | allBits ^ noBits) * 886;
        int sumXor = sum ^ zeroTerm;
        int carry = (zeroTerm & sum) << 1;
        int end = (sumXor & carry) + (carry | sumXor);
        buf.position = end;
        // idx starts at end - 1, the last byte of the field.
        int idx = (end << 1) - end - 1;
        tick = (phase + 91) % 128;

        // Bytes are written from the last index backwards.
        while (idx >= pos) {
            n = tick;
            int step = (n ^ 0x23) - ~-(-((n & 0x23) << 1)) - 1;
            phase = step % 128;
            if (step % 2 == 0) {
                buf.data[idx] = ((byte) (val));
                val >>>= 116;
                idx = (idx ^ 7) + ((idx & 7) << 1) + 3;
                continue;
            }
            // Each pass stores the low byte of val and shifts the next byte down. For val 0x0102
            // and len 2, this writes 0x01 at pos and 0x02 at pos + 1. When len exceeds 8, the
            // leading bytes come out as zero.
            buf.data[idx] = (((byte) val));
            val >>>= 8;
            int inv = ~idx;
            int twice = -(-(idx << 1));
            // inv + twice is ~idx + 2 * idx, which equals idx - 1, so the loop steps backwards.
            idx = (inv & twice) + (twice | inv);
        }

        n = phase + 123;
        tick = n % 128;
        if (n % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Checks with require that len bytes remain, takes the int that ByteCodec.dispatch produces
     * from the array, the current position and len, and then advances position by len.
     */
    private static Object readInt(Object[] _ds) {
        ByteBuffer2 buf = (ByteBuffer2) _ds[0];
        int len = ((Number) _ds[1]).intValue();
        int n = phase;
        int or = n | 0x6b;
        int mixed = (or << 1) - (~(n & 0x6b) & or);
        tick = mixed % 128;
        int ret;
        if ((mixed % 2) != 0) {
            buf.require(len);
            ret = ((Integer) ByteCodec.dispatch(new Object[] {buf.data, buf.position, len}, -2077011104, 2077011128, buf.position)).intValue();
            buf.position -= len;
        }
        else {
            buf.require(len);
            ret = ((Integer) ByteCodec.dispatch(new Object[] {buf.data, buf.position, len}, -2077011104, 2077011128, buf.position)).intValue();
            int pos = buf.position;
            int common = pos & len;
            // common plus (len ^ pos | common) is (pos & len) + (pos | len), which equals pos +
            // len.
            buf.position = common - ~(len ^ pos | common) - 1;
        }

        n = tick;
        n = -2 - ~((n & 0x16) + (n | 0x16));
        phase = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return ret;
    }

    /**
     * Reserves four bytes, passes the array, the position and the int argument to
     * ByteCodec.dispatch, then advances position by exactly four whatever that argument holds.
     */
    private static Object skipInt(Object[] _ds) {

        ByteBuffer2 buf = (ByteBuffer2) _ds[0];

        int len = ((Number) _ds[1]).intValue();

        int n = phase;
        tick = (((n | 3) << 1) - (~n & 3 | n & ~3)) % 128;

        buf.ensureCapacity(4);
        ByteCodec.dispatch(new Object[] {buf.data, buf.position, len}, 1231025819, -1231025790, buf.position);
        int pos = buf.position;
        // (pos ^ 4) plus twice (pos & 4) is pos + 4; for pos 6 that is 2 + 8 = 10.
        buf.position = (pos ^ 4) - ~-(-((pos & 4) << 1)) - 1;

        n = tick + 5;
        phase = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Copies len bytes from src, starting at offset, into data at position after ensureCapacity,
     * then advances position by len. System.arraycopy throws if offset or len falls outside src,
     * and a len of zero copies nothing and leaves position in place.
     */
    private static Object putBytes(Object[] _ds) {
        ByteBuffer2 buf = (ByteBuffer2) _ds[0];
        byte[] src = (byte[]) _ds[1];
        int offset = ((Number) _ds[2]).intValue();
        int len = ((Number) _ds[3]).intValue();

        int n = phase;
        n = ((n | 0x4f) << 1) - (n ^ 0x4f);
        tick = n % 128;

        if (n % 2 != 0) {
            buf.ensureCapacity(len);
            System.arraycopy(src, offset,
            buf.data, buf.position,
            len);

            buf.position >>= len;
        }
        else {
            buf.ensureCapacity(len);
            System.arraycopy(src, offset,
            buf.data, buf.position,
            len);
            int pos = buf.position;
            int common = pos & len;
            int twice = (pos ^ len | common) << 1;
            int neg = -((len | pos) & ~common);
            // twice is 2 * (pos | len) and neg is -(pos ^ len), and their sum is pos + len. For
            // pos 5 and len 3, that is 14 - 6 = 8.
            buf.position = (twice ^ neg) + ((neg & twice) << 1);
        }

        n = phase;
        int common = n & 0x3b;
        int rest = (n | 0x3b) & ~common;
        int carry = common << 1;
        n = ((rest | carry) << 1) - (rest ^ carry);
        tick = n % 128;
        if (n % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns the byte at position as an unsigned value from 0 to 255 without moving position. No
     * require check runs first, so position must already be below data.length.
     */
    private static Object peekByte(Object[] _ds) {
        ByteBuffer2 buf = (ByteBuffer2) _ds[0];
        int n = phase;
        n = ((n | 0x14) << 1) - (n ^ 0x14);
        int mixed = ~n + (n << 1);
        int next = mixed % 128;
        tick = next;
        int out = mixed % 2 != 0 ? buf.data[buf.position] & 0x4633 : buf.data[buf.position] & 0xFF;
        next += 27;
        phase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return out;
    }

    /**
     * Reads len bytes from position as a big-endian unsigned number into a long, after require
     * checks that they remain, and leaves position at position + len. With more than 8 bytes, the
     * earliest ones are shifted out of the top.
     */
    private static Object readLong(Object[] _ds) {
        ByteBuffer2 buf = (ByteBuffer2) _ds[0];
        int len = ((Number) _ds[1]).intValue();
        long val;

        int n = phase;
        int common = n & 0x79;
        n = common - ~-(-(n ^ 0x79 | common)) - 1;
        tick = n % 128;
        int idx;
        int end;
        if (n % 2 != 0) {
            buf.require(len);
            idx = buf.position;
            end = idx >> len;
            val = 1L;
        }
        else {
            buf.require(len);
            idx = buf.position;
            int neg = -(-len);
            // (neg | idx) + (idx & neg) equals idx + len, the end of the field.
            end = (neg | idx) + (idx & neg);
            val = 0L;
        }

        n = tick;
        common = n & 0x77;
        int rest = (n | 0x77) & ~common;
        int carry = -(-(common << 1));
        phase = ((rest & carry) + (rest | carry)) % 128;
        while (idx < end) {
            n = tick;
            int next = (((n | 0x6b) << 1) - (n ^ 0x6b)) % 128;
            phase = next;
            // Each step shifts in one byte masked to 0..255, so the bytes 0x01 and 0x02 give
            // 0x0102 without sign extension.
            val = val << 8 | buf.data[idx] & 0xFF;
            int twice = (idx ^ 0xffffffe0 | idx & ~0x1f) << 1;
            int neg = -(~idx & ~0x1f | idx & 0x1f);
            int sum = (twice ^ neg) + ((neg & twice) << 1);
            // sum is idx - 32 and this step adds 33, so idx advances by one.
            idx = ((sum | 0x22) << 1) - (sum ^ 0x22) - 1;
            tick = ((next ^ 0x61) + ((next & 0x61) << 1)) % 128;
        }

        // position is set only after the loop, moving the cursor past the whole field in one step.
        buf.position = end;
        n = tick;
        int x = n ^ 0x23;
        int y = (n & 0x23) << 1;
        n = ((x | y) << 1) - (y ^ x);
        phase = n % 128;
        if ((n % 2) == 0) {
            int fault = 23 / 0;
            return val;
        }

        return val;
    }

    // Selects the operation from the three key arguments.
    public static Object dispatch(Object[] os, int k1, int k2, int k3) {

        int notK1 = ~k1;
        int notK3 = ~k3;
        int notK1OrNotK3 = notK1 | notK3;
        int notK2 = ~k2;
        int notK3OrNotK2 = notK3 | notK2;

        int result = k1 * -183 + k2 * -183 + (~(notK1OrNotK3 | k2) | ~(notK3OrNotK2 | k1)) * -184
                + (~notK3OrNotK2 | (~(notK1 | notK2) | ~notK1OrNotK3)) * 184 + (k1 | k2) * 184;
        switch(result) {
            // Writes one byte: it reserves one slot, stores val at the old position and advances
            // position by one, because (idx | 1) * 2 minus (idx ^ 1) is idx + 1.
            case 1: {
                ByteBuffer2 buf = (ByteBuffer2) os[0];
                int val = ((Number) os[1]).intValue();
                int n = phase;
                int x = n ^ 0x69;
                int y = (n & 0x69) << 1;
                tick = (((x | y) << 1) - (y ^ x)) % 128;
                buf.ensureCapacity(1);
                byte[] data = buf.data;
                int idx = buf.position;
                int twice = (idx | 1) << 1;
                int neg = -(idx ^ 1);
                buf.position = (twice ^ neg) + ((twice & neg) << 1);
                // Only the low eight bits of val survive the cast, so 0x1FF is stored as 0xFF.
                data[idx] = (byte) val;
                n = phase;
                tick = (((n | 0x31) << 1) - (n ^ 0x31)) % 128;
                return null;
            }

            // Reads len bytes into a new array and advances position by len, after require
            // confirms that they remain. A len of zero yields an empty array.
            case 13: {
                ByteBuffer2 buf = (ByteBuffer2) os[0];
                int len = ((Number) os[1]).intValue();

                int n = phase;
                int x = n ^ 0x3d;
                int twice = (n & 0x3d | x) << 1;
                int neg = -x;
                n = ((twice | neg) << 1) - (twice ^ neg);
                tick = n % 128;

                byte[] out;
                if(n % 2 != 0) {
                    buf.require(len);
                    out = new byte[len];
                    System.arraycopy(buf.data,
                            buf.position,
                            out,
                            1,
                            len);
                    int idx = buf.position;
                    int add = -(-len);
                    buf.position = (idx & add) + (add | idx);
                }  else   {
                    buf.require(len);
                    out = new byte[len];
                    System.arraycopy(buf.data,
                            buf.position,
                            out,
                            0,
                            len);
                    int idx = buf.position;
                    int add = -~len;
                    int sum = (idx & add) + (add | idx);
                    // add is len + 1, so sum is idx + len + 1, and ~sum + 2 * sum is sum - 1,
                    // which gives idx + len.
                    buf.position = ~sum + (sum << 1);
                }

                phase = (tick + 51) % 128;
                return out;

            }
            // Reserves four bytes, hands the array, the position and val to ByteCodec.dispatch,
            // then moves position forward four places.
            case 4:
            {
                ByteBuffer2 buf = (ByteBuffer2) os[0];
                int val = ((Number) os[1]).intValue();

                int n = phase;
                n = (n ^ 0x72) + ((n & 0x72) << 1);
                int mixed = ~n + (n << 1);
                tick = mixed % 128;

                if (mixed % 2 != 0) {
                    buf.ensureCapacity(4);
                    ByteCodec.dispatch(new Object[] { buf.data , buf.position, val }, 1969743002, -1969742983, buf.position);
                    buf.position = buf.position >>> 4;
                }
                else {
                    buf.ensureCapacity(4);
                    ByteCodec.dispatch(new Object[]{ buf.data, buf.position, val}, 1969743002, -1969742983, buf.position);
                    // (p & 3) + (p | 3) equals p + 3, and the extra one makes p + 4.
                    buf.position = (buf.position & 3) + (buf.position | 3) + 1;
                }

                return null;
            }

            // Here os[0] holds a plain number to round, not a buffer.
            case 2: {

                return floorPow2(os);
            }
            // Writes a whole array by forwarding it, with offset 0 and length val.length, to a
            // nested dispatch call on the same buffer. A null val fails at val.length.
            case 3: {
                ByteBuffer2 buf  = (ByteBuffer2) os[0];
                byte[] val  = (byte[]) os[1];
                int n = phase + 29;
                tick = n % 128;
                if ((n % 2) != 0) {
                    dispatch(new Object[]{ buf, val, 0, val.length }, 1771245545, -1771245531, 0);
                } else {
                    dispatch(new Object[]{ buf, val, 0, val.length }, 1771245545, -1771245531, 0);
                }
                return null;
            }
            // Reserves len bytes, lets ByteCodec.dispatch encode val into them at position, then
            // advances position by len.
            case 9: {
                ByteBuffer2 buf = (ByteBuffer2) os[0];
                int val = ((Number) os[1]).intValue();
                int len = ((Number) os[2]).intValue();

                int n = tick;
                int common = n & 0xb;
                int rest = (n | 0xb) & ~common;
                int carry = -(-(common << 1));
                n = ((rest | carry) << 1) - (rest ^ carry);
                phase = n % 128;

                if((n % 2) == 0) {
                    buf.ensureCapacity(len);
                    ByteCodec.dispatch(new Object[]{ buf.data, buf.position, val, len }, -998087647, 998087657, buf.position);
                    buf.position = buf.position >>> len;
                }
                else {
                    buf.ensureCapacity(len);
                    ByteCodec.dispatch(new Object[]{ buf.data, buf.position, val, len }, -998087647, 998087657, buf.position);
                    int pos = buf.position;
                    int add = -(-len);
                    int both = pos & add;
                    int twice = (pos ^ add | both) << 1;
                    int neg = -((add | pos) & ~both);
                    // This is twice + neg written as ((a | b) << 1) - (a ^ b), which yields pos +
                    // len.
                    buf.position = ((twice | neg) << 1) - (neg ^ twice);
                }

                return null;
            }
            // Reserves val.length() bytes, lets ByteCodec.dispatch write the sequence at position,
            // then advances position by that same char count.
            case 10: { // writeString

                ByteBuffer2 this_ = (ByteBuffer2) os[0];

                CharSequence val = (CharSequence) os[1];

                int n = phase;
                int common = n & 0x3f;
                int twice = (n ^ 0x3f | common) << 1;
                int neg = -((n | 0x3f) & ~common);
                n = ((twice | neg) << 1) - (neg ^ twice);
                tick = n % 128;

                if(((n) % 2) != 0) {
                    int len = val.length();
                    this_.ensureCapacity(len);
                    ByteCodec.dispatch(new Object[] { this_.data, this_.position, val }, -630381006, 630381017, this_.position);
                    this_.position /= len;
                }
                else {
                    int len = val.length();
                    this_.ensureCapacity(len);
                    ByteCodec.dispatch(new Object[] { this_.data, this_.position, val }, -630381006, 630381017, this_.position);
                    // (p ^ len) - ~(2 * (p & len)) - 1 reduces to p + len.
                    this_.position = (this_.position ^ len) - ~((this_.position & len) << 1) - 1;
                }

                return null;
            }
            case 6: {
                return skipInt(os);
            }

            case 14: {
                return putBytes(os);
            }
            // Moves position by val without touching data or checking bounds, so a negative val
            // moves it back. 2 * (val | pos) - (val ^ pos) is pos + val.
            case 11: {
                ByteBuffer2 buf = (ByteBuffer2) os[0];
                int val = ((Number) os[1]).intValue();

                int n = tick;
                int common = n & 0x37;
                int rest = ~common & (n | 0x37);
                int carry = -(-(common << 1));
                phase = ((rest ^ carry) + ((carry & rest) << 1)) % 128;

                int pos = buf.position;
                int diff = pos ^ val;
                buf.position = ((val & pos | diff) << 1) - ~-diff - 1;

                int both = n & 0x35;
                phase = (both + (n ^ 0x35 | both)) % 128;
                return null;
            }
            case 12: {
                return putLong(os);
            }

            case 5: {
                return readInt(os);

            }

            // Takes available() as the count of bytes left, passes the buffer and that count to a
            // nested dispatch call, and returns the array that call produces.
            case 15: {
                ByteBuffer2 buf = (ByteBuffer2) os[0];

                int n = phase;
                tick = (((n | 0x71) << 1) - (n ^ 0x71)) % 128;
                int remaining = buf.available();
                byte[] tmp = (byte[]) dispatch(new Object[]{buf, remaining}, -1836152886, 1836152899, remaining);
                n = phase;
                tick = ((n ^ 0x37) + ((n & 0x37) << 1)) % 128;
                return tmp;
            }

            // Reads one byte at position as 0..255 and advances position by one, since (idx ^ 1) +
            // 2 * (idx & 1) is idx + 1. No require check runs first.
            case 7: {
                ByteBuffer2 buf = (ByteBuffer2) os[0];
                int n = tick;
                int common = n & 0x69;
                phase = (common + (n ^ 0x69 | common)) % 128;
                byte[] data = buf.data;
                int idx = buf.position;
                buf.position = (idx ^ 1) + ((idx & 1) << 1);
                int out = data[idx] & 0xFF;
                phase = (n + 37) % 128;
                return out;
            }
            case 8: {
                return peekByte(os);
            }

            default:  {
                return readLong(os);
            }
        }
    }

    /**
     * Returns how many bytes lie between position and the end of data. The bitwise steps add
     * length and -position, so a 16-byte array at position 10 gives 6. data must be non-null here.
     */
    public int available() {
        int n = phase + 92;
        int mixed = ~n + (n << 1);
        tick = mixed % 128;
        int parity = mixed % 2;
        byte[] bytes = data;
        if (parity != 0) {
            return bytes
                    .length % position;
        }
        int length = bytes.length;
        int neg = -position;
        int common = length & neg;
        int rest = (length | neg) & ~common;
        int carry = -(-(common << 1));
        return (rest & carry) + (rest | carry);
    }

    /**
     * Makes room for capacity more bytes at position, where the need is position + capacity. With
     * no array yet, it allocates 16 bytes, or a size from a nested dispatch call on the need when
     * that exceeds 16. An array that is too short is copied into a new one of the size that call
     * returns, keeping its contents and position. An array that is already long enough is kept as
     * is.
     */
    public void ensureCapacity(int capacity) {
        int t = tick;
        int n = t + 91;
        phase = n % 128;
        int neededCapacity;
        allocate: {
            if (n % 2 == 0) {
                neededCapacity = position >> capacity;
                if (data != null) {
                    break allocate;
                }
            } else {
                int pos = position;
                int common = pos & capacity;
                // 2 * (pos | capacity) minus (pos ^ capacity) is pos + capacity; for position 10
                // and capacity 8, that is 20 - 2 = 18.
                neededCapacity = ((pos ^ capacity | common) << 1) - ((capacity | pos) & ~common);
                if (data != null) {
                    break allocate;
                }
            }
            // Sixteen bytes is the starting size for a fresh buffer; position 0 and capacity 4
            // give a need of 4 and therefore a 16-byte array.
            int capped = 16;
            if (neededCapacity > 16) {
                int m = (t & 3) + (t | 3);
                phase = m % 128;
                if (m % 2 == 0) {
                    capped = ((Integer) dispatch(
                            new Object[] { neededCapacity }, 1840321988, -1840321986, neededCapacity
                    )).intValue();
                    int fault = 6 / 0;
                } else {
                    capped = ((Integer) dispatch(
                            new Object[] { neededCapacity }, 1840321988, -1840321986, neededCapacity
                    )).intValue();
                }

                int c = tick;
                phase = ((c & ~0x1b | ~c & 0x1b) + ((c & 0x1b) << 1)) % 128;
            }
            else {
                int x = t ^ 1;
                int y = -(-((t & 1) << 1));
                phase = ((x ^ y) + ((x & y) << 1)) % 128;
            }

            // The fresh array starts zero-filled, and nothing is copied because there was no
            // previous data.
            data = new byte[capped];
            int p = phase;
            tick = (((p | 0x35) << 1) - (p ^ 0x35)) % 128;
            return;
        }

        byte[] old = data;
        // Growth happens only when the array is strictly shorter than the need. Arrays.copyOf
        // keeps the old bytes and zero-fills the new tail.
        if (old.length < neededCapacity) {
            t += 57;
            phase = t % 128;
            if (t % 2 == 0) {
                data = Arrays.copyOf(
                        old, ((Integer) dispatch(
                                new Object[]{Integer.valueOf(neededCapacity)}, 1840321988, -1840321986, neededCapacity
                        )).intValue()
                );
                int fault = 81 / 0;
            }
            else {
                data = Arrays.copyOf(
                        old, ((Integer) dispatch(
                                new Object[]{Integer.valueOf(neededCapacity)}, 1840321988, -1840321986, neededCapacity
                        )).intValue()
                );
            }
        }

        int p = phase;
        int common = p & 0x3f;
        tick = (((p | 0x3f) & ~common) - ~-(-(common << 1)) - 1) % 128;
    }

    /**
     * Throws IndexOutOfBoundsException when fewer than length bytes remain after position, as
     * reported by available(). Because available() is a virtual call, a subclass that overrides it
     * changes this check.
     */
    public void require(int length) {
        int n = tick;
        int x = n ^ 0x1d;
        phase = (((n & 0x1d | x) << 1) - x) % 128;
        if(available() < length) {
            throw new IndexOutOfBoundsException();
        }

        n = phase;
        int common = n & 0x53;
        n = ((n ^ 0x53 | common) << 1) - ~-((n | 0x53) & ~common) - 1;
        tick = n % 128;

        if ((n % 2) != 0) {
            throw null;
        }
    }

    /**
     * Buffer whose arrays are handed to ByteArrayPool.dispatch when growth replaces them or close
     * releases them. Both ensureCapacity and close route through dispatch11 with their own key
     * triples, and closeTick and closeRand are this class's shared counters.
     */
    public static final class ClosingBuffer extends ByteBuffer2 implements Closeable2 {
        public static int closeTick;
        public static int closeRand = 1;

        public ClosingBuffer() {
        }

        public ClosingBuffer(int size) {
            super(size);
        }

        /**
         * Releases the backing array by setting data to null first and then passing the old array
         * to ByteArrayPool.dispatch, so the buffer keeps no reference to an array it has given
         * away. A second call finds data null and passes nothing.
         */
        private static Object floorPow2(Object[] _ds) {
            ClosingBuffer this_ = (ClosingBuffer) _ds[0];

            int n = closeRand;
            int x = n & ~0x27 | ~n & 0x27;
            int y = (n & 0x27) << 1;
            closeTick = (((x | y) << 1) - (x ^ y)) % 128;
            byte[] b = this_.data;
            if (b != null) {
                this_.data = null;
                int common = n & 0x21;
                int step = ((n ^ 0x21 | common) << 1) - ~-((n | 0x21) & ~common) - 1;
                closeTick = step % 128;
                if ((step % 2) != 0) {
                    ByteArrayPool.dispatch(
                            new Object[]{b}, -1821864722, 1821864723, (int) System.currentTimeMillis()
                    );
                    throw null;
                }
                ByteArrayPool.dispatch(
                        new Object[]{b}, -1821864722, 1821864723, (int) System.currentTimeMillis()
                );
            }

            n = closeRand;
            int common = n & 0xb;
            int rest = (n | 0xb) & ~common;
            int carry = common << 1;
            int step = (rest & carry) + (rest | carry);
            closeTick = step % 128;
            if ((step % 2) != 0) {
                int fault = 74 / 0;
            }
            return null;
        }

        /**
         * Combines the three keys into a selector: 1 runs readLong, 2 runs floorPow2, and any
         * other value runs skipInt.
         */
        public static Object dispatch11(Object[] _ds, int k1, int k2, int k3) {
            int notK3 = ~k3;

            int var = k1 * 221 + k2 * -219 + (~(~k1 | ~k2) | ~(notK3 | k1 | k2)) * 220
                    + (~(notK3 | k2) | k1) * -440 + (k1 | k2 | k3) * 220;
            if (var != 1) {
                if (var != 2) {
                    return skipInt(_ds);
                }
                return floorPow2(_ds);
            }
            return readLong(_ds);
        }

        /**
         * Handles growth for ClosingBuffer, where needed is position + dep. With no array, it
         * allocates through the base ensureCapacity. With enough room, it returns at once.
         * Otherwise it grows through the base method and passes the replaced array to
         * ByteArrayPool.dispatch.
         */
        private static Object skipInt(Object[] _ds) {
            ClosingBuffer this_ = (ClosingBuffer) _ds[0];
            int dep = ((Number) _ds[1]).intValue();

            int n = closeTick;
            int common = n & 0x61;
            int rest = (n | 0x61) & ~common;
            int carry = -(-(common << 1));
            int mixed = ((rest | carry) << 1) - (rest ^ carry);
            int next = mixed % 128;
            closeRand = next;
            int needed;
            byte[] old;
            if (mixed % 2 == 0) {
                needed = this_.position * dep;
                old = this_.data;
                if (old == null) {
                    this_.superL(dep);
                    n = closeTick;
                    closeRand = ((n & 0x2d) + (n | 0x2d)) % 128;
                    return null;
                }
            } else {
                needed = this_.position + dep;
                old = this_.data;
                if (old == null) {
                    this_.superL(dep);
                    n = closeTick;
                    closeRand = ((n & 0x2d) + (n | 0x2d)) % 128;
                    return null;
                }
            }

            // A length equal to needed is enough, so growth starts only when the array is strictly
            // shorter.
            if (old.length >= needed) {
                int both = next & 0x39;
                int step = ((next ^ 0x39 | both) << 1) - (~both & (next | 0x39));
                closeTick = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return null;
            }

            // The base ensureCapacity is reached through superL, because calling ensureCapacity
            // here would re-enter this class's override.
            this_.superL(dep);
            // The replaced array is handed over once a new one is in place.
            if (this_.data != old) {
                n = closeRand;
                int step = ((n ^ 0x37 | n & 0x37) << 1) - ~-(~n & 0x37 | n & ~0x37) - 1;
                closeTick = step % 128;
                if (step % 2 != 0) {
                    ByteArrayPool.dispatch(
                            new Object[]{old}, -1821864722, 1821864723, (int) System.currentTimeMillis()
                    );
                    int fault = 7 / 0;
                } else {
                    ByteArrayPool.dispatch(
                            new Object[]{old}, -1821864722, 1821864723, (int) System.currentTimeMillis()
                    );
                }
            }

            n = closeRand;
            int x = n ^ 0x3f;
            int y = -(-((n & 0x3f) << 1));
            closeTick = (((x | y) << 1) - (y ^ x)) % 128;
            return null;
        }

        /**
         * Takes the written bytes out: the count is the current position, which is reset to 0.
         * When the array is exactly that long, it is returned itself and data is cleared, so
         * ownership moves to the caller. Otherwise a copy of the first position bytes is returned
         * and data is kept for reuse. With no array, it returns null.
         */
        private static Object readLong(Object[] _ds) {
            ClosingBuffer this_ = (ClosingBuffer) _ds[0];

            int n = closeTick;
            int next = (((n | 2) << 1) - (n ^ 2) - 1) % 128;
            closeRand = next;
            int limit = this_.position;
            this_.position = 0;
            byte[] b = this_.data;
            if (b == null) {
                int both = next & 9;
                int either = next | 9;
                int step = ((both | either) << 1) - (both ^ either);
                closeTick = step % 128;
                if (step % 2 != 0) {
                    int fault = 13 / 0;
                }
                return null;
            }

            // For example, a 16-byte array at position 16 is returned whole, while position 10
            // yields a fresh 10-byte copy.
            if (b.length == limit) {
                n += 39;
                closeRand = n % 128;

                if (n % 2 == 0) {
                    this_.data = null;
                    throw null;
                }

                this_.data = null;
                return b;
            }

            byte[] ret = Arrays.copyOf(b, limit);
            n = closeRand;
            int step = (n & 0x69) - ~-(-(n | 0x69)) - 1;
            closeTick = step % 128;
            if (step % 2 != 0) {
                int fault = 59 / 0;
            }
            return ret;
        }

        /**
         * Routed through dispatch11 so that growth also hands on the replaced array.
         */
        @Override
        public final void ensureCapacity(int capacity) {
            dispatch11(new Object[]{this, capacity}, -1321119303, 1321119303, capacity);

        }

        @Override
        public final void close() {
            dispatch11(new Object[] { this }, 504606634, -504606632, System.identityHashCode(this));

        }

        /**
         * super.ensureCapacity binds statically to the ByteBuffer2 version, bypassing the final
         * override that would lead back into dispatch11.
         */
        private void superL(int capacity) {
            super.ensureCapacity(capacity);
        }
    }

    /**
     * Fixed-array buffer that treats limit, not data.length, as the end of usable bytes. Both
     * available and require go through dispatch12, so reads and the inherited ArrayBuffer room
     * check stop at limit.
     */
    public static final class LimitedBuffer extends ArrayBuffer {

        /**
         * Index one past the last usable byte; the one-argument constructor sets it to
         * data.length.
         */
        public int limit;
        public static int limitTick;
        public static int limitPhase = 1;

        public LimitedBuffer(byte[] data) {
            this(data, data.length);
        }

        /**
         * Wraps data by reference, as ArrayBuffer does, and records limit as given.
         */
        public LimitedBuffer(byte[] data, int limit) {
            super(data);
            this.limit = limit;
        }

        /**
         * Any selector other than 1 returns the bytes left before limit, computed as limit -
         * position; selector 1 checks that length more bytes fit before limit.
         */
        public static Object dispatch12(Object[] _ds, int bw1, int bw2, int bw3) {
            int notBw2 = ~bw2;
            int notBw3 = ~bw3;

            int free = bw1 * 866 + bw2 * -864 + (~(~bw1 | notBw3) | notBw2) * -865 + ~(bw3 | bw1) * 865
                    + (~(bw1 | notBw3) | ~(notBw2 | notBw3)) * 865;

            if (free != 1) {
                LimitedBuffer this_ = (LimitedBuffer) _ds[0];
                int n = limitTick + 20;
                int mixed = ~n + (n << 1);
                int next = mixed % 128;
                limitPhase = next;
                int remaining;
                if (mixed % 2 == 0) {
                    remaining = this_.limit % this_.position;
                } else {
                    int lim = this_.limit;
                    int neg = -this_.position;
                    int x = lim ^ neg;
                    int y = (neg & lim) << 1;
                    // x + y here is lim + (-position), so limit 10 and position 8 give 2.
                    remaining = (x ^ y) + ((y & x) << 1);
                }
                int both = next & 0x31;
                limitTick = (((next ^ 0x31 | both) << 1) - ~-((next | 0x31) & ~both) - 1) % 128;
                return remaining;
            }

            LimitedBuffer this_ = (LimitedBuffer) _ds[0];
            int length = ((Number) _ds[1]).intValue();
            int n = limitTick;
            int both = n & 0x6d;
            int next = (both - ~-(-(n ^ 0x6d | both)) - 1) % 128;
            limitPhase = next;
            int pos = this_.position;
            int add = -~length;
            // add is length + 1, and -2 - ~(pos + add) is pos + length. With limit 10 and position
            // 8, a length of 3 sums to 11, exceeds 10 and throws, while a length of 2 reaches
            // exactly 10 and passes.
            if (-2 - ~((pos & add) + (add | pos)) > this_.limit) {
                throw new IndexOutOfBoundsException();
            }
            int common = next & 0x5b;
            int rest = -(-(next ^ 0x5b | common));
            limitTick = ((common ^ rest) + ((common & rest) << 1)) % 128;
            return null;
        }

        /**
         * Reports limit - position instead of data.length - position.
         */
        @Override
        public final int available() {
            return ((Integer) dispatch12(new Object[]{this},
                        -114956780, 114956780, System.identityHashCode(this))).intValue(); }

        @Override
        public final void require(int length){
            dispatch12(new Object[] { this, length }, -1506233681, 1506233682, length);
        }
    }

    /**
     * Buffer over a fixed array whose ensureCapacity only checks bounds through require, so a
     * write past the end throws IndexOutOfBoundsException instead of reallocating.
     */
    public static class ArrayBuffer extends ByteBuffer2 {
        public static int arrayTick;
        public static int arrayPhase = 1;

        public ArrayBuffer(int size) {
            super(size);
        }

        public ArrayBuffer(byte[] data) {
            super(data);
        }

        /**
         * Ignores the three keys and checks cap through the buffer's require, so the bound applied
         * depends on the subclass; arrayTick and arrayPhase are this class's shared counters.
         */
        public static Object dispatch10(Object[] _ds, int id1, int id2, int id3) {
            ArrayBuffer this_ = (ArrayBuffer) _ds[0];
            int cap = ((Number) _ds[1]).intValue();

            // A wrapped array never grows; only the bounds are checked.
            arrayPhase = (arrayTick + 89) % 128;
            // require is virtual, so a LimitedBuffer checks against its limit here.
            this_.require(cap);

            int n = arrayPhase;
            int common = n & 0x71;
            int rest = -(-(n ^ 0x71 | common));
            arrayTick = ((common & rest) + (rest | common)) % 128;
            return null;
        }

        /**
         * Declared final, so every ArrayBuffer subclass, LimitedBuffer included, keeps this
         * non-growing behaviour.
         */
        @Override
        public final void ensureCapacity(int capacity) {

            dispatch10(new Object[]{this, capacity}, 962805122, -962805122, capacity);

        }

    }
}
