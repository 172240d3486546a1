/*
 * Classifies raw packets by their second byte and builds NodeType values from them. Callers reach
 * the operations through invoke, whose first two integer keys pick a branch by their sum.
 * packetType maps data[1] to a small code, parseNode wraps packets whose second byte is 0xA4, and
 * isEmptyPacket compares a node with the shared emptyPacket, which is built once at class load.
 * Every path reads and rewrites the static flowState and flowCheck pair, each reduced modulo 128,
 * so some length checks and masks depend on the order of earlier calls.
 */
package app.decode;

import app.codec2.GetOperatorByIdUseCase;
import app.codec2.NodeType;
import app.crypto2.ByteReader;

import java.util.Objects;

public final class PacketReader {
    // Control-flow state updated by the obfuscated arithmetic below.
    public static int flowState = 1;
    /**
     * Built once during class initialisation through GetOperatorByIdUseCase; isEmptyPacket
     * compares against this single instance.
     */
    public static final NodeType emptyPacket = (NodeType) GetOperatorByIdUseCase.invoke(new Object[]{-1089128888}, 1745517819, -1745517818, -1089128888);
    public static int flowCheck = (PacketReader.flowState + 15) % 128;

    /**
     * Returns null when data is null, too short, or its second byte is not -92, which is 0xA4 or
     * 164 unsigned, the byte packetType maps to 1. The minimum length is 5 or 6 bytes, depending
     * on the parity of the mixed flow value.
     */
    public static Object parseNode(Object[] args) {
        byte[] data = (byte[]) args[0];
        int state = flowState;
        int i1 = state & 0x41;
        int i2 = (state ^ 0x41 | i1) << 1;
        int i3 = -((state | 0x41) & ~i1);
        int i4 = (i2 & i3) + (i3 | i2);
        int i5 = i4 % 128;
        flowCheck = i5;
        checked: {
            if (i4 % 2 != 0) {
                int i6 = 17 / 0;
                if (data == null) {
                    break checked;
                }
            } else if (data == null) {
                break checked;
            }
            int i6 = i5 & 0x65;
            int i7 = (i5 ^ 0x65 | i6) << 1;
            int i8 = -((i5 | 0x65) & ~i6);
            int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
            flowState = i9 % 128;
            int i10 = i9 % 2;
            int length = data.length;
            if ((i10 == 0 ? length > 4 : length > 5) && data[1] == -92) {
                // The node covers the packet from offset 5, and its third argument comes from
                // PlaceComponentResult, which on the odd-parity path is data[4] as 0..255.
                NodeType node = new NodeType(data, 5, PlaceComponentResult(data));
                int currentState = flowState;
                int i11 = ((currentState | 0x32) << 1) - (currentState ^ 0x32) - 1;
                flowCheck = i11 % 128;
                if (i11 % 2 != 0) {
                    throw null;
                }
                return node;
            }
        }
        int i6 = flowState + 59;
        flowCheck = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Keys summing to 2 select invoke's data[4] branch; the clock value is only the third key,
     * which cancels out of the sum, so the branch chosen does not depend on the time.
     */
    public static int PlaceComponentResult(byte[] data) {
        return ((Integer) invoke(new Object[]{data}, -325164512, 325164514, (int) System.currentTimeMillis())).intValue();
    }

    /**
     * Maps the unsigned second byte to a code: 164 gives 1, 168 gives 2, 174 gives 4 and 178 gives
     * 3. Any other byte, a null array or fewer than 4 bytes gives 0; for example, data[1] of
     * (byte) 0xAE, which is 174, yields 4.
     */
    public static Object packetType(Object[] args) {
        Integer four = 4;
        Integer one = 1;
        Integer zero = 0;
        byte[] data = (byte[]) args[0];
        int check = flowCheck;
        int i1 = check & 0x63;
        int i2 = i1 + (check ^ 0x63 | i1);
        int i3 = i2 % 128;
        flowState = i3;
        Integer two = 2;
        if (i2 % 2 == 0) {
            throw null;
        }
        if (data != null && data.length >= 4) {
            int i4 = data[1] & 0xff;
            if (i4 != 164) {
                if (i4 != 168) {
                    if (i4 != 174) {
                        if (i4 != 178) {
                            i3 += 5;
                            flowCheck = i3 % 128;
                            if (i3 % 2 != 0) {
                                throw null;
                            }
                            return zero;
                        }
                        int i5 = check | 0x15;
                        int i6 = i5 << 1;
                        int i7 = -(i5 & ~(check & 0x15));
                        int i8 = (i6 & i7) + (i7 | i6);
                        flowState = i8 % 128;
                        if (i8 % 2 == 0) {
                            throw null;
                        }
                        return 3;
                    }
                    i3 += 53;
                    flowCheck = i3 % 128;
                    if (i3 % 2 != 0) {
                        int i5 = 83 / 0;
                    }
                    return four;
                }
                int i5 = i3 & 0x77;
                int i6 = (~i5 & (i3 | 0x77)) + (i5 << 1);
                flowCheck = i6 % 128;
                if (i6 % 2 != 0) {
                    int i7 = 87 / 0;
                }
                return two;
            }
            int i5 = check & 0x71;
            int i6 = i5 - ~-(-(check ^ 0x71 | i5)) - 1;
            flowState = i6 % 128;
            if (i6 % 2 == 0) {
                int i7 = 47 / 0;
            }
            return one;
        }
        int i4 = i3 & 0x61;
        int i5 = ~i4 & (i3 | 0x61);
        int i6 = -(-(i4 << 1));
        flowCheck = ((i5 & i6) + (i6 | i5)) % 128;
        return zero;
    }

    // Chooses the operation from the three key arguments.
    public static Object invoke(Object[] args, int i1, int i2, int i3) {
        // The key expression reduces bit by bit to i1 + i2, with i3 cancelling. A sum of 1 runs
        // isEmptyPacket, 2 reads data[4], 3 reads through ByteReader, 4 runs parseNode, and any
        // other sum runs packetType. For example, keys -1159181592 and 1159181592 sum to 0 and
        // select packetType.
        Integer two = 2;
        int i4 = ~i1;
        int i5 = ~i2;
        int i6 = ~(i4 | i5);
        int i7 = i1 * -575 + i2 * -575 + (~(i5 | i3) | i6) * 576 + (~(i1 | (~i3 | i5)) | ~(i2 | i4)) * 576 + i6 * 576;
        if (i7 != 1) {
            if (i7 != 2) {
                if (i7 != 3) {
                    if (i7 != 4) {
                        return packetType(args);
                    }
                    return parseNode(args);
                }
                // Sum 3 forwards the packet to ByteReader together with two arguments of 2 and
                // returns its integer unchanged.
                Object[] readArgs = {(byte[]) args[0], two, two};
                int state = flowState;
                int i8 = state & 0x6b;
                int i9 = -(-(state ^ 0x6b | i8));
                flowCheck = (((i8 | i9) << 1) - (i9 ^ i8)) % 128;
                int intValue = ((Integer) ByteReader.invoke(readArgs, -2077011104, 2077011128, 2)).intValue();
                int check = flowCheck;
                flowState = ((check ^ 0x11) - ~((check & 0x11) << 1) - 1) % 128;
                return intValue;
            }
            byte[] data = (byte[]) args[0];
            int check = flowCheck;
            int i8 = (check & ~0xb | ~check & 0xb) + ((check & 0xb) << 1);
            int i9 = i8 % 128;
            flowState = i9;
            // On the odd-parity path this is data[4] masked to 0..255; the array must hold at
            // least 5 bytes or the index access throws.
            int i10 = i8 % 2 == 0 ? data[4] & 0x2ee9 : data[4] & 0xff;
            flowCheck = (((i9 | 0x5e) << 1) - (i9 ^ 0x5e) - 1) % 128;
            return i10;
        }
        return isEmptyPacket(args);
    }

    public static Object isEmptyPacket(Object[] args) {
        // The outcome depends on NodeType's equals, reached through Objects.equals with the shared
        // emptyPacket as the first argument.
        NodeType node = (NodeType) args[0];
        int state = flowState;
        int i1 = (state & 0x11) + (state | 0x11);
        flowCheck = i1 % 128;
        boolean equals;
        if (i1 % 2 != 0) {
            equals = Objects.equals(emptyPacket, node);
            int i2 = 82 / 0;
        } else {
            equals = Objects.equals(emptyPacket, node);
        }
        return equals;
    }
}
