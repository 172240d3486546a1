/*
 * Records usage of one payment entry as a BlockStream; openStream builds it around the entry, its
 * key, a ChunkReader and the vault session. Each writeBody runs in its own Cache2 edit, and only
 * when the reader has more items and the cache confirms the key. In that case it advances the
 * reader, writes the entry and a UsageRecord holding the elapsed time and the transformed bytes,
 * commits, and then rewinds the reader. close finishes the base stream before handing the record
 * to ArrayUtils.
 */
package app.crypto;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;

import app.cache2.Cache2;
import app.cache2.TypedNode;
import app.codec2.Dispatcher;
import app.codec2.Entry;
import app.codec2.KeyMixer;
import app.codec3.BlockStream;
import app.codec3.TextScanner;
import app.crypto2.ArrayUtils;
import app.session3.UsageRecord;

import java.util.concurrent.TimeUnit;

public class ResponseWriter extends BlockStream {

    public static int count;
    public static int lastCount = 1;
    public PaymentStore outer;
    /**
     * Holds the store itself, not an open editor; each writeBody opens and closes its own edit on
     * it.
     */
    public Cache2 editor;
    public ChunkReader session;
    public String key;
    public TypedNode entry;
    public SecureVault.Session owner;
    /**
     * writeBody stores nanoTime minus this value as milliseconds, so 2_500_000_000 ns elapsed
     * since construction becomes 2500.
     */
    public long startNanos = System.nanoTime();
    /**
     * A single UsageRecord reused across writeBody calls: its time is fixed at construction, while
     * its duration and payload are overwritten each time.
     */
    public UsageRecord buffer;

    public ResponseWriter(PaymentStore outer, TextScanner scope, Cache2 editor, ChunkReader session, String key, TypedNode entry, SecureVault.Session owner) {
        super(scope);
        this.outer = outer;
        this.editor = editor;
        this.session = session;
        this.key = key;
        this.entry = entry;
        this.owner = owner;
        UsageRecord useTime = new UsageRecord();
        useTime.setTime(Entry.current());
        this.buffer = useTime;
    }

    @Override
    public void writeBody(byte[] transformed) {
        try {
            Cache2.Editor transaction = editor.edit();
            try {
                if (session.hasMore()) {
                    ResourceCache cache = new ResourceCache(transaction);
                    // If the cache does not confirm the key, nothing is written and the edit is
                    // closed uncommitted.
                    if (!(Boolean) ResourceCache.dispatch(new Object[]{cache, key}, -222881070, 222881076, System.identityHashCode(cache))) {
                        AndroidCharacter.getMirror('0');
                        android.os.Process.getGidForName("");
                        View.resolveSize(0, 0);
                        Drawable.resolveOpacity(0, 0);
                    } else {
                        count = (lastCount + 3) % 128;
                        // The reader is advanced to a five-second horizon, the same window
                        // refreshAll uses.
                        session.seekIndex(System.currentTimeMillis() + 5000L);
                        session.count();
                        UsageRecord useTime = buffer;
                        useTime.setDuration(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos));
                        useTime.setPayload(transformed);
                        ResourceCache.dispatch(new Object[]{cache, key, entry, owner.macKey}, 1333365383, -1333365380, System.identityHashCode(cache));
                        // The entry and the usage record go into the same transaction, so both
                        // become durable at the one commit below.
                        ResourceCache.dispatch(new Object[]{cache, key, useTime, owner.macKey}, -753774884, 753774885, System.identityHashCode(cache));
                        KeyMixer.mix(new Object[]{useTime}, 729082430, -729082430, (int) System.currentTimeMillis());
                        Object[] flushArgs = new Object[1];
                        Dispatcher.flush(flushArgs, 1280391626, -1280391619, System.identityHashCode(flushArgs[0] = useTime.getDelegate()));
                        transaction.commit();
                        // rewind comes only after commit, so a failed commit leaves the reader
                        // where seekIndex put it.
                        session.rewind();
                        CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        ViewConfiguration.getDoubleTapTimeout();
                        ViewConfiguration.getEdgeSlop();
                        ImageFormat.getBitsPerPixel(0);
                        count = (lastCount + 79) % 128;
                    }
                }
            } catch (Throwable e) {
                // On failure the edit is closed uncommitted and the original error rethrown; if
                // close also fails, its error is attached as suppressed.
                if (transaction != null) {
                    try {
                        transaction.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                        throw e;
                    }
                    count = (lastCount + 49) % 128;
                }
                throw e;
            }
            if (transaction != null) {
                int next = lastCount + 113;
                count = next % 128;
                if (next % 2 != 0) {
                    transaction.close();
                    throw null;
                }
                transaction.close();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void close() {
        count = (lastCount + 13) % 128;
        // The base stream is closed first, and the shared usage record goes to ArrayUtils only
        // afterwards.
        super.close();
        ArrayUtils.dispatch(new Object[]{buffer}, -2081069510, 2081069513, (int) System.currentTimeMillis());
        lastCount = (count + 27) % 128;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
