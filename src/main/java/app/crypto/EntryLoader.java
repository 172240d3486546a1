/*
 * Loads the rows stored under a playlist hash from the store's backend and turns each into a Row
 * holding an id, flags, an offset and a size. loadEntries queries the backend with the hash and
 * the current time, skips sessions without raw bytes, and decodes offset and size from each
 * session's bytes through PackedBuffer. Flags come from dispatch, which maps a session's result
 * token to 0, 1 or 2. Row getters return the id and flags as stored but pass offset and size
 * through TimedCodec first.
 */
package app.crypto;

import app.codec3.PackedBuffer;
import codec.Cleanup;
import app.codec2.Entry;
import app.codec2.JsonToken2;
import app.decode.TimedCodec;
import lombok.SneakyThrows;
import session.Session;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class EntryLoader {
    /**
     * Its backend answers the query in loadEntries.
     */
    public EncryptedStore store;
    public static int scrambleA = 0;
    public static int scrambleB = 1;

    public EntryLoader(EncryptedStore s) {
        // Rejects a null store here rather than at the first query.
        this.store = Objects.requireNonNull(s);
    }

    /**
     * Reads params[0] as a Session and returns 0 when it has no result token, 1 or 2 for the two
     * recognised token codes, and 0 for any other code.
     */
    public static Object dispatch(Object[] params) {
        Session s = (Session) params[0];
        int counter = scrambleA + 29;
        scrambleB = counter % 128;
        if (counter % 2 == 0) {
            s.getResult();
            throw null;
        }
        JsonToken2 result = s.getResult();
        if (result == null) {
            int next = scrambleA + 85;
            scrambleB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return 0;
        }
        // The code compared below is whatever JsonToken2.dispatch returns for the token, not the
        // token itself.
        switch (((Integer) JsonToken2.dispatch(new Object[]{result}, 133283821, -133283820,
                System.identityHashCode(result))).intValue()) {
            case 862217935:
                scrambleB = (scrambleA + 55) % 128;
                return 1;
            case 979230259:
                scrambleA = (scrambleB + 63) % 128;
                return 2;
            default:
                int next = scrambleB + 121;
                scrambleA = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return 0;
        }
    }

    /**
     * Returns one Row per queried session that has raw bytes, in the collection's iteration order;
     * sessions whose getBytes is null add no row, so the list can be shorter than the collection
     * and is empty when nothing matches.
     */
    @SneakyThrows
    public List loadEntries(String playlistIdHash) {
        Objects.requireNonNull(playlistIdHash);
        AbstractCollection collection = store.backend.query(playlistIdHash, System.currentTimeMillis());
        List<Row> rows;
        try {
            // Capacity is the full collection size, an upper bound since skipped sessions add
            // nothing.
            rows = new ArrayList<>(collection.size());
            Iterator i = collection.iterator();
            int counter = scrambleA + 101;
            while (true) {
                scrambleB = counter % 128;
                if (!i.hasNext()) {
                    break;
                }
                scrambleA = (scrambleB + 83) % 128;
                Session session = (Session) i.next();
                byte[] rawKey;
                if ((rawKey = session.getBytes()) != null) {
                    Entry e = session.getHeader();
                    // Flags are the 0, 1 or 2 that dispatch computes for this session; the extra
                    // arguments are not used.
                    int flags = ((Integer) dispatchWithTime(new Object[]{session}, 1997760758, -1997760758,
                            (int) System.currentTimeMillis())).intValue();
                    // The session bytes are read as a packed buffer: one call yields the long
                    // offset and another the int size.
                    PackedBuffer p = new PackedBuffer(rawKey);
                    long offs = ((Long) PackedBuffer.dispatch(new Object[]{p}, 439102175, -439102163,
                            System.identityHashCode(p))).longValue();
                    int size = ((Integer) PackedBuffer.dispatch(new Object[]{p}, 1240656358, -1240656353,
                            System.identityHashCode(p))).intValue();
                    // The row id comes from the session header, not from the packed bytes.
                    rows.add(new Row(e.getId(), flags, offs, size));
                    scrambleA = (scrambleB + 93) % 128;
                }
                counter = scrambleA + 55;
            }
        } finally {
            // releases the queried collection on every exit
            Cleanup.dispatch(new Object[]{collection}, 729082430, -729082430, (int) System.currentTimeMillis());
        }
        scrambleA = (scrambleB + 113) % 128;
        return rows;
    }

    /**
     * Holds one loaded entry; closing it sets every field to zero so the values cannot be read
     * afterwards.
     */
    public static class Row implements AutoCloseable {
        public long rowId;
        public int flags;
        public long payload;
        public int size;
        public static int scrambleC = 0, scrambleD = 1;

        public Row(long rowId, int flags, long payload, int size) {
            this.rowId = rowId;
            this.flags = flags;
            this.payload = payload;
            this.size = size;
        }

        @Override
        public void close() {
            scrambleC = (scrambleD + 123) % 128;
            rowId = 0;
            flags = 0;
            payload = 0;
            size = 0;
            scrambleD = (scrambleC + 27) % 128;
        }

        public long getRowId() {
            scrambleC = (scrambleD + 7) % 128;
            long id = rowId;
            scrambleD = (scrambleC + 33) % 128;
            return id;
        }

        public int getFlags() {
            scrambleD = (scrambleC + 15) % 128;
            int f = flags;
            scrambleC = (scrambleD + 99) % 128;
            return f;
        }

        /**
         * Returns payload after TimedCodec.dispatch transforms it, not the raw stored value.
         */
        public long getPayload() {
            int counter = scrambleC + 7;
            scrambleD = counter % 128;
            long value;
            if (counter % 2 == 0) {
                value = ((Long) TimedCodec.dispatch(new Object[]{payload}, 1264259646, -1264259643,
                        (int) System.currentTimeMillis())).longValue();
                int trap = 87 / 0;
            } else {
                value = ((Long) TimedCodec.dispatch(new Object[]{payload}, 1264259646, -1264259643,
                        (int) System.currentTimeMillis())).longValue();
            }
            int next = scrambleD + 89;
            scrambleC = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return value;
        }

        public int getSize() {
            scrambleD = (scrambleC + 41) % 128;
            // The transformed size comes back as a Long and is narrowed to int, keeping only its
            // low 32 bits if it falls out of int range.
            int size = (int) ((Long) TimedCodec.dispatch(new Object[]{this.size},
                    258577528, -258577527,
                    this.size)).longValue();
            int next = scrambleC + 121;
            scrambleD = next % 128;
            if (next % 2 == 0) {
                int trap = 82 / 0;
            }
            return size;
        }
    }

    /**
     * Ignores methodHash, salt and time, so results depend only on args.
     */
    public static Object dispatchWithTime(Object[] args, int methodHash, int salt, int time) {
        return dispatch(args);
    }
}
