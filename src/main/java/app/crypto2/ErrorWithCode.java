package app.crypto2;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.strings.cipher.CharPairState;

import unnamed.MethodCache;

import java.lang.reflect.Method;

public final class ErrorWithCode extends IllegalArgumentException {
    public static int stateA = 0;
    public static int stateB = 1;
    public static char[] table = {'\u4fa3', '\u7a18', '\u7a02', '\u4fa0'};
    public static int stateC = 0;
    public static int stateD = 1;
    public static char key = '\u4fa0';
    public final int code;

    public ErrorWithCode(int code) {
        this.code = code;
    }

    public static void decryptString(byte shift, String source, int length, Object[] out) {
        try {
            int step = stateD + 45;
            stateC = step % 128;
            char[] temp;
            if (step % 2 != 0) {
                int unused = 51 / 0;
                temp = source == null ? null : source.toCharArray();
            } else {
                temp = source == null ? null : source.toCharArray();
            }
            CharPairState state = new CharPairState();
            char[] grid = table;
            Throwable error;
            decode:
            {
                // the substitution table is stored encoded and decoded entry by entry
                if (grid != null) {
                    int size = grid.length;
                    char[] decoded = new char[size];
                    for (int i = 0; i < size; i++) {
                        char entry = grid[i];
                        char value;
                        try {
                            Object[] args = {(int) entry};
                            Object method = MethodCache.lookupCached(1548304705);
                            if (method == null) {
                                int arg0 = -1 - ExpandableListView.getPackedPositionChild(0L);
                                char arg1 = (char) (14167 - TextUtils.getOffsetBefore("", 0));
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                method = MethodCache.findMethod(arg0, arg1,
                                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 15,
                                        1002530396, false, "D", new Class[]{int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decoded[i] = value;
                    }
                    grid = decoded;
                }
                char width;
                try {
                    Object[] args = {(int) key};
                    Object method = MethodCache.lookupCached(1548304705);
                    width = (Character) ((Method) (method == null
                            ? MethodCache.findMethod(Color.alpha(0),
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 14167),
                            16 - TextUtils.indexOf("", "", 0), 1002530396, false, "D", new Class[]{int.class}) : method))
                            .invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                char[] result = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    step = stateD + 45;
                    stateC = step % 128;
                    if (step % 2 != 0) {
                        pairLength = length + 39;
                        result[pairLength] = (char) (temp[pairLength] >> shift);
                    } else {
                        pairLength = length - 1;
                        result[pairLength] = (char) (temp[pairLength] - shift);
                    }
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    step = stateC + 31;
                    stateD = step % 128;
                    if (step % 2 == 0) {
                        state.index = 1;
                    } else {
                        state.index = 0;
                    }
                    // characters are decoded in pairs against the table laid out as a grid
                    while (true) {
                        int index = state.index;
                        if (index >= pairLength) {
                            break;
                        }
                        char first = temp[index];
                        state.first = first;
                        char second = temp[index + 1];
                        state.second = second;
                        if (first == second) {
                            step = stateD + 43;
                            stateC = step % 128;
                            if (step % 2 != 0) {
                                result[index] = (char) (first - shift);
                                result[index >> 1] = (char) (second / shift);
                            } else {
                                result[index] = (char) (first - shift);
                                index++;
                                result[index] = (char) (second - shift);
                            }
                        } else {
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[0] = state;
                                args[1] = state;
                                args[2] = (int) width;
                                args[3] = state;
                                args[4] = state;
                                args[5] = (int) width;
                                args[6] = state;
                                args[7] = state;
                                args[8] = (int) width;
                                args[9] = state;
                                args[10] = state;
                                args[11] = (int) width;
                                args[12] = state;
                                Object method = MethodCache.lookupCached(-2048091702);
                                if (method == null) {
                                    int arg0 = -1 - TextUtils.lastIndexOf("", '0', 0);
                                    char arg1 = (char) (ExpandableListView.getPackedPositionChild(0L) + 14168);
                                    int arg2 = 16 - View.resolveSize(0, 0);
                                    method = MethodCache.findMethod(arg0, arg1, arg2, -496714025, false, "z",
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                                    Object.class, int.class, Object.class, Object.class, int.class,
                                                    Object.class, Object.class, int.class, Object.class});
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            if (column == secondColumn) {
                                int firstPosition;
                                try {
                                    Object[] args = new Object[11];
                                    args[0] = state;
                                    args[1] = state;
                                    args[2] = (int) width;
                                    args[3] = (int) width;
                                    args[4] = state;
                                    args[5] = state;
                                    args[6] = (int) width;
                                    args[7] = (int) width;
                                    args[8] = state;
                                    args[9] = (int) width;
                                    args[10] = state;
                                    Object method = MethodCache.lookupCached(-72748578);
                                    if (method == null) {
                                        int arg0 = ViewConfiguration.getEdgeSlop() >> 16;
                                        char arg1 = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 14167);
                                        int arg2 = 16 - (ViewConfiguration.getTouchSlop() >> 8);
                                        method = MethodCache.findMethod(arg0, arg1, arg2, -1675503933, false, "G",
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                        Object.class, Object.class, int.class, int.class, Object.class,
                                                        int.class, Object.class});
                                    }
                                    firstPosition = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                int secondPosition = state.secondRow * width + state.secondColumn;
                                int pos = state.index;
                                result[pos] = grid[firstPosition];
                                result[pos + 1] = grid[secondPosition];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow == secondRow) {
                                    stateC = (stateD + 45) % 128;
                                    int firstColumn = state.firstColumn = (state.firstColumn + width - 1) % width;
                                    int shiftedSecond = state.secondColumn = (secondColumn + width - 1) % width;
                                    int pos = state.index;
                                    result[pos] = grid[firstRow * width + firstColumn];
                                    result[pos + 1] = grid[secondRow * width + shiftedSecond];
                                } else {
                                    int secondPosition = secondRow * width + state.firstColumn;
                                    int pos = state.index;
                                    result[pos] = grid[firstRow * width + secondColumn];
                                    result[pos + 1] = grid[secondPosition];
                                }
                            }
                        }
                        state.index += 2;
                    }
                }
                int i = 0;
                while (i < length) {
                    step = stateC + 73;
                    stateD = step % 128;
                    if (step % 2 == 0) {
                        result[i] ^= 0x52c4;
                        i += 106;
                        continue;
                    }
                    result[i] ^= 0x359a;
                    i++;
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    @Override
    public final String toString() {
        int step = stateA + 37;
        stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        String name = ErrorWithCode.class.getName();
        if (code != 0) {
            StringBuilder sb2 = new StringBuilder().append(name);
            byte shift = (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 26);
            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = 3 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
            Object[] out = new Object[1];
            decryptString(shift, "\u0003\0", length, out);
            String result = sb2.append(((String) out[0]).intern()).append(Integer.toHexString(code)).toString();
            step = stateA + 23;
            stateB = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return result;
        }
        return name;
    }

}
