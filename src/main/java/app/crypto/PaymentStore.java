/*
 * Keeps encrypted payment entries in a Cache2 store for a SessionStore holder, reaching both the
 * store and its SecureVault through that holder. Most operations follow one sequence: get a vault
 * session from getSource, check it, open a Cache2.Editor, wrap it in a ResourceCache, and look up
 * a TypedNode by key with the vault's macKey. They then read or change the node, write it back,
 * commit and close. withEntry runs this sequence for read-only mappers and fetchEntry runs it for
 * callbacks that change the node. openStream wraps an entry in a NetworkStream backed by a
 * ResponseWriter, and static operations are reached through dispatch with an Object[] of
 * arguments.
 */
package app.crypto;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.cache2.Cache2;
import app.cache2.TypedNode;
import app.codec2.Chain2;
import app.codec2.Dispatcher;
import app.codec2.Entry;
import app.codec2.JsonToken2;
import app.codec2.KeyMixer;
import app.codec2.NodeFactory;
import app.codec2.NodeList;
import app.codec2.NodeType;
import app.codec3.BlockStream;
import app.codec3.CommandInfo;
import app.crypto2.ArrayUtils;
import app.crypto2.ByteCodec;
import app.crypto2.DecryptingInputStream;
import app.crypto2.Defaults;
import app.crypto2.MultiBlockTransform;
import app.network.NetworkStream;
import app.payment.CardDataException;
import app.payment.CardDataException2;
import app.payment.CardException;
import app.payment.CardProtocolException;
import app.payment.CardStateException;
import app.session.Handle;
import app.session.NodeCursor;
import app.session2.Clause;
import app.session2.DispatchWrapper;
import app.session2.StreamSession;
import app.session3.UsageRecord;

import com.isc.cbps.PaymentNetwork;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PaymentStore {
    public static long keySeed;
    public static char[] charTable;
    public static char mask;
    public static int opIndex = 1;
    /**
     * Orders StreamSession entries through compareCost; importBytes sorts a clause's entries with
     * it before taking the last one.
     */
    public static final Comparator comparator;
    public static int stateCounter;
    /**
     * Supplies the vault (engine), the backing Cache2 (store) and the command scope that the
     * instance methods depend on.
     */
    public final SessionStore holder;

    static {
        // initTables runs before comparator is assigned, so keySeed, charTable and mask are set
        // before any other static state.
        initTables();
        comparator = (Comparator<StreamSession>) (first, second) -> compareCost(first, second);
        int next = opIndex + 41;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public PaymentStore(SessionStore holder) {
        this.holder = holder;
        // Key bytes already present in the store's root section are loaded into the vault session
        // when the store is built. A follow-up session operation then runs; if the section holds
        // no key bytes, the session is left untouched.
        byte[] keyBytes = holder.store.root().section().keyBytes();
        if (keyBytes != null) {
            Object[] storeArgs = new Object[1];
            Object[] sourceArgs = new Object[1];
            SecureVault.Session session = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = holder.engine));
            storeArgs[0] = session;
            session.storeKey(keyBytes);
            SecureVault.Session.dispatchOp(storeArgs, -1345599783, 1345599784, System.identityHashCode(session));
        }
    }

    public static void checkAllowed(SecureVault vault) {
        stateCounter = (opIndex + 99) % 128;
        // The vault is asked through dispatch7 whether entries may be used, and a false answer
        // throws CardException. putEntry, getEntry, openStream and fetchEntry (without skipCheck)
        // all pass through this gate before touching the store.
        if (!(Boolean) SecureVault.dispatch7(new Object[]{vault}, -1980704284, 1980704290, System.identityHashCode(vault))) {
            throw new CardException();
        }
        int next = opIndex + 97;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public static MultiBlockTransform lookupNow(SecureVault.Session session) {
        // Returns the session's MultiBlockTransform obtained through dispatch. importBytes hands
        // it to ChunkReader inside a supplier, so it is fetched only when the reader asks.
        return (MultiBlockTransform) dispatch(new Object[]{session}, -597341189, 597341196, (int) System.currentTimeMillis());
    }

    /**
     * Stores a long under key, with args holding the store, the key and a Number. The vault must
     * pass checkAllowed before any editor opens, and the write is made with the vault's macKey.
     * commit follows the ResourceCache write, so a failing write closes the editor without
     * committing. The original error is rethrown, with any close failure attached as suppressed.
     */
    public static Object putEntry(Object[] args) {
        Object[] storeArgs = new Object[1];
        Object[] sourceArgs = new Object[1];
        PaymentStore store = (PaymentStore) args[0];
        String key = (String) args[1];
        long value = ((Number) args[2]).longValue();
        SecureVault source = store.getSource();
        sourceArgs[0] = source;
        storeArgs[0] = store;
        SecureVault vault = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(source));
        checkAllowed(vault);
        // The editor is opened on the store's Cache2, obtained through dispatch with this store as
        // the only argument, the same call getDatabase makes.
        Cache2.Editor editor = ((Cache2) dispatch(storeArgs, -83705900, 83705908, System.identityHashCode(store))).edit();
        try {
            ResourceCache cache = new ResourceCache(editor);
            MultiBlockTransform macKey = vault.macKey;
            ResourceCache.dispatch(new Object[]{cache, key, value, macKey}, 453684412, -453684412, System.identityHashCode(cache));
            editor.commit();
        } catch (Throwable e) {
            if (editor != null) {
                try {
                    editor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }
        opIndex = (stateCounter + 123) % 128;
        editor.close();
        opIndex = (stateCounter + 7) % 128;
        return null;
    }

    /**
     * Compares two sessions by the NodeType of their tokens. Each token becomes a NodeType through
     * JsonToken2.dispatch, and the pair goes to NodeType.rank, whose int result is the comparison
     * result.
     */
    public static int compareCost(StreamSession first, StreamSession second) {
        int next = opIndex + 49;
        stateCounter = next % 128;
        int parity = next % 2;
        JsonToken2 token = first.token();
        if (parity == 0) {
            Object[] rankArgs = new Object[2];
            NodeType firstType = (NodeType) (rankArgs[0] = (NodeType) JsonToken2.dispatch(new Object[]{token}, -213662060, 213662063, System.identityHashCode(token)));
            Object[] secondArgs = new Object[1];
            rankArgs[1] = (NodeType) JsonToken2.dispatch(secondArgs, -213662060, 213662063, System.identityHashCode(secondArgs[0] = second.token()));
            int result = ((Integer) NodeType.rank(rankArgs, -1363269974, 1363269976, System.identityHashCode(firstType))).intValue();
            int next2 = stateCounter + 49;
            opIndex = next2 % 128;
            if (next2 % 2 == 0) {
                throw null;
            }
            return result;
        }
        Object[] rankArgs = new Object[2];
        NodeType firstType = (NodeType) (rankArgs[0] = (NodeType) JsonToken2.dispatch(new Object[]{token}, -213662060, 213662063, System.identityHashCode(token)));
        Object[] secondArgs = new Object[1];
        rankArgs[1] = (NodeType) JsonToken2.dispatch(secondArgs, -213662060, 213662063, System.identityHashCode(secondArgs[0] = second.token()));
        ((Integer) NodeType.rank(rankArgs, -1363269974, 1363269976, System.identityHashCode(firstType))).intValue();
        throw null;
    }

    /**
     * Wraps the long read from the node's counter in a new Slot, so the value outlives the
     * withEntry call that supplied the node.
     */
    public static Slot toCounter(TypedNode node) {
        DispatchWrapper wrapper = node.getCounter();
        Slot slot = new Slot(wrapper.readValue());
        int next = opIndex + 45;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return slot;
    }

    /**
     * Counts the clause entries whose long, taken from each StreamSession through Dispatcher2, is
     * strictly greater than threshold. A node with no clause yields 0, and so does an empty
     * clause. For values 3, 7 and 9 with threshold 5 the result is 2; a value equal to 5 would not
     * be counted.
     */
    public static Integer countAbove(long threshold, TypedNode node) {
        int count = 0;
        Integer result = 0;
        Clause clause = node.findClause();
        if (clause == null) {
            opIndex = (stateCounter + 95) % 128;
            return result;
        }
        Iterator iterator = clause.entries().iterator();
        while (iterator.hasNext()) {
            int next = stateCounter + 25;
            opIndex = next % 128;
            if (next % 2 == 0) {
                ((Long) Dispatcher2.dispatch(new Object[]{(StreamSession) iterator.next()}, 1032796244, -1032796242,
                        (int) System.currentTimeMillis())).longValue();
                throw null;
            }
            if (((Long) Dispatcher2.dispatch(new Object[]{(StreamSession) iterator.next()}, 1032796244, -1032796242,
                    (int) System.currentTimeMillis())).longValue() > threshold) {
                opIndex = (stateCounter + 11) % 128;
                count++;
            }
        }
        Integer total = count;
        stateCounter = (opIndex + 119) % 128;
        return total;
    }

    /**
     * Takes args holding the store, a key and a limit. The entry is fetched through fetchAsync,
     * which uses the alternate vault call in place of checkAllowed, and enforceLimit runs on the
     * node as the callback. Any exception it throws stops the write-back and the commit.
     */
    public static Object runAtTime(Object[] args) {
        PaymentStore store = (PaymentStore) args[0];
        String key = (String) args[1];
        long limit = ((Number) args[2]).longValue();
        stateCounter = (opIndex + 121) % 128;
        store.fetchAsync(key, node -> store.enforceLimit(limit, node));
        int next = opIndex + 31;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns the Cache2 kept in holder.store without opening an editor on it.
     */
    public static Object getStorage(Object[] args) {
        PaymentStore store = (PaymentStore) args[0];
        int counter = stateCounter;
        opIndex = (counter + 27) % 128;
        Cache2 storage = store.holder.store;
        int next = counter + 119;
        opIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 89 / 0;
        }
        return storage;
    }

    /**
     * Returns the label of the node's details handle, or null when the node has none. The
     * ArrayUtils call in finally receives the node on both paths and also when getLabel throws.
     */
    public static String readStringValue(TypedNode node) {
        try {
            Handle handle = node.getDetails();
            if (handle == null) {
                opIndex = (stateCounter + 25) % 128;
                return null;
            }
            String value = handle.getLabel();
            opIndex = (stateCounter + 51) % 128;
            return value;
        } finally {
            ArrayUtils.dispatch(new Object[]{node}, -2081069510, 2081069513, (int) System.currentTimeMillis());
        }
    }

    /**
     * Reads the counter of the entry under key. withEntry maps the node to a Slot through
     * toCounter, and Slot.takeValue returns the slot's value. The slot holds its own long, so the
     * reset inside takeValue changes only that slot and never the stored counter.
     */
    public static Object readLongValue(Object[] args) {
        PaymentStore store = (PaymentStore) args[0];
        String key = (String) args[1];
        int next = stateCounter + 57;
        opIndex = next % 128;
        if (next % 2 == 0) {
            Object[] slotArgs = new Object[1];
            ((Long) Slot.takeValue(slotArgs, -709126035, 709126035, System.identityHashCode(slotArgs[0] = (Slot) store.withEntry(key, node -> toCounter(node)))))
                    .longValue();
            throw null;
        }
        Object[] slotArgs = new Object[1];
        // A missing entry or a refused vault surfaces here as CardDataException2 from withEntry,
        // before takeValue is reached.
        long value = ((Long) Slot.takeValue(slotArgs, -709126035, 709126035,
                System.identityHashCode(slotArgs[0] = (Slot) store.withEntry(key, node -> toCounter(node))))).longValue();
        int next2 = opIndex + 119;
        stateCounter = next2 % 128;
        if (next2 % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Walks all entries in the store and renews those whose time falls within the next five
     * seconds. If the vault refuses the permission query, the method returns null before any
     * editor is opened. Each remaining entry is loaded with macKey, passed through the codec and
     * checked against the deadline. Entries that qualify are advanced by a ChunkReader and written
     * back, and a single commit covers the whole pass.
     */
    public static Object refreshAll(Object[] args) {
        try {
            Object[] checkArgs = new Object[1];
            Object[] sourceArgs = new Object[1];
            PaymentStore store = (PaymentStore) args[0];
            SecureVault vault = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = store.getSource()));
            checkArgs[0] = vault;
            if (!(Boolean) SecureVault.dispatch7(checkArgs, -1980704284, 1980704290, System.identityHashCode(vault))) {
                AndroidCharacter.getMirror('0');
                return null;
            }
            MultiBlockTransform rootKey;
            // rootKey is read only when the vault answers this second query true, the same query
            // findRoot uses; otherwise the readers below receive a null root.
            if ((Boolean) SecureVault.dispatch7(new Object[]{vault}, 1106734474, -1106734471, System.identityHashCode(vault))) {
                opIndex = (stateCounter + 29) % 128;
                rootKey = vault.rootKey;
            } else {
                rootKey = null;
            }
            if (rootKey == null) {
                android.os.Process.getThreadPriority(0);
                Color.alpha(0);
            }
            ViewConfiguration.getWindowTouchSlop();
            // macKey is read once and shared by every lookup and write in the loop, so all entries
            // are checked and signed with the same key.
            MultiBlockTransform macKey = vault.macKey;
            Cache2.Editor editor = ((Cache2) dispatch(new Object[]{store}, -83705900, 83705908, System.identityHashCode(store))).edit();
            try {
                ByteCodec codec = new ByteCodec();
                try {
                    // The deadline is the current clock plus 5000 ms. At a clock of 5_000 it is
                    // 10_000: an entry whose time is 12_000 is skipped, while one at 9_000 goes on
                    // to the reader.
                    long deadline = System.currentTimeMillis() + 5000L;
                    ResourceCache cache = new ResourceCache(editor);
                    Iterator iterator = ((List) ResourceCache.dispatch(new Object[]{cache}, -1473883012, 1473883023,
                            System.identityHashCode(cache))).iterator();
                    while (iterator.hasNext()) {
                        Object[] memberArgs = new Object[1];
                        NodeType name = (NodeType) iterator.next();
                        // The lookup passes 0 for both the third argument and the trailing int,
                        // matching fetchEntry and withEntry. The result passes through the codec's
                        // transform before its member is read.
                        TypedNode found = (TypedNode) ResourceCache.dispatch(new Object[]{cache, name, 0, macKey}, 134451636, -134451626, 0);
                        TypedNode node = (TypedNode) ByteCodec.transform(new Object[]{codec, found}, -327507863, 327507864,
                                System.identityHashCode(codec));
                        memberArgs[0] = node.getMember();
                        // Entries still valid past the deadline are left as they are.
                        if (deadline < ((Long) Dispatcher2.dispatch(new Object[]{(Entry) ByteCodec.transform(new Object[]{codec,
                                (Entry) Dispatcher2.dispatch(memberArgs, 1918956572, -1918956572,
                                (int) System.currentTimeMillis())}, -327507863, 327507864,
                                System.identityHashCode(codec))}, 76337174, -76337170,
                                (int) System.currentTimeMillis())).longValue()) {
                            Color.alpha(0);
                            ViewConfiguration.getWindowTouchSlop();
                            TextUtils.indexOf("", "");
                            continue;
                        }
                        MultiBlockTransform currentRoot = rootKey;
                        // currentRoot is an effectively final copy of rootKey so the lambda can
                        // capture it; identity only passes it through.
                        ChunkReader reader = new ChunkReader(name, node, () -> identity(currentRoot));
                        int advanced = reader.seekIndex(deadline);
                        int remaining = reader.count();
                        // An entry is skipped only when seekIndex advanced by zero or less and
                        // count reports nothing remaining. A positive advance, or any remaining
                        // items, leads to the write below.
                        if (advanced <= 0) {
                            opIndex = (stateCounter + 33) % 128;
                            if (remaining <= 0) {
                                continue;
                            }
                        }
                        ViewConfiguration.getMaximumDrawingCacheSize();
                        View.MeasureSpec.getSize(0);
                        android.os.Process.getElapsedCpuTime();
                        View.resolveSizeAndState(0, 0, 0);
                        View.resolveSize(0, 0);
                        TextUtils.indexOf("", "", 0, 0);
                        ExpandableListView.getPackedPositionGroup(0L);
                        SystemClock.elapsedRealtime();
                        ViewConfiguration.getJumpTapTimeout();
                        ViewConfiguration.getTouchSlop();
                        // The node goes back under its name with macKey; it becomes durable only
                        // at the single commit after the loop, so a failure on a later entry
                        // discards earlier ones too.
                        ResourceCache.dispatch(new Object[]{cache, name, node, macKey}, 1333365383, -1333365380,
                                System.identityHashCode(cache));
                        opIndex = (stateCounter + 85) % 128;
                    }
                    editor.commit();
                    SystemClock.currentThreadTimeMillis();
                    ViewConfiguration.getEdgeSlop();
                } catch (Throwable e) {
                    try {
                        codec.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                codec.close();
            } catch (Throwable e) {
                if (editor != null) {
                    try {
                        editor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
            editor.close();
            return null;
        } catch (Throwable undeclared) {
            // rethrow lets a checked throwable leave a method that declares none, passing the same
            // object on without wrapping it.
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets keySeed, charTable and mask; the static initializer calls it first, so these are set
     * before any other static member runs.
     */
    public static void initTables() {
        keySeed = 1011482524938147861L;
        charTable = new char[]{'\u7a6b', '\u7a1e', '\u7a57', '\u7a4e', '\u7a11', '\u7a41', '\u7a4a', '\u7a5b', '\u7a54',
                '\u7a5c', '\u7a7f', '\u7a6c', '\u7a59', '\u7a74', '\u7a10', '\u7a5d', '\u7a48', '\u7a55', '\u7a71',
                '\u7a63', '\u7a5a', '\u7a5e', '\u7a56', '\u7a51', '\u7a7b', '\u7a02', '\u7a68', '\u7a05', '\u7a5f',
                '\u7a53', '\u7a4b', '\u7a65', '\u7a4c', '\u7a18', '\u7a69', '\u7a79'};
        mask = '\u4fa4';
    }

    public static Object getRoot(Object[] args) {
        // Returns the session's rootKey field directly. Unlike findRoot, it does not first ask the
        // vault whether a root is available.
        SecureVault vault = (SecureVault.Session) args[0];
        int counter = opIndex;
        stateCounter = (counter + 73) % 128;
        MultiBlockTransform rootKey = vault.rootKey;
        int next = counter + 45;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 76 / 0;
        }
        return rootKey;
    }

    /**
     * Returns its argument unchanged; refreshAll uses it as the body of the root supplier given to
     * ChunkReader.
     */
    public static MultiBlockTransform identity(MultiBlockTransform transform) {
        stateCounter = (opIndex + 15) % 128;
        return transform;
    }

    /**
     * Returns the smaller of the handle's two long readings, for example 300 for readings 500 and
     * 300.
     */
    public static Object minTime(Object[] args) {
        Handle handle = (Handle) args[0];
        int next = stateCounter + 53;
        opIndex = next % 128;
        long min;
        if (next % 2 == 0) {
            min = Math.min(handle.readLong1(), handle.readLong2());
            int unused = 47 / 0;
        } else {
            min = Math.min(handle.readLong1(), handle.readLong2());
        }
        return min;
    }

    // Routes a packed selector to the matching operation.
    public static Object dispatch(Object[] args, int method, int callSite, int flags) {
        int notMethod = ~method;
        int notFlags = ~flags;
        int notCallSite = ~callSite;
        int mixed = method | notFlags;
        // The switch value mixes method, callSite and flags arithmetically into a case number, and
        // each case unpacks args in its own layout. Any value outside 1 to 8 reaches
        // readLongValue, so a wrong selector silently runs a read rather than failing.
        switch (method * 905 + callSite * -903 + (~(notMethod | flags) | ~(notFlags | callSite)) * -1808
                + (~(mixed | callSite) | ~(notMethod | notCallSite | flags)) * 904
                + (~mixed | (~(callSite | notMethod) | ~(flags | notCallSite))) * 904) {
            case 1:
                {
                    // Here args holds the store, a key and a threshold. The result is how many of
                    // the entry's clause entries exceed the threshold, computed through withEntry
                    // and countAbove.
                    PaymentStore store = (PaymentStore) args[0];
                    String key = (String) args[1];
                    long value = ((Number) args[2]).longValue();
                    stateCounter = (opIndex + 73) % 128;
                    int count = ((Integer) store.withEntry(key, node -> countAbove(value, node))).intValue();
                    opIndex = (stateCounter + 117) % 128;
                    return count;
                }
            case 2:
                return refreshAll(args);
            case 3:
                return runAtTime(args);
            case 4:
                return putEntry(args);
            case 5:
                {
                    // Here args holds the store, a new value and the node. The value is refused
                    // with CardDataException when it exceeds the long obtained from the node's
                    // member; otherwise it goes into the node's counter. Equal values pass, so a
                    // limit of 100 accepts 100 and rejects 101.
                    PaymentStore store = (PaymentStore) args[0];
                    long value = ((Number) args[1]).longValue();
                    Object[] memberArgs = new Object[1];
                    TypedNode node = (TypedNode) args[2];
                    opIndex = (stateCounter + 37) % 128;
                    memberArgs[0] = node.getMember();
                    if (value > ((Long) dispatch(memberArgs, 110988322, -110988316, (int) System.currentTimeMillis())).longValue()) {
                        throw new CardDataException();
                    }
                    node.getCounter().storeLong(value);
                    stateCounter = (opIndex + 15) % 128;
                    return null;
                }
            case 6:
                return minTime(args);
            case 7:
                return getRoot(args);
            case 8:
                return getStorage(args);
            default:
                return readLongValue(args);
        }
    }

    public final void enforceLimit(long limit, TypedNode node) {
        // Passes this store, the limit and the node to dispatch; runAtTime supplies this as
        // fetchEntry's callback, so its exceptions abort the write-back.
        dispatch(new Object[]{this, limit, node}, 980186092, -980186087, System.identityHashCode(this));
    }

    /**
     * Creates or replaces the entry called name from a blob that decodes into a cursor holding a
     * nonce and a key part. The session must pass the vault call and isValid, otherwise
     * IllegalStateException. The member handle is built from the nonce decrypted by the session
     * cipher keyed with the key part. The counter block is either new or taken from the existing
     * entry, and the node is written with macKey and committed.
     */
    public final void storeBytes(String name, byte[] data, boolean keepCounter) {
        try {
            // KeyMixer turns the raw bytes into a Dispatcher that the cursor reads its fields
            // from; both fields then pass through the codec before use.
            NodeCursor cursor = new NodeCursor((Dispatcher) KeyMixer.mix(new Object[]{data}, 639232817, -639232793, (int) System.currentTimeMillis()));
            ByteCodec codec = new ByteCodec();
            try {
                byte[] nonce = (byte[]) ByteCodec.transform(new Object[]{codec, cursor.getNonce()}, 1074955465, -1074955463,
                        System.identityHashCode(codec));
                byte[] keyPart = (byte[]) ByteCodec.transform(new Object[]{codec, cursor.getKeyPart()}, 1074955465, -1074955463,
                        System.identityHashCode(codec));
                Object[] validateArgs = new Object[1];
                Object[] sourceArgs = new Object[1];
                SecureVault.Session session = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
                validateArgs[0] = session;
                SecureVault.dispatch7(validateArgs, 311054395, -311054395, System.identityHashCode(session));
                if (!session.isValid()) {
                    throw new IllegalStateException();
                }
                Cache2.Editor editor = ((Cache2) dispatch(new Object[]{this}, -83705900, 83705908, System.identityHashCode(this))).edit();
                try {
                    ResourceCache cache = new ResourceCache(editor);
                    Handle member = new Handle((Dispatcher) KeyMixer.mix(new Object[]{(byte[]) ByteCodec.transform(new Object[]{codec,
                            session.cipherProvider.withKey(keyPart).decrypt(nonce)}, 1074955465, -1074955463, System.identityHashCode(codec))},
                            639232817, -639232793, (int) System.currentTimeMillis()));
                    DispatchWrapper block;
                    // With keepCounter false, a new counter starts from the long obtained for the
                    // member, with index 0 and timestamp 0. With keepCounter true, the stored
                    // entry's counter is carried over, so the replaced entry keeps its progress.
                    if (!keepCounter) {
                        block = (DispatchWrapper) ByteCodec.transform(new Object[]{codec, new DispatchWrapper()}, -327507863, 327507864,
                                System.identityHashCode(codec));
                        block.storeLong(((Long) dispatch(new Object[]{member}, 110988322, -110988316,
                                (int) System.currentTimeMillis())).longValue());
                        block.pushInt(0);
                        block.storeTimestamp(0L);
                    } else {
                        stateCounter = (opIndex + 35) % 128;
                        MultiBlockTransform macKey = session.macKey;
                        // The existing entry is read with the same lookup arguments fetchEntry
                        // uses, and its counter then passes through the codec.
                        TypedNode existing = (TypedNode) ResourceCache.dispatch(new Object[]{cache, name, 0, macKey}, 134451636, -134451626, 0);
                        block = (DispatchWrapper) ByteCodec.transform(new Object[]{codec, existing.getCounter()}, -327507863, 327507864, System.identityHashCode(codec));
                        stateCounter = (opIndex + 31) % 128;
                    }
                    KeyEvent.getModifierMetaStateMask();
                    AudioTrack.getMinVolume();
                    ExpandableListView.getPackedPositionGroup(0L);
                    // storeArgs is filled in order: cache, name, the new node carrying the member
                    // and block, then macKey, which is the layout the write expects.
                    Object[] storeArgs = new Object[4];
                    storeArgs[0] = cache;
                    storeArgs[1] = name;
                    TypedNode node = (TypedNode) ByteCodec.transform(new Object[]{codec, new TypedNode()}, -327507863, 327507864,
                            System.identityHashCode(codec));
                    storeArgs[2] = node;
                    node.setMember(member);
                    node.setBlock(block);
                    storeArgs[3] = session.macKey;
                    ResourceCache.dispatch(storeArgs, 1333365383, -1333365380, System.identityHashCode(cache));
                    editor.commit();
                } catch (Throwable e) {
                    if (editor != null) {
                        try {
                            editor.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }
                    throw e;
                }
                editor.close();
            } catch (Throwable e) {
                try {
                    codec.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            codec.close();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns readBytes applied to the entry under name through withEntry, so the permission query
     * and the missing-entry rule of withEntry both apply.
     */
    public final byte[] loadBytes(String name) {
        int next = stateCounter + 113;
        opIndex = next % 128;
        if (next % 2 == 0) {
            PaymentStore store = this;
            byte[] unused = (byte[]) withEntry(name, node -> store.readBytes(node));
            throw null;
        }
        PaymentStore store = this;
        return (byte[]) withEntry(name, node -> store.readBytes(node));
    }

    /**
     * Encrypts data under 16 fresh bytes drawn from the session's random source. These same bytes
     * key the cipher and fill the cursor's nonce field. The cursor holding the ciphertext and
     * those bytes is then encoded through JsonToken2 and returned.
     */
    public final byte[] encryptBytes(byte[] data) {
        Object[] randomArgs = new Object[2];
        Object[] validateArgs = new Object[1];
        Object[] sourceArgs = new Object[1];
        SecureVault.Session session = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
        validateArgs[0] = session;
        SecureVault.dispatch7(validateArgs, 311054395, -311054395, System.identityHashCode(session));
        // The null check comes after the two vault calls, so a null argument still throws
        // NullPointerException but only once those calls have run.
        Objects.requireNonNull(data);
        randomArgs[0] = session.nextBytes();
        randomArgs[1] = 16;
        byte[] nonce = (byte[]) DecryptingInputStream.dispatch(randomArgs, 882920478, -882920478, 16);
        byte[] cipherText = session.cipherProvider.withKey(nonce).encrypt(data);
        Object[] encodeArgs = new Object[1];
        NodeCursor cursor = new NodeCursor();
        cursor.setCipherText(cipherText);
        cursor.setNonce(nonce);
        byte[] result = (byte[]) JsonToken2.dispatch(encodeArgs, 1067361433, -1067361427, System.identityHashCode(encodeArgs[0] = cursor.toBytes()));
        stateCounter = (opIndex + 13) % 128;
        return result;
    }

    /**
     * Seals a header and a payload into one encoded cursor. The header is wrapped by the session
     * and the payload is encrypted under 16 fresh bytes. A session key obtained through dispatchOp
     * is written to the store's root section and committed before the cursor is built. The
     * returned bytes hold the wrapped header, the ciphertext and the 16 bytes, but not the session
     * key.
     */
    public final byte[] sealBytes(byte[] header, byte[] payload) {
        opIndex = (stateCounter + 11) % 128;
        Object[] keyArgs = new Object[1];
        Object[] randomArgs = new Object[2];
        Object[] validateArgs = new Object[1];
        Object[] sourceArgs = new Object[1];
        SecureVault.Session session = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
        validateArgs[0] = session;
        SecureVault.dispatch7(validateArgs, 311054395, -311054395, System.identityHashCode(session));
        Objects.requireNonNull(header);
        Objects.requireNonNull(payload);
        randomArgs[0] = session.nextBytes();
        randomArgs[1] = 16;
        keyArgs[0] = session;
        byte[] nonce = (byte[]) DecryptingInputStream.dispatch(randomArgs, 882920478, -882920478, 16);
        // The session key is taken before the edit begins; if the commit then fails, the key
        // exists only in memory and the method throws without returning a package.
        byte[] sessionKey = (byte[]) SecureVault.Session.dispatchOp(keyArgs, 898189272, -898189268, System.identityHashCode(session));
        byte[] wrapped = session.wrapBytes(header);
        byte[] cipherText = session.cipherProvider.withKey(nonce).encrypt(payload);
        Cache2.Editor editor = ((Cache2) dispatch(new Object[]{this}, -83705900, 83705908, System.identityHashCode(this))).edit();
        try {
            editor.root().section().write(sessionKey);
            editor.commit();
            // This session operation also follows storeKey in the constructor and the write in
            // writeEncrypted; here it runs only after the commit succeeds.
            SecureVault.Session.dispatchOp(new Object[]{session}, -1345599783, 1345599784, System.identityHashCode(session));
        } catch (Throwable e) {
            if (editor != null) {
                try {
                    editor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }
        editor.close();
        Object[] encodeArgs = new Object[1];
        NodeCursor cursor = new NodeCursor();
        cursor.setHeader(wrapped);
        cursor.setCipherText(cipherText);
        cursor.setNonce(nonce);
        byte[] result = (byte[]) JsonToken2.dispatch(encodeArgs, 1067361433, -1067361427, System.identityHashCode(encodeArgs[0] = cursor.toBytes()));
        opIndex = (stateCounter + 125) % 128;
        return result;
    }

    /**
     * Runs one ResourceCache operation over the whole cache and a flush on the root section's
     * dispatcher, then commits both together. If either step fails, the editor is closed
     * uncommitted and the error is rethrown.
     */
    public final void purge() {
        Cache2.Editor editor = ((Cache2) dispatch(new Object[]{this}, -83705900, 83705908, System.identityHashCode(this))).edit();
        try {
            ResourceCache cache = new ResourceCache(editor);
            ResourceCache.dispatch(new Object[]{cache}, 2073731879, -2073731875, System.identityHashCode(cache));
            Dispatcher dispatcher = editor.root().section().dispatcher();
            Dispatcher.flush(new Object[]{dispatcher}, 1280391626, -1280391619, System.identityHashCode(dispatcher));
            editor.commit();
        } catch (Throwable e) {
            if (editor != null) {
                try {
                    editor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }
        opIndex = (stateCounter + 75) % 128;
        editor.close();
        int next = opIndex + 65;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Loads the entry under key, passes it to callback, writes the node back with the vault's
     * macKey and commits. With skipCheck true, a different vault call replaces checkAllowed;
     * otherwise a refusing vault throws CardException. A missing entry throws CardDataException2
     * before the callback runs. node is declared outside the inner try so the finally can hand it
     * to ArrayUtils even when the lookup or callback fails; it is still null if the lookup threw.
     */
    public final void fetchEntry(CharSequence key, boolean skipCheck, Callback2 callback) {
        try {
            int next = stateCounter + 89;
            opIndex = next % 128;
            int parity = next % 2;
            TypedNode node = null;
            if (parity == 0) {
                Objects.requireNonNull(key);
                Object[] sourceArgs = new Object[1];
                SecureVault.Session session = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
                throw null;
            }
            Objects.requireNonNull(key);
            Object[] sourceArgs = new Object[1];
            SecureVault vault = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
            if (skipCheck) {
                SecureVault.dispatch7(new Object[]{vault}, 311054395, -311054395, System.identityHashCode(vault));
            } else {
                checkAllowed(vault);
            }
            try {
                Cache2.Editor editor = ((Cache2) dispatch(new Object[]{this}, -83705900, 83705908, System.identityHashCode(this))).edit();
                try {
                    ResourceCache cache = new ResourceCache(editor);
                    MultiBlockTransform macKey = vault.macKey;
                    node = (TypedNode) ResourceCache.dispatch(new Object[]{cache, key, 0, macKey}, 134451636, -134451626, 0);
                    if (node == null) {
                        throw new CardDataException2();
                    }
                    // The callback sees the node before write-back, so whatever it changes is
                    // stored. An exception here skips both the write and the commit.
                    callback.accept(node);
                    ResourceCache.dispatch(new Object[]{cache, key, node, vault.macKey}, 1333365383, -1333365380,
                            System.identityHashCode(cache));
                    editor.commit();
                } catch (Throwable e) {
                    if (editor != null) {
                        try {
                            editor.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }
                    throw e;
                }
                stateCounter = (opIndex + 81) % 128;
                editor.close();
            } finally {
                ArrayUtils.dispatch(new Object[]{node}, -2081069510, 2081069513, (int) System.currentTimeMillis());
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Read-only counterpart of fetchEntry: the vault must answer the permission query, else
     * CardDataException2 is thrown. The lookup runs on a ResourceCache over getDatabase rather
     * than on an editor, and the mapper's result is returned. Nothing is written or committed, and
     * the node reaches ArrayUtils in finally whatever the mapper does.
     */
    public final Object withEntry(CharSequence key, Mapper mapper) {
        opIndex = (stateCounter + 9) % 128;
        Object[] checkArgs = new Object[1];
        Object[] sourceArgs = new Object[1];
        SecureVault vault = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
        checkArgs[0] = vault;
        if (!(Boolean) SecureVault.dispatch7(checkArgs, -1980704284, 1980704290, System.identityHashCode(vault))) {
            throw new CardDataException2();
        }
        TypedNode node = null;
        Object result;
        try {
            Object[] lookupArgs = new Object[4];
            lookupArgs[0] = new ResourceCache(getDatabase());
            lookupArgs[1] = key;
            MultiBlockTransform macKey = vault.macKey;
            // The third lookup argument is 0 here and in fetchEntry, while importBytes and
            // openStream pass 1.
            lookupArgs[2] = 0;
            lookupArgs[3] = macKey;
            node = (TypedNode) ResourceCache.dispatch(lookupArgs, 134451636, -134451626, 0);
            if (node == null) {
                throw new CardDataException2();
            }
            result = mapper.apply(node);
        } finally {
            ArrayUtils.dispatch(new Object[]{node}, -2081069510, 2081069513, (int) System.currentTimeMillis());
        }
        int next = opIndex + 3;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns the label of the entry under key through withEntry and readStringValue. The result
     * is null when the entry has no details handle, and CardDataException2 is thrown when the
     * entry is missing.
     */
    public final String loadString(String key) {
        int next = stateCounter + 25;
        opIndex = next % 128;
        String value;
        if (next % 2 == 0) {
            value = (String) withEntry(key, node -> readStringValue(node));
            int unused = 10 / 0;
        } else {
            value = (String) withEntry(key, node -> readStringValue(node));
        }
        int next2 = stateCounter + 33;
        opIndex = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Encrypts data with the session's own key and writes the result to the root section in one
     * committed edit. If isValid fails after the vault call, IllegalStateException is thrown
     * before any editor opens.
     */
    public final void writeEncrypted(byte[] data) {
        Object[] validateArgs = new Object[1];
        Object[] sourceArgs = new Object[1];
        SecureVault.Session session = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
        validateArgs[0] = session;
        SecureVault.dispatch7(validateArgs, 311054395, -311054395, System.identityHashCode(session));
        if (!session.isValid()) {
            throw new IllegalStateException();
        }
        Cache2.Editor editor = ((Cache2) dispatch(new Object[]{this}, -83705900, 83705908, System.identityHashCode(this))).edit();
        try {
            byte[] encrypted = session.encryptWithKey(data);
            editor.root().section().write(encrypted);
            editor.commit();
            SecureVault.Session.dispatchOp(new Object[]{session}, -1345599783, 1345599784, System.identityHashCode(session));
        } catch (Throwable e) {
            if (editor != null) {
                try {
                    editor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }
        stateCounter = (opIndex + 61) % 128;
        editor.close();
        int next = stateCounter + 113;
        opIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 40 / 0;
        }
    }

    /**
     * Returns the vault's rootKey only when the vault answers the same query refreshAll asks
     * before reading it, otherwise null. openStream passes this method to its ChunkReader as the
     * root supplier.
     */
    public final MultiBlockTransform findRoot() {
        opIndex = (stateCounter + 79) % 128;
        Object[] checkArgs = new Object[1];
        Object[] sourceArgs = new Object[1];
        SecureVault vault = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
        checkArgs[0] = vault;
        if ((Boolean) SecureVault.dispatch7(checkArgs, 1106734474, -1106734471, System.identityHashCode(vault))) {
            MultiBlockTransform rootKey = vault.rootKey;
            int next = opIndex + 65;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return rootKey;
        }
        return null;
    }

    /**
     * Returns holder.engine; every vault session in this class comes from passing this value to
     * SecureVault.dispatch7.
     */
    public final SecureVault getSource() {
        int counter = opIndex;
        stateCounter = (counter + 31) % 128;
        SecureVault engine = holder.engine;
        stateCounter = (counter + 115) % 128;
        return engine;
    }

    /**
     * Reads the int at position 0 of the node's block, using 0 when the node has no block.
     * KeyMixer turns that index into a NodeType, and the method returns its bytes encrypted by
     * encryptBytes. The NodeType reaches ArrayUtils in finally even if encryption throws.
     */
    public final byte[] readBytes(TypedNode node) {
        int next = stateCounter + 75;
        opIndex = next % 128;
        if (next % 2 == 0) {
            node.getBlock();
            throw null;
        }
        DispatchWrapper block = node.getBlock();
        int index;
        if (block == null) {
            opIndex = (stateCounter + 23) % 128;
            index = 0;
        } else {
            index = block.readInt(0);
        }
        NodeType entry = (NodeType) KeyMixer.mix(new Object[]{(long) index}, -403638090, 403638104, (int) System.currentTimeMillis());
        try {
            TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Color.red(0);
            return encryptBytes(entry.bytes);
        } finally {
            ArrayUtils.dispatch(new Object[]{entry}, -2081069510, 2081069513, (int) System.currentTimeMillis());
        }
    }

    /**
     * Returns the Chain2 stored under key for the given since value, looked up with macKey after
     * checkAllowed. When the lookup yields null, a new Chain2 around a fresh UsageRecord is
     * returned, so callers never receive null.
     */
    public final Chain2 getEntry(String key, long since) {
        Object[] lookupArgs = new Object[4];
        Object[] sourceArgs = new Object[1];
        SecureVault vault = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
        checkAllowed(vault);
        ResourceCache cache = new ResourceCache(getDatabase());
        lookupArgs[0] = cache;
        lookupArgs[1] = key;
        MultiBlockTransform macKey = vault.macKey;
        lookupArgs[2] = since;
        lookupArgs[3] = macKey;
        Chain2 chain = (Chain2) ResourceCache.dispatch(lookupArgs, -692743938, 692743943, System.identityHashCode(cache));
        if (chain != null) {
            int next = stateCounter + 97;
            opIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return chain;
        }
        return new Chain2<>(new UsageRecord());
    }

    /**
     * Fills an existing entry with a clause decoded from an encrypted blob. The blob's nonce is
     * decrypted with its key part into a NodeList, which is loaded into a new Clause and attached
     * to the entry called name. The session must pass isValid and the permission query, each
     * failure throwing CardException, and a missing entry throws CardDataException2. ChunkReader
     * refreshes the node before it is written back and committed.
     */
    public final void importBytes(String name, byte[] data) {
        try {
            NodeCursor cursor = new NodeCursor((Dispatcher) KeyMixer.mix(new Object[]{data}, 639232817, -639232793, (int) System.currentTimeMillis()));
            ByteCodec codec = new ByteCodec();
            try {
                byte[] nonce = (byte[]) ByteCodec.transform(new Object[]{codec, cursor.getNonce()}, 1074955465, -1074955463,
                        System.identityHashCode(codec));
                byte[] keyPart = (byte[]) ByteCodec.transform(new Object[]{codec, cursor.getKeyPart()}, 1074955465, -1074955463,
                        System.identityHashCode(codec));
                Object[] validateArgs = new Object[1];
                Object[] sourceArgs = new Object[1];
                SecureVault.Session session = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
                validateArgs[0] = session;
                SecureVault.dispatch7(validateArgs, 311054395, -311054395, System.identityHashCode(session));
                if (!session.isValid()) {
                    throw new CardException();
                }
                opIndex = (stateCounter + 113) % 128;
                if (!(Boolean) SecureVault.dispatch7(new Object[]{session}, -1980704284, 1980704290, System.identityHashCode(session))) {
                    throw new CardException();
                }
                Cache2.Editor editor = ((Cache2) dispatch(new Object[]{this}, -83705900, 83705908, System.identityHashCode(this))).edit();
                try {
                    ResourceCache cache = new ResourceCache(editor);
                    MultiBlockTransform macKey = session.macKey;
                    // The lookup passes 1 for the third argument and the trailing int, unlike the
                    // read paths, and its result passes through the codec before the null check.
                    TypedNode node = (TypedNode) ByteCodec.transform(new Object[]{codec,
                            (TypedNode) ResourceCache.dispatch(new Object[]{cache, name, 1, macKey}, 134451636, -134451626, 1)}, -327507863,
                            327507864, System.identityHashCode(codec));
                    if (node == null) {
                        throw new CardDataException2();
                    }
                    Object[] sizeArgs = new Object[1];
                    NodeList list = (NodeList) KeyMixer.mix(new Object[]{(byte[]) ByteCodec.transform(new Object[]{codec,
                            session.cipherProvider.withKey(keyPart).decrypt(nonce)}, 1074955465, -1074955463, System.identityHashCode(codec))},
                            -680815522, 680815527, (int) System.currentTimeMillis());
                    sizeArgs[0] = list;
                    ExpandableListView.getPackedPositionChild(0L);
                    Clause clause = new Clause();
                    clause.load(new NodeFactory(list));
                    Chain2 entries = clause.entries();
                    // The counter index is set only for a non-empty list, with its size read
                    // through NodeList.dispatch2. After sorting with comparator, the last element
                    // is the one placed highest, and its token supplies the index. An empty list
                    // keeps the previous index.
                    if (((Integer) NodeList.dispatch2(sizeArgs, -12238436, 12238441, System.identityHashCode(list))).intValue() > 0) {
                        Collections.sort(entries, comparator);
                        Object[] tokenArgs = new Object[1];
                        int index = (int) Defaults.indexOf((NodeType) JsonToken2.dispatch(tokenArgs, -213662060, 213662063,
                                System.identityHashCode(tokenArgs[0] = ((StreamSession) entries.get(entries.size() - 1)).token())));
                        node.getCounter().setIndex(index);
                    }
                    // The clause is attached after the index is set, so refresh below sees both
                    // the new clause and the updated counter.
                    node.setClause(clause);
                    // The reader gets a supplier rather than a transform, so lookupNow runs only
                    // if refresh needs the transform.
                    new ChunkReader(name, node, () -> lookupNow(session)).refresh();
                    ViewConfiguration.getKeyRepeatDelay();
                    ExpandableListView.getPackedPositionGroup(0L);
                    KeyEvent.keyCodeFromString("");
                    ResourceCache.dispatch(new Object[]{cache, name, node, session.macKey}, 1333365383, -1333365380,
                            System.identityHashCode(cache));
                    editor.commit();
                } catch (Throwable e) {
                    if (editor != null) {
                        try {
                            editor.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }
                    throw e;
                }
                int next = stateCounter + 103;
                opIndex = next % 128;
                if (next % 2 == 0) {
                    editor.close();
                    throw null;
                }
                editor.close();
            } catch (Throwable e) {
                try {
                    codec.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            codec.close();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Both paths call fetchEntry with skipCheck true, so this route always uses the alternate
     * vault call rather than checkAllowed.
     */
    public final void fetchAsync(CharSequence key, Callback2 callback) {
        int next = stateCounter + 45;
        opIndex = next % 128;
        if (next % 2 == 0) {
            fetchEntry(key, true, callback);
            return;
        }
        fetchEntry(key, true, callback);
    }

    /**
     * Builds a NetworkStream for the entry under key once checkAllowed passes. The entry must
     * exist (CardDataException2) and carry a clause (CardProtocolException) whose entry list is
     * non-empty and unexpired (CardProtocolException). It must also have a block
     * (IllegalStateException) that is not ready (CardStateException). The editor opened here
     * serves only these checks and is closed without commit; later writes go through the
     * ResponseWriter's own edits on the same Cache2.
     */
    public final NetworkStream openStream(String key) {
        try {
            Object[] sourceArgs = new Object[1];
            SecureVault.Session session = (SecureVault.Session) SecureVault.dispatch7(sourceArgs, -1976666354, 1976666362, System.identityHashCode(sourceArgs[0] = getSource()));
            checkAllowed(session);
            Cache2 storage = (Cache2) dispatch(new Object[]{this}, -83705900, 83705908, System.identityHashCode(this));
            TypedNode node = null;
            try {
                Cache2.Editor editor = storage.edit();
                NetworkStream result;
                try {
                    ResourceCache cache = new ResourceCache(editor);
                    MultiBlockTransform macKey = session.macKey;
                    node = (TypedNode) ResourceCache.dispatch(new Object[]{cache, key, 1, macKey}, 134451636, -134451626, 1);
                    if (node == null) {
                        throw new CardDataException2();
                    }
                    Clause clause = node.findClause();
                    if (clause == null) {
                        throw new CardProtocolException();
                    }
                    Chain2 entries = clause.entries();
                    // An empty or expired entry list is rejected.
                    boolean expired = entries.isEmpty();
                    if (!expired) {
                        int next = stateCounter + 17;
                        opIndex = next % 128;
                        long expiry;
                        if (next % 2 == 0) {
                            expiry = ((Long) Dispatcher2.dispatch(new Object[]{(StreamSession) entries.get(1)}, 1032796244, -1032796242,
                                    (int) System.currentTimeMillis())).longValue();
                        } else {
                            expiry = ((Long) Dispatcher2.dispatch(new Object[]{(StreamSession) entries.get(0)}, 1032796244, -1032796242,
                                    (int) System.currentTimeMillis())).longValue();
                        }
                        // Expiry compares against the current clock: a time of 1_000 at a clock of
                        // 2_000 is expired, one at 3_000 is not.
                        expired = expiry < System.currentTimeMillis();
                    }
                    if (expired) {
                        ViewConfiguration.getKeyRepeatDelay();
                        throw new CardProtocolException();
                    }
                    DispatchWrapper block = node.getBlock();
                    Gravity.getAbsoluteGravity(0, 0);
                    ViewConfiguration.getTapTimeout();
                    View.getDefaultSize(0, 0);
                    if (block == null) {
                        throw new IllegalStateException();
                    }
                    if (block.isReady()) {
                        throw new CardStateException();
                    }
                    TypedNode entry = node;
                    PaymentStore store = this;
                    // The same ChunkReader is passed to ResponseWriter twice, as scanner scope and
                    // as chunk session, and it resolves its root lazily through findRoot.
                    ChunkReader reader = new ChunkReader(key, entry, () -> store.findRoot());
                    // The writer receives storage rather than the open editor, so it can begin its
                    // own transactions after this editor is closed.
                    ResponseWriter writer = new ResponseWriter(this, reader, storage, reader, key, entry, session);
                    DecryptingInputStream sourceStream = session.nextBytes();
                    CommandInfo commandScope = holder.commandInfo();
                    // Delegates encoding, sizing, chunk reads, flushing and closing to the
                    // ResponseWriter held in base. encodeBlock and readChunk use the command scope
                    // captured at creation. encodeForNetwork instead asks the holder for its
                    // current command info on each call.
                    result = new NetworkStream() {
                        public static int seqIndex;
                        public static int seq = 1;
                        public PaymentStore outer;
                        public CommandInfo scope;
                        public TypedNode node;
                        public BlockStream base;
                        public DecryptingInputStream stream;

                        {
                            outer = PaymentStore.this;
                            scope = commandScope;
                            node = entry;
                            base = writer;
                            stream = sourceStream;
                        }

                        @Override
                        public byte[] encodeBlock(byte[] bytes) {
                            int current = seqIndex;
                            int overlap = current & 0x51;
                            seq = (((current | 0x51) & ~overlap) + (overlap << 1)) % 128;
                            byte[] transformed = base.transform(bytes, scope);
                            int after = seqIndex;
                            seq = ((after ^ 0x43) + ((after & 0x43) << 1)) % 128;
                            return transformed;
                        }

                        @Override
                        public byte[] encodeForNetwork(byte[] bytes, PaymentNetwork network) {
                            int current = seqIndex;
                            int next = ((current | 0x72) << 1) - (current ^ 0x72) - 1;
                            seq = next % 128;
                            int parity = next % 2;
                            BlockStream target = base;
                            if (parity == 0) {
                                target.transformFor(bytes, outer.holder.commandInfo(), network);
                                throw null;
                            }
                            byte[] transformed = target.transformFor(bytes, outer.holder.commandInfo(), network);
                            int after = seqIndex;
                            int next2 = (after & 0x14) + (after | 0x14) - 1;
                            seq = next2 % 128;
                            if (next2 % 2 == 0) {
                                int unused = 95 / 0;
                            }
                            return transformed;
                        }

                        @Override
                        public long totalSize() {
                            int next = seq + 17;
                            seqIndex = next % 128;
                            if (next % 2 != 0) {
                                base.size();
                                throw null;
                            }
                            return base.size();
                        }

                        @Override
                        public void close() {
                            seqIndex = (seq + 113) % 128;
                            base.close();
                            int current = seqIndex;
                            int overlap = current & 0x41;
                            int next = ((current | 0x41) & ~overlap) - ~-(-(overlap << 1)) - 1;
                            seq = next % 128;
                            if (next % 2 == 0) {
                                int unused = 34 / 0;
                            }
                        }

                        @Override
                        public byte[] readChunk(int index, long seed) {
                            seqIndex = (seq + 21) % 128;
                            Object[] countArgs = new Object[1];
                            int count = ((Integer) DecryptingInputStream.dispatch(countArgs, 1968049126, -1968049125,
                                    System.identityHashCode(countArgs[0] = stream))).intValue();
                            // The count passed to readAt comes from the captured random source
                            // stream through DecryptingInputStream.dispatch, and the read runs
                            // under the captured scope.
                            byte[] chunk = base.readAt(index, seed, count, scope);
                            int current = seqIndex;
                            seq = ((current ^ 0x4d) + ((current & 0x4d) << 1)) % 128;
                            return chunk;
                        }

                        @Override
                        public void flush() {
                            int current = seq;
                            int overlap = current & 0x31;
                            int next = overlap - ~(current ^ 0x31 | overlap) - 1;
                            seqIndex = next % 128;
                            if (next % 2 != 0) {
                                base.flush();
                                throw null;
                            }
                            base.flush();
                        }

                        @Override
                        public boolean isDone() {
                            int current = seqIndex;
                            int next = ((current ^ 0x47) + ((current & 0x47) << 1)) % 128;
                            seq = next;
                            // The result is false only when a scope exists and rejects the node's
                            // member; with no scope captured, the stream reports done for any
                            // node.
                            CommandInfo info = scope;
                            if (info != null) {
                                int mixed = next ^ 0x65;
                                int carry = (next & 0x65) << 1;
                                seqIndex = ((mixed & carry) + (carry | mixed)) % 128;
                                if (!info.accepts(node.getMember())) {
                                    seqIndex = (seq + 7) % 128;
                                    return false;
                                }
                            }
                            int latest = seq;
                            seqIndex = (((latest | 0x67) << 1) - (latest ^ 0x67)) % 128;
                            return true;
                        }
                    };
                } catch (Throwable e) {
                    if (editor != null) {
                        try {
                            editor.close();
                            stateCounter = (opIndex + 19) % 128;
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }
                    throw e;
                }
                // On success the check-only editor is closed without commit, and the stream is
                // returned still holding the node.
                if (editor != null) {
                    stateCounter = (opIndex + 119) % 128;
                    editor.close();
                }
                return result;
            } catch (Exception e) {
                // Only Exception is caught at this level, so an Error skips the ArrayUtils call;
                // node is null here if the lookup threw before assigning it.
                ArrayUtils.dispatch(new Object[]{node}, -2081069510, 2081069513, (int) System.currentTimeMillis());
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final Cache2 getDatabase() {
        return (Cache2) dispatch(new Object[]{this}, -83705900, 83705908, System.identityHashCode(this));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * withEntry applies this to the looked-up node before handing the node to ArrayUtils, and
     * returns whatever it produces.
     */
    public interface Mapper {
        Object apply(TypedNode node);
    }

    /**
     * Functional interface for processing a TypedNode.
     */
    public interface Callback2 {
        /**
         * fetchEntry writes the node back after this returns, so changes made to the node here are
         * persisted with the commit.
         */
        void accept(TypedNode node);
    }

    public static class Slot {
        public static int lastState;
        public static int nextState = 1;
        /**
         * Holds one long copied from a counter so it can be carried out of withEntry.
         */
        public long value;

        public Slot() {
        }

        public Slot(long value) {
            this.value = value;
        }

        // Returns the stored value and resets it.
        public static Object takeValue(Object[] args, int method, int callSite, int flags) {
            Slot slot = (Slot) args[0];
            int state = lastState;
            int flipped = state & ~0x41 | ~state & 0x41;
            int carry = (state & 0x41) << 1;
            int next = (flipped & carry) + (carry | flipped);
            int updated = next % 128;
            nextState = updated;
            long previous;
            long replacement;
            if (next % 2 == 0) {
                previous = slot.value;
                replacement = 1L;
            } else {
                previous = slot.value;
                replacement = 0L;
            }
            // previous is captured before the overwrite, so the caller gets the stored value while
            // the slot keeps only the replacement.
            slot.value = replacement;
            lastState = (((updated | 0x4b) << 1) - (updated ^ 0x4b)) % 128;
            return previous;
        }
    }
}
