/*
 * Routes calls that pass their arguments in an Object[] to a handful of static operations: opening
 * an Entry from a session's database snapshot, and reading a long from an Entry's clock shifted by
 * 5000. dispatch turns its int keys into a case number and calls the matching method.
 * readLongValue and readLongFromHandle each call dispatch twice, first for an Entry and then for
 * the Long, and close that Entry afterwards. Every method also rewrites the shared static counters
 * opState and opCounter, and some branches depend on the parity of the value just computed.
 */
package app.crypto;

import app.session.Handle;
import app.session2.StreamSession;
import storage.Database;
import app.codec2.Entry;
import storage.Snapshot;
import storage.Snapshots;

public class Dispatcher2 {
    /**
     * Shared by all calls and threads with no locking; each method writes it or uses it to derive
     * the next opCounter.
     */
    public static int opState;
    /**
     * Starts at 1, so the first computeDeadline call takes a known branch.
     */
    public static int opCounter = 1;

    /**
     * Takes an Entry at index 0, works on its duplicate and returns the duplicate's time plus or
     * minus 5000 as a boxed Long. With opCounter at 1: i2 = 1, (1 ^ 0x31) | 1 = 49, i3 = 50,
     * opState = 50 and i4 = 0, so the minus branch runs.
     */
    public static Object computeDeadline(final Object[] Dispatcher2arg) {
        Entry entry = (Entry) Dispatcher2arg[0];
        int i = opCounter;
        int i2 = i & 0x31;
        int i3 = i2 + ((i ^ 0x31) | i2);
        opState = i3 % 128;
        int i4 = i3 % 2;
        // sync and close are only called on the value duplicate() returns, never on the argument,
        // so the caller still owns and must close the original entry.
        Entry copy = entry.duplicate();
        long now;
        try {
            if (i4 != 0) {
                copy.sync();
                now = copy.currentTime() + 5000L;
            } else {
                copy.sync();
                now = copy.currentTime() - 5000L;
            }
        } catch (Throwable th) {
            // copy is null only if duplicate() returned null; then the exception from sync is
            // rethrown without any close.
            if (copy != null) {
                try {
                    copy.close();
                } catch (Throwable closeError) {
                    // A failing close is attached to the first throwable as suppressed, the same
                    // way try-with-resources does it, so the original cause is not lost.
                    th.addSuppressed(closeError);
                    throw th;
                }
                int i5 = opCounter;
                int i6 = i5 & 0x69;
                int i7 = (i5 | 0x69) & ~i6;
                int i8 = i6 << 1;
                opState = ((i7 & i8) + (i7 | i8)) % 128;
            }
            throw th;
        }
        // Closing only after currentTime has been read keeps the value from coming from a closed
        // entry.
        copy.close();
        opState = (opCounter + 83) % 128;
        return now;
    }

    // The three key arguments select which operation runs.
    public static Object dispatch(final Object[] Dispatcher2arg, int i, int i2, int i3) {
        int i4 = ~i2;
        int i5 = ~i3;
        // The expression reduces to i + i2 in wrapping int arithmetic, and i3 has no effect;
        // checking each bit pattern of i, i2 and i3 gives this. For example, -776238498 +
        // 776238501 = 3 and 76337174 + -76337170 = 4.
        int i6 = i * 934 + i2 * -932 + (~(~i | i5) | i4) * -933 + (~(i5 | i4) | ~(i4 | i)) * 933 + ~(i | i2) * 933;
        // Only the sums 1 to 4 have their own case, and every other sum goes to fetchSession. For
        // example, 1918956572 + -1918956572 = 0 selects fetchSession.
        switch (i6) {
            case 1:
                return readLongFromHandle(Dispatcher2arg);
            case 2:
                return readLongValue(Dispatcher2arg);
            case 3: {
                // Reaches the database straight from a StreamSession, then gets a Snapshot from
                // Database.dispatch and an Entry from Snapshots.dispatch, the same chain
                // fetchSession uses for a Handle.
                StreamSession session = (StreamSession) Dispatcher2arg[0];
                opState = (opCounter + 59) % 128;
                Object database = session.database();
                Snapshot snapshot = (Snapshot) Database.dispatch(new Object[]{database}, -213662060, 213662063,
                        System.identityHashCode(database));
                Entry entry = (Entry) Snapshots.dispatch(new Object[]{snapshot}, 1454496174, -1454496173,
                        (int) System.currentTimeMillis());
                int i7 = opState;
                opCounter = ((i7 ^ 0x45) + ((i7 & 0x45) << 1)) % 128;
                return entry;
            }
            case 4:
                return computeDeadline(Dispatcher2arg);
            default:
                return fetchSession(Dispatcher2arg);
        }
    }

    /**
     * Case 2. Gets an Entry through case 3 and then the Long through case 4, computeDeadline.
     * computeDeadline closes only its duplicate, so this method must close the entry itself on
     * both the success path and the failure path.
     */
    public static Object readLongValue(Object[] Dispatcher2arg) {
        Object[] sessionArgs = {(StreamSession) Dispatcher2arg[0]};
        int i = opCounter + 45;
        opState = i % 128;
        int i2 = i % 2;
        Entry entry = (Entry) dispatch(sessionArgs, -776238498, 776238501, (int) System.currentTimeMillis());
        long longValue;
        try {
            longValue = ((Long) dispatch(new Object[]{entry}, 76337174, -76337170, (int) System.currentTimeMillis())).longValue();
        } catch (Throwable th) {
            if (entry != null) {
                try {
                    entry.close();
                } catch (Throwable closeError) {
                    // A close failure is added to the original throwable as suppressed before it
                    // propagates.
                    th.addSuppressed(closeError);
                    throw th;
                }
                int i3 = opState;
                opCounter = ((i3 & 0x6e) + (i3 | 0x6e) - 1) % 128;
            }
            throw th;
        }
        if (i2 != 0) {
            int i3 = 67 / 0;
        }
        // The success path closes the entry here. The catch block above has already closed it on
        // failure, so it is never closed twice.
        if (entry != null) {
            int i3 = opCounter;
            int i4 = i3 & 0x1b;
            opState = (((i3 | 0x1b) & ~i4) - ~(i4 << 1) - 1) % 128;
            entry.close();
            int i5 = opState;
            opCounter = (((i5 | 0x77) << 1) - (i5 ^ 0x77)) % 128;
        }
        int i3 = opState;
        int i4 = (i3 ^ 0x1f | i3 & 0x1f) << 1;
        int i5 = -(~i3 & 0x1f | i3 & ~0x1f);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        opCounter = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return longValue;
    }

    /**
     * Same flow as readLongValue, but starts from a Handle. Its first dispatch keys sum to 0, so
     * the Entry comes from fetchSession.
     */
    public static Object readLongFromHandle(final Object[] Dispatcher2arg) {
        Object[] handleArgs = {(Handle) Dispatcher2arg[0]};
        int i = opState;
        int i2 = ((i | 0x18) << 1) - (i ^ 0x18);
        opCounter = (~i2 + (i2 << 1)) % 128;
        Entry entry = (Entry) dispatch(handleArgs, 1918956572, -1918956572, (int) System.currentTimeMillis());
        long longValue;
        try {
            longValue = ((Long) dispatch(new Object[]{entry}, 76337174, -76337170, (int) System.currentTimeMillis())).longValue();
        } catch (Throwable th) {
            if (entry != null) {
                try {
                    entry.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                    throw th;
                }
                int i3 = opState;
                int i4 = i3 & ~0x75 | ~i3 & 0x75;
                int i5 = (i3 & 0x75) << 1;
                opCounter = ((i4 & i5) + (i5 | i4)) % 128;
            }
            throw th;
        }
        // Closing happens only after the long has been unboxed, so the Entry stays open for the
        // whole case-4 call.
        if (entry != null) {
            int i3 = opCounter;
            opState = ((i3 ^ 0x1d) + ((i3 & 0x1d) << 1)) % 128;
            entry.close();
            opCounter = (opState + 19) % 128;
        }
        int i3 = opState;
        int i4 = i3 & 0x11;
        int i5 = (i3 | 0x11) & ~i4;
        int i6 = i4 << 1;
        int i7 = (i5 & i6) + (i5 | i6);
        opCounter = i7 % 128;
        if (i7 % 2 == 0) {
            throw null;
        }
        return longValue;
    }

    /**
     * Takes a Handle at index 0 and reaches the database through handle.parent(), then builds the
     * Entry through Database.dispatch and Snapshots.dispatch.
     */
    public static Object fetchSession(Object[] Dispatcher2arg) {
        Handle handle = (Handle) Dispatcher2arg[0];
        int i = opState;
        int i2 = i & 0x1b;
        int i3 = ((i ^ 0x1b | i2) << 1) - ((i | 0x1b) & ~i2);
        opCounter = i3 % 128;
        int i4 = i3 % 2;
        Database database = handle.parent().database();
        if (i4 == 0) {
            Entry entry = (Entry) Snapshots.dispatch(new Object[]{(Snapshot) Database.dispatch(new Object[]{database}, -213662060, 213662063,
                    System.identityHashCode(database))}, 1454496174, -1454496173, (int) System.currentTimeMillis());
            throw null;
        }
        // Each call opens a new snapshot and entry, and the caller takes ownership of the returned
        // Entry and must close it.
        return (Entry) Snapshots.dispatch(new Object[]{(Snapshot) Database.dispatch(new Object[]{database}, -213662060, 213662063,
                System.identityHashCode(database))}, 1454496174, -1454496173, (int) System.currentTimeMillis());
    }
}
