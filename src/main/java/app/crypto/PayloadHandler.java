/*
 * Reacts to the end of a delegate's stream. It checks a status code from the delegate's handle and
 * validates the delegate. It then scans the stream for two SessionHandlers, told apart by their
 * entry name code. When both are present, it persists payload with characters decoded from the
 * owner's salt, then hands a cipher key from SecureVault to the owner's SessionStore. If either
 * handler is missing, it fails with LoadException. Any throwable leaves onEnd unchanged through
 * sneakyThrow, and the shared static counters are rewritten along the way.
 */
package app.crypto;

import app.crypto2.ArrayUtils;
import app.crypto2.MultiBlockTransform;
import app.session3.DelegateWrapper;
import app.session3.SessionHandler;
import app.payment.CardReply;
import app.payment.LoadException;
import app.crypto.Listener;
import storage.Database;
import text.CharDecoder;

import java.nio.CharBuffer;
import java.util.Iterator;

public class PayloadHandler extends Listener {
    /**
     * Static and shared by every instance, and updated throughout onEnd.
     */
    public static int   handlerState;
    public static int   handlerCounter = 1;

    /**
     * Supplies the salt, the SessionStore and the persist call that onEnd uses.
     */
    public SessionStore.ReadySession owner;
    /**
     * Handed to persist exactly as stored, since the constructor keeps the caller's array
     * reference.
     */
    public byte[] payload;

    public PayloadHandler(final SessionStore.ReadySession session, final byte[] data) {
        this.owner = session;
        this.payload = data;
    }

    @Override
    public void onEnd(final DelegateWrapper delegate) {
        try {
            int i = handlerCounter;
            int i2 = i & 0x35;
            int i3 = -(-(i ^ 0x35 | i2));
            int i4 = (i2 & i3) + (i3 | i2);
            handlerState = i4 % 128;
            if (i4 % 2 != 0) {
                Object handle = delegate.getHandle();
                ((Integer) Database.dispatch(new Object[]{handle}, 133283821, -133283820, System.identityHashCode(handle))).intValue();
                throw null;
            }
            // A status code of 1094840945 ends the call with CardReply before validation, so the
            // stream is never opened in that case.
            Object handle = delegate.getHandle();
            if (((Integer) Database.dispatch(new Object[]{handle}, 133283821, -133283820, System.identityHashCode(handle))).intValue()
                    == 1094840945) {
                throw new CardReply();
            }
            // Validation runs before openStream, so a delegate that fails it has no handlers read.
            SessionStore.Validator.ensureOk(delegate);
            Iterator iterator = delegate.openStream().iterator();
            handlerCounter = (handlerState + 115) % 128;
            // Both stay null until found. If a kind appears more than once, the later handler
            // replaces the earlier one.
            SessionHandler primary = null;
            SessionHandler secondary = null;
            while (iterator.hasNext()) {
                int i5 = handlerCounter + 75;
                handlerState = i5 % 128;
                SessionHandler handler = (SessionHandler) iterator.next();
                int kind = handler.requireEntry().name();
                if (i5 % 2 != 0) {
                    int i6 = 61 / 0;
                }
                // The continue skips the counter update at the bottom of the loop body for primary
                // matches only.
                if (kind == 1691488127) {
                    primary = handler;
                    int i6 = handlerState;
                    int i7 = i6 ^ 0x7d;
                    handlerCounter = (((i6 & 0x7d | i7) << 1) - ~-i7 - 1) % 128;
                    continue;
                }
                if (kind == 1211037657) {
                    int i6 = handlerCounter;
                    int i7 = i6 ^ 5;
                    int i8 = (i6 & 5 | i7) << 1;
                    int i9 = -i7;
                    handlerState = ((i8 ^ i9) + ((i8 & i9) << 1)) % 128;
                    secondary = handler;
                }
                int i6 = handlerState;
                int i7 = (i6 ^ 0x6b | i6 & 0x6b) << 1;
                int i8 = -(~i6 & 0x6b | i6 & ~0x6b);
                handlerCounter = (((i7 | i8) << 1) - (i8 ^ i7)) % 128;
            }
            // The key is persisted only when both handlers were found; otherwise control falls
            // through to LoadException.
            if (primary != null) {
                int i5 = handlerState;
                int i6 = ((i5 | 0x37) << 1) - (~i5 & 0x37 | i5 & ~0x37);
                handlerCounter = i6 % 128;
                if (i6 % 2 == 0) {
                    throw null;
                }
                if (secondary != null) {
                    // The whole salt, from 0 to its length, is decoded to chars, which are used as
                    // the CharBuffer passed to persist.
                    byte[] salt = this.owner.salt;
                    int length = salt.length;
                    char[] chars = (char[]) CharDecoder.decodeChars(new Object[]{salt, 0, length}, -1399972611, 1399972614, 0);
                    MultiBlockTransform cipherKey;
                    try {
                        // cipherKey is fetched before persist. If either call throws, chars are
                        // passed to ArrayUtils.dispatch before the throwable is rethrown.
                        Object engine = this.owner.store.engine;
                        cipherKey = ((SecureVault.Session) SecureVault.dispatch7(new Object[]{engine}, -1976666354, 1976666362,
                                System.identityHashCode(engine))).cipherKey;
                        this.owner.persist(CharBuffer.wrap(chars), this.payload, false, primary, secondary);
                    } catch (Throwable th) {
                        ArrayUtils.dispatch(new Object[]{chars}, 1570732839, -1570732837, (int) System.currentTimeMillis());
                        throw th;
                    }
                    // A null cipherKey skips the SessionStore call but still reaches the
                    // ArrayUtils.dispatch of chars below.
                    if (cipherKey != null) {
                        int i7 = handlerState;
                        handlerCounter = (((i7 ^ 0x2b | i7 & 0x2b) << 1) - ~-(~i7 & 0x2b | i7 & ~0x2b) - 1) % 128;
                        try {
                            SessionStore store = this.owner.store;
                            SessionStore.dispatch(new Object[]{store, cipherKey}, 1952476077, -1952476076, System.identityHashCode(store));
                        } catch (Throwable th) {
                            ArrayUtils.dispatch(new Object[]{chars}, 1570732839, -1570732837, (int) System.currentTimeMillis());
                            throw th;
                        }
                        int i8 = handlerCounter;
                        handlerState = (-2 - ~((i8 ^ 0x32) + ((i8 & 0x32) << 1))) % 128;
                    }
                    // On the success path, chars reach ArrayUtils.dispatch once here, after every
                    // other use of them.
                    ArrayUtils.dispatch(new Object[]{chars}, 1570732839, -1570732837, (int) System.currentTimeMillis());
                    // Two values are derived from this object's identity hash and compared; onEnd
                    // returns normally only when i32 is greater than the right-hand side at the
                    // final check.
                    int identityHashCode = System.identityHashCode(this);
                    int i4a = ~identityHashCode;
                    int i5a = i4a | identityHashCode;
                    int i6a = ~(~identityHashCode & i5a | 0xeb3c5660);
                    int i7a = -(-((i6a & 0x14018818 | 0x14018818 ^ i6a) * -1188));
                    int i8a = 0xadd6fd08 & i7a;
                    int i9 = i7a ^ 0xadd6fd08 | i8a;
                    int i10 = (i8a & i9) + (i9 | i8a);
                    int i11 = 0x14c3a99f & identityHashCode;
                    int i12 = ~i11 & (0x14c3a99f | identityHashCode);
                    int i13 = i11 & i12 | i12 ^ i11;
                    int i14 = (i13 | ~i13) & ~i13;
                    int i15 = 0x14018818 & i14 | 0x14018818 ^ i14;
                    int i16 = ~identityHashCode;
                    int i17 = ~(0x6bd221c7 & i16 | ~i16 & 0x942dde38 | i16 & 0x942dde38);
                    int i18 = ~i17 & i15 | ~i15 & i17;
                    int i19 = i15 & i17;
                    int i20 = (i19 & i18 | i18 ^ i19) * 594;
                    int i21 = (~i20 & i10 | ~i10 & i20) - ~((i20 & i10) << 1) - 1;
                    int i22 = 0xeb3c5660 & i4a | ~i4a & 0x14c3a99f;
                    int i23 = 0x14c3a99f & i4a;
                    int i24 = ~(i23 & i22 | i22 ^ i23);
                    int i25 = i24 & 0x6b100040;
                    int i26 = (i24 | 0x6b100040) & ~i25 | i25;
                    int i27 = i16 & i5a;
                    int i28 = ~(i27 & 0x942dde38 | i27 ^ 0x942dde38);
                    int i29 = -(-((i28 & i26 | i26 ^ i28) * 594));
                    int i30 = i21 & i29;
                    int i31 = -(-(i29 ^ i21 | i30));
                    int i32 = ((i30 | i31) << 1) - (i31 ^ i30);
                    int identityHashCode1 = System.identityHashCode(this);
                    int i33 = ~identityHashCode1;
                    int i34 = -(-(~(~i33 & 0x329b1520 | i33 & 0xcd64eadf | 0x329b1520 & i33) * 979));
                    int i35 = (0x95918112 ^ i34) + ((i34 & 0x95918112) << 1);
                    int i36 = 0x15bf8140 & identityHashCode1;
                    int i37 = ~i36 & (0x15bf8140 | identityHashCode1);
                    int i38 = (i36 & i37 | i37 ^ i36) * -979;
                    int i39 = i35 & i38;
                    int i40 = i38 | i35;
                    int i41 = (i39 ^ i40) + ((i40 & i39) << 1);
                    int i42 = 0xcd64eadf & identityHashCode1 | 0x329b1520 & i33;
                    int i43 = 0x329b1520 & identityHashCode1;
                    int i44 = ~(i43 & i42 | i42 ^ i43);
                    int i45 = (identityHashCode1 | i33) & ~identityHashCode1;
                    int i46 = i45 & 0x15bf8140;
                    int i47 = (i45 | 0x15bf8140) & ~i46;
                    int i48 = ~(i47 & i46 | i47 ^ i46);
                    int i49 = i44 & i48;
                    int i50 = -(-(((i48 | i44) & ~i49 | i49) * 979));
                    int i51 = i41 & i50;
                    if (i32 <= i51 - ~(i50 ^ i41 | i51) - 1) {
                        throw null;
                    }
                    return;
                }
            }
            // Reached when primary or secondary is still null after the whole stream has been
            // read.
            throw new LoadException();
        } catch (Throwable th) {
            // The throw statement only tells the compiler that this branch ends; sneakyThrow
            // itself throws.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same throwable object, checked or not,
        // propagates as is, and a RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
