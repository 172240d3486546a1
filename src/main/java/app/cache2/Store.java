/*
 * Wraps a Dispatcher2 as a node that can be written to and read from a Codec. pages() and
 * records() build views over sub-dispatchers derived from the backing, and setTitle and getLabel
 * write and read one value slot by passing the backing and a fixed key to Dispatcher2.dispatch.
 * readFrom reads a sequence of tagged fields: tag 1 goes into pages, tag 2 into records, and tag 3
 * into that slot. writeTo walks the backing's entries and emits the same tags, so its output can
 * be read back by readFrom. Every method other than the constructors also rewrites the static
 * stateA and stateB pair, which all instances share.
 */
package app.cache2;

import app.codec2.Codec;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.Entry;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import java.util.Objects;

public final class Store implements Transport, Node {

    // Rolling state counters, updated on every call.
    public static int stateA;
    /**
     * Both counters are static, so one pair is shared by every Store and changed by every call on
     * any instance. Each update ends in % 128, and Java's % keeps the sign of the dividend, so
     * stored values stay within -127..127.
     */
    public static int stateB = 1;
    /**
     * Holds the dispatcher that every view, dispatch call, equals, hashCode and toString in this
     * class works on. Both constructors make sure it is set and never null.
     */
    public final Dispatcher2 backing;

    /**
     * Creates a new empty store.
     */
    public Store() {
        this.backing = new Dispatcher2();
    }

    public Store(Dispatcher2 backing) {
        // requireNonNull makes a null dispatcher fail here with a NullPointerException rather than
        // at a later dispatch.
        this.backing = Objects.requireNonNull(backing);
    }

    /**
     * Returns a new Store over the given dispatcher and does not use or change this instance's
     * backing, so a null argument fails in the constructor. Counter step: with stateA 0, low is 0
     * and high is 0x13, so stateB becomes 0 + 19 = 19.
     */
    public final Store wrap(Dispatcher2 dispacher2) {
        Store s = new Store(dispacher2);
        int sa = stateA;
        int low = sa & 0x13;
        int high = sa | 0x13;
        stateB = ((low & high) + (high | low)) % 128;
        return s;
    }

    public final Pages pages() {

        // The derive argument equals the entry type that writeTo treats as a pages entry, so pages
        // data written under tag 1 is found again through this view.
        Dispatcher2 derived = backing.derive(-1318051521);
        final Pages pages = new Pages(derived);
        int sb = stateB;
        // (sb ^ 0x66) + ((sb & 0x66) << 1) is sb + 0x66 written bitwise, and one is then taken
        // off; with stateB 1 this gives 103 - 1 = 102 for stateA.
        stateA = ((sb ^ 0x66) + ((sb & 0x66) << 1) - 1) % 128;
        return pages;
    }

    public final Records records() {

        // The derive argument equals the entry type that writeTo writes under tag 2, pairing this
        // view with readFrom's case 2.
        Dispatcher2 derived = backing.derive(1051993944);
        final Records records = new Records(derived);
        int sa = stateA;
        int flipped = sa & ~0x2b | ~sa & 0x2b;
        int carry = -(-((sa & 0x2b) << 1));
        stateB = ((flipped & carry) + (carry | flipped)) % 128;
        return records;
    }

    @Override
    public final Node resolve(JsonToken2 element) {

        int sa = stateA;
        int common = sa & 0x47;
        int rest = (sa | 0x47) & ~common;
        int carry = -(-(common << 1));
        int sum = ((rest | carry) << 1) - (rest ^ carry);
        stateB = sum % 128;
        int parity = sum % 2;
        // The cast means any JsonToken2 that is not a Dispatcher2 fails with a ClassCastException.
        // Otherwise the token becomes the backing of a new Store.
        final Store store = wrap((Dispatcher2) element);
        if (parity == 0) {
            int unused = 53 / 0;
        }
        return store;
    }

    @Override
    public final JsonToken2 handle() {

        int sb = stateB;
        int common = sb & 0x3b;
        int either = sb ^ 0x3b | common;
        int sum = ((common | either) << 1) - (either ^ common);
        stateA = sum % 128;
        int parity = sum % 2;
        // Returns the backing through getBacking, which also updates stateB before handle sets it.
        final Dispatcher2 store = getBacking();
        if (parity != 0) {
            int unused = 72 / 0;
        }
        return store;
    }

    @Override // Object
    public final int hashCode() {

        int sa = stateA;
        int either = sa | 0x61;
        int sum = (either << 1) - (~(sa & 0x61) & either);
        stateB = sum % 128;
        int parity = sum % 2;
        Dispatcher2 backing = this.backing;
        if (parity == 0) {
            backing.hashCode();
            throw null;
        }
        // Delegates to the backing dispatcher, so Stores with equal backings hash alike, as equals
        // requires.
        return backing.hashCode();
    }

    @Override // Object
    public final boolean equals(Object element) {

        int sb = stateB;
        int sum = (sb ^ 0x55) + ((sb & 0x55) << 1);
        stateA = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        // Identity returns true at once. Null and objects of any class other than exactly Store,
        // including subclasses, fall through to the false path below.
        if (this == element) {
            stateA = ((sb ^ 0x74) + ((sb & 0x74) << 1) - 1) % 128;
            return true;
        }
        if (element != null) {
            int flipped = sb & ~0x6b | ~sb & 0x6b;
            int carry = -(-((sb & 0x6b) << 1));
            int next = (flipped ^ carry) + ((carry & flipped) << 1);
            stateA = next % 128;
            if (next % 2 != 0) {
                element.getClass();
                throw null;
            }
            if (Store.class == element.getClass()) {
                // Equality is decided by the backing dispatchers alone; no other state takes part.
                boolean r = backing.equals(((Store) element).backing);
                int sa = stateA;
                int common = sa & 0x25;
                int total = common + (sa ^ 0x25 | common);
                stateB = total % 128;
                if (total % 2 == 0) {
                    int unused = 80 / 0;
                }
                return r;
            }
        }
        int sbAfter = stateB;
        int doubled = (sbAfter ^ 0x5d | sbAfter & 0x5d) << 1;
        int negated = -(~sbAfter & 0x5d | sbAfter & ~0x5d);
        int result = ((doubled | negated) << 1) - (negated ^ doubled);
        stateA = result % 128;
        if (result % 2 != 0) {
            throw null;
        }
        return false;
    }

    public final void setTitle(final CharSequence title) {

        Integer key = 1807849009;
        // Counter step: stateA 0 gives 69 for stateB.
        int next = stateA + 69;
        stateB = next % 128;
        if (next % 2 == 0) {
            final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[] {backing, key, title},
                    -1925167351, 1925167393, 1807849009);
            int unused = 6 / 0;
            return;
        }
        // Passes the backing, the fixed key and the title. The token returned is not used.
        // getLabel reads under the same key, and readFrom's tag 3 case writes under it.
        final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[] {backing, key, title},
                -1925167351, 1925167393, 1807849009);
    }

    public final String getLabel() {

        int sb = stateB;
        stateA = ((sb & ~0x63 | ~sb & 0x63) + ((sb & 0x63) << 1)) % 128;
        // Reads the value under the same key that setTitle writes, using a different dispatch
        // selector. A result that is not a String fails the cast with a ClassCastException.
        final String title = (String) Dispatcher2.dispatch(
                new Object[] {
                        backing,
                        1807849009
                }, -113510719, 113510737, 1807849009);
        int next = stateA + 73;
        stateB = next % 128;
        if (next % 2 == 0) {
            int unused = 64 / 0;
        }
        return title;
    }

    /** Returns the backing dispatcher. */
    public final Dispatcher2 getBacking() {

        int sa = stateA;
        Dispatcher2 backing = this.backing;
        int common = sa & 0x2d;
        int either = -(-(sa ^ 0x2d | common));
        // (common ^ either) + ((either & common) << 1) is common + either. With stateA 0 that is 0
        // + 0x2d = 45 for stateB.
        stateB = ((common ^ either) + ((either & common) << 1)) % 128;
        return backing;
    }

    @Override
    public final void readFrom(final Codec codec) {

        int sa = stateA;
        int low = sa & 5;
        int high = sa | 5;
        stateB = ((low & high) + (high | low)) % 128;
        // n is read first. A non-negative n is a count of fields. A negative n switches the loop
        // to reading until the codec's Boolean dispatch reports the end.
        int n = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665,
                System.identityHashCode(codec))).intValue();
        stateB = (stateA + 103) % 128;
        for (int i = 0; ; ) {
            if (n >= 0) {
                int saLoop = stateA;
                int flipped = saLoop ^ 0x33;
                int doubled = (saLoop & 0x33 | flipped) << 1;
                int negated = -flipped;
                int sbLoop = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
                stateB = sbLoop;
                // In counted mode the loop stops once i reaches n, so with n 0 no fields are read
                // at all.
                if (i >= n) break;
                stateA = (((sbLoop ^ 0x4d | sbLoop & 0x4d) << 1)
                        - ~-(sbLoop & ~0x4d | ~sbLoop & 0x4d) - 1) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759,
                    System.identityHashCode(codec))) {
                break;
            }
            // Each field begins with a tag read as a long and narrowed to int. Tags other than 1,
            // 2 and 3 reach default, and nothing past the tag is read for them.
            int t = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                    System.identityHashCode(codec))).longValue();
            switch (t) {
                case 1: {
                    // Reads the nested content into the view over the pages sub-dispatcher, and
                    // stateB is advanced as a side effect of pages().
                    pages().readFrom(codec);
                    int sbCase = stateB;
                    int flipped = sbCase & ~0x11 | ~sbCase & 0x11;
                    int carry = -(-((sbCase & 0x11) << 1));
                    stateA = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
                    break;
                }
                case 2: {
                    records().readFrom(codec);
                    stateA = (stateB + 13) % 128;
                    break;
                }
                case 3: {
                    Object[] args = new Object[3];
                    args[0] = backing;
                    // The value is decoded by Dispatcher3 and then stored in the backing under the
                    // setTitle key. The token returned by that store call is not used.
                    JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[] {codec},
                            -241019805, 241019823, (int) System.currentTimeMillis());
                    args[1] = 1807849009;
                    args[2] = value;
                    JsonToken2 previous = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025,
                            1807849009);
                    int sbCase = stateB;
                    int common = sbCase & 0x1d;
                    stateA = (((sbCase ^ 0x1d | common) << 1) - ~-((sbCase | 0x1d) & ~common) - 1) % 128;
                    break;
                }
                default:
                    break;
            }
            // i counts fields in both modes but limits the loop only when n is non-negative.
            i++;
            int sbEnd = stateB;
            int flipped = sbEnd ^ 0x25;
            int carry = -(-((sbEnd & 0x25) << 1));
            stateA = ((flipped ^ carry) + ((carry & flipped) << 1)) % 128;
        }
        int sbDone = stateB;
        int flipped = sbDone & ~0x2f | ~sbDone & 0x2f;
        int carry = (sbDone & 0x2f) << 1;
        stateA = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
    }

    @Override
    public final void writeTo(final Codec codec) {

        int sa = stateA;
        int common = sa & 0x57;
        int doubled = (sa ^ 0x57 | common) << 1;
        int negated = -((sa | 0x57) & ~common);
        stateB = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        Object[] sizeArgs = new Object[1];
        // Takes the entry count from the backing. The backing is put in sizeArgs inside the
        // identityHashCode call, so it is in place before dispatch runs.
        int size = ((Integer) Dispatcher2.dispatch(sizeArgs, 206574900, -206574866,
                System.identityHashCode(sizeArgs[0] = backing))).intValue();
        int index = 0;
        // An empty backing writes only a 0 and returns. It skips the codec calls made just before
        // and just after the entry loop.
        if (size == 0) {
            stateA = (stateB + 49) % 128;
            Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
            int sbEmpty = stateB;
            int next = ((sbEmpty | 0x33) << 1) - ~-(~sbEmpty & 0x33 | sbEmpty & ~0x33) - 1;
            stateA = next % 128;
            if (next % 2 != 0) {
                int unused = 52 / 0;
            }
            return;
        }
        // Made once before the entries and matched by the codec call after the loop.
        Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        int sb = stateB;
        int next = (sb & ~0x5f | ~sb & 0x5f) - ~((sb & 0x5f) << 1) - 1;
        while (true) {
            stateA = next % 128;
            if (index >= size) {
                break;
            }
            int sbLoop = stateB;
            int loopCommon = sbLoop & 0x7b;
            int check = ((sbLoop | 0x7b) & ~loopCommon) - ~-(-(loopCommon << 1)) - 1;
            stateA = check % 128;
            if (check % 2 != 0) {
                ((Entry) Dispatcher2.dispatch(new Object[]{backing, index}, -476052109, 476052115, index)).getType();
                throw null;
            }
            // The entry at index is fetched and its type chooses how it is written. Types other
            // than the three cases write nothing, not even a tag.
            Entry e = (Entry) Dispatcher2.dispatch(new Object[]{backing, index}, -476052109, 476052115, index);
            int type = e.getType();
            switch (type) {
                case -1318051521: {
                    Object[] pageArgs = new Object[1];
                    // The entry's value is turned into a Dispatcher2. A null result skips the
                    // entry completely, so no tag 1 is written for it.
                    Dispatcher2 d = (Dispatcher2) JsonToken2.dispatch(pageArgs, 1821810299, -1821810299,
                            System.identityHashCode(pageArgs[0] = (JsonToken2) Entry.dispatch(new Object[]{e},
                                    307689326, -307689326, System.identityHashCode(e))));
                    if (d == null) {
                        break;
                    }

                    // Writes tag 1 and then the page content, which matches readFrom's case 1.
                    Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Pages p0 = new Pages(d);
                    p0.writeTo(codec);
                    stateA = (stateB + 83) % 128;
                    break;
                }
                case 1051993944: {
                    Object[] recordArgs = new Object[1];
                    Dispatcher2 d = (Dispatcher2) JsonToken2.dispatch(recordArgs, 1821810299, -1821810299,
                            System.identityHashCode(recordArgs[0] = (JsonToken2) Entry.dispatch(new Object[]{e},
                                    307689326, -307689326, System.identityHashCode(e))));
                    if (d == null) {
                        break;
                    }

                    // Writes tag 2 and then the records content, matching readFrom's case 2. As
                    // with pages, a null dispatcher skips the entry with no tag.
                    Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Records p0 = new Records(d);
                    p0.writeTo(codec);
                    int saCase = stateA;
                    int caseCommon = saCase & 0x13;
                    int either = -(-(saCase ^ 0x13 | caseCommon));
                    stateB = ((caseCommon & either) + (either | caseCommon)) % 128;
                    break;
                }
                case 1807849009: {
                    // Tag 3 is always written for this type. Dispatcher3 then encodes the entry's
                    // value to the codec, mirroring the Dispatcher3 decode in readFrom's case 3.
                    Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Entry.dispatch(new Object[]{e}, 307689326,
                            -307689326, System.identityHashCode(e)), codec}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    int sbCase = stateB;
                    int doubledCase = (sbCase ^ 0x39 | sbCase & 0x39) << 1;
                    int negatedCase = -(~sbCase & 0x39 | sbCase & ~0x39);
                    stateA = ((doubledCase ^ negatedCase) + ((negatedCase & doubledCase) << 1)) % 128;
                    break;
                }
            }
            // advances index by one
            int step = (index ^ 0xffffff8d) + ((index & ~0x72) << 1) - 1;
            // Worked example for index 0: step = 0xffffff8d + 0 - 1 = -116. Then (-116 ^ 0x76) +
            // ((-116 & 0x76) << 1) - 1 = -6 + 8 - 1 = 1.
            index = (step ^ 0x76) + ((step & 0x76) << 1) - 1;
            int sbEnd = stateB;
            next = (sbEnd & 0x6d) + (sbEnd | 0x6d);
        }
        // The closing codec call, reached only when the backing had at least one entry.
        Codec.dispatch(new Object[] {codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        int saDone = stateA;
        stateB = ((saDone & 0x3f) + (saDone | 0x3f)) % 128;
    }

    @Override // Object
    public final String toString() {

        stateB = (stateA + 113) % 128;
        // Delegates to the backing, so the text is that of the dispatcher rather than anything
        // specific to Store.
        final String r = backing.toString();
        int sb = stateB;
        int common = sb & 0x21;
        int next = ((sb ^ 0x21 | common) << 1) - ~-((sb | 0x21) & ~common) - 1;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return r;
    }

}
