/*
 * Wraps a Dispatcher2 delegate as a Transport and Node, passing edits and value semantics to it.
 * submit, put and remove each send a datum to the delegate through Dispatcher2.dispatch, each with
 * its own integer operation code. readFrom replays a tagged stream from a Codec through the same
 * three codes, and writeTo emits the delegate's entries with the matching tags, so the two methods
 * mirror each other. equals, hashCode and toString all defer to the delegate, while withDelegate
 * and resolve build new sessions instead of changing this one.
 */
package app.session;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import java.util.Objects;

public final class Session
        implements Transport, Node {
    /* Opaque state counters, updated by every method. */
    public static int codeIndex = 1, lastCode;
    
    /**
     * Never null: both constructors assign it, the second through requireNonNull, and it is final,
     * so every delegated call can rely on it.
     */
    public final Dispatcher2           delegate;
    
    /**
     * Starts with a fresh Dispatcher2 owned by this session alone.
     */
    public Session() {
        delegate = new Dispatcher2();
    }
    
    public Session(Dispatcher2 d) {
        // A null argument fails here with NullPointerException rather than later, inside a
        // delegated call.
        delegate = Objects.requireNonNull(d);
    }
    
    /**
     * Builds a separate session around d and leaves this session and its delegate as they were;
     * apart from the static counters, nothing here is changed.
     */
    public final Session
    withDelegate(Dispatcher2 d) {
        Session s = new Session(d);
        int aa = lastCode, ab = aa & ~79 | ~aa & 79, ac = -(-((aa & 79) << 1));
        int ad = ((ab | ac) << 1) - (ac ^ ab);
        Session.codeIndex = ad % 128;
        if (ad % 2 == 0) {
            int ae = 79 / 0;
        }
        return s;
    }

    /**
     * Two sessions are equal when they are the same object, or when o's class is exactly Session
     * and the two delegates are equal by Dispatcher2.equals. Null and any other type give false.
     */
    @Override
    public final boolean equals(Object o) {
        int aa = lastCode, ab = (aa + 63) % 128;
        Session.codeIndex = ab;
        if (this == o) {
            int ac = ab + 117;
            Session.lastCode = ac % 128;
            if (ac % 2 != 0) {
                throw null;
            }
            return true;
        }
        if (o != null) {
            int ac = ab;
            int ad = ac ^ 109;
            int ae = ((ac & 109) << 1), af = ad + ae;
            Session.lastCode = af % 128;
            if (af % 2 != 0) {
                o.getClass();
                throw null;
            }
            // An exact class comparison rather than instanceof, so only another Session can match.
            Class<?> cls = o.getClass();
            Class<?> cls2 = Session.class;
            if (cls2 == cls) {
                boolean result = delegate.equals(((Session)o).delegate);
                int ag = Session.codeIndex;
                int ah = ag & ~119 | ~ag & 119, aj = (ag & 119) << 1;
                Session.lastCode = (ah + aj) % 128;
                return result
                ;
            }
        }
        int ag = Session.codeIndex;
        int ah = ag & 81, ai = (ag | 81) & ~ah, aj = -(-(ah << 1));
        Session.lastCode = ((ai & aj) + (ai | aj)) % 128;
        return false;
    }

    /**
     * Returns the held delegate instance itself, so changes made through the returned object show
     * up in this session.
     */
    public final Dispatcher2 getDelegate() {
        int aa = lastCode, ab = aa | 41, ac = ((ab << 1) - (~(aa & 41) & ab)) % 128;
        Session.codeIndex = ac;
        Dispatcher2 dispatcher2 = delegate;
        int ad = ac & 83, ae = ac ^ 83 | ad, af = (ad & ae) + (ad | ae);
        Session.lastCode = af % 128;
        if (af % 2 != 0) {
            throw null;
        }
        return dispatcher2;
    }

    /**
     * Sends datum to the delegate under the operation code that readFrom applies for tag 3 and
     * that writeTo emits as tag 3. The returned token is cast but not kept.
     */
    public final void submit(CharSequence datum) {
        int aa = lastCode, ab = ((aa & 5) - (~(aa | 5))) - 1;
        Session.codeIndex = ab % 128;
        JsonToken2 token = (JsonToken2)Dispatcher2.dispatch(new Object[] { delegate, 1269976903, datum }, -1925167351, 1925167393, 1269976903);
        int ac = Session.codeIndex;
        int ad = ac & ~67 | ~ac & 67, ae = (ac & 67) << 1, af = ((ad | ae) << 1) - (ae ^ ad);
        Session.lastCode = af % 128;
        if (af % 2 != 0) {
            int ag = 17 / 0;
        }
    }

    /**
     * Taken from the delegate alone, which keeps it consistent with equals: sessions whose
     * delegates are equal get the same hash.
     */
    @Override
    public final int hashCode() {
        int aa = lastCode, ab = aa | 115, ac = ab << 1, ad = -(~(aa & 115) & ab);
        Session.codeIndex = ((ac ^ ad) + ((ad & ac) << 1)) % 128;
        int hashCode = delegate.hashCode();
        int ae = Session.codeIndex, af = ae ^ 81, ag = (ae & 81) << 1, ah = af + ag;
        Session.lastCode = ah % 128;
        if (ah % 2 != 0) {
            int ai = 36 / 0;
        }
        return hashCode;
    }

    /**
     * The token must be a Dispatcher2, or the cast throws ClassCastException. The result is a new
     * session wrapping that token, built through withDelegate, and this session keeps its own
     * delegate.
     */
    @Override
    public final Node 
    resolve(JsonToken2 token) {
        int aa = Session.codeIndex, ab = aa & 27, ac = aa | 27, ad = (ab ^ ac) + ((ac & ab) << 1);
        Session.lastCode = ad % 128;
        Dispatcher2 dispatcher2 = (Dispatcher2)token;
        if (ad % 2 != 0) {
            withDelegate(dispatcher2);
            throw null;
        }
        Session session = withDelegate(dispatcher2);
        int ae = Session.lastCode;
        int af = (ae & 78) + (ae | 78) - 1;
        Session.codeIndex = af % 128;
        if (af % 2 == 0) {
            throw null;
        }
        return session
        ;
    }

    /**
     * Sends datum to the delegate under the operation code that readFrom applies for tag 2 and
     * that writeTo emits as tag 2; the returned token is discarded.
     */
    public final void put(CharSequence datum) {
        int aa = Session.codeIndex, ab = aa ^ 63;
        Session.lastCode = ((((aa | 63) << 1) - ab)) % 128;
        JsonToken2 token = (JsonToken2)Dispatcher2.dispatch(new Object[] { delegate, -2142010166, datum }, -1925167351, 1925167393, -2142010166);
        int ac = Session.lastCode;
        int ad = ac & 117, ae = (ac ^ 117 | ad) << 1, af = -((ac | 117) & ~ad);
        Session.codeIndex = ((ae ^ af) + ((af & ae) << 1)) % 128;
    }

    /**
     * op holds the operation code that readFrom applies for tag 1 and that writeTo emits as tag 1;
     * the same value is also passed as the last dispatch argument.
     */
    public final void remove(CharSequence datum) {
        int op = -450685269;
        int aa = lastCode, ab = (((aa | 105) << 1) - (aa ^ 105));
        Session.codeIndex = ab % 128;
        if (ab % 2 == 0) {
            JsonToken2 token = (JsonToken2)Dispatcher2.dispatch(new Object[] { delegate, op, datum }, -1925167351, 1925167393, -450685269);
            throw null;
        } else {
            JsonToken2 token = (JsonToken2)Dispatcher2.dispatch(new Object[] { delegate, op, datum }, -1925167351, 1925167393, -450685269);
        }
    }

    /**
     * Shows the delegate's text unchanged, so two sessions with equally printing delegates print
     * the same.
     */
    @Override
    public final String toString() {
        int aa = Session.lastCode, ab = (((aa | 120) << 1) - (aa ^ 120)) - 1;
        Session.codeIndex = ab % 128;
        String r = delegate.toString();
        int ac = Session.lastCode, ad = (ac ^ 99 | ac & 99) << 1, ae = -(~ac & 99 | ac & ~99);
        Session.codeIndex = (((ad | ae) << 1) - (ae ^ ad)) % 128;
        return r
        ;
    }

    /**
     * Hands out the delegate itself as the token. It goes through getDelegate so that accessor's
     * counter updates also happen.
     */
    @Override
    public final JsonToken2 
    handle() {
        int aa = Session.codeIndex;
        Session.lastCode = (((aa | 109) << 1) - (aa ^ 109)) % 128;
        Dispatcher2 dispatcher2 = getDelegate();
        int ad = Session.codeIndex;
        int ae = ad ^ 123;
        Session.lastCode = (ae + ((ad & 123) << 1)) % 128;
        return dispatcher2
        ;
    }

    /**
     * Replays a stream of tagged values into the delegate, in the format that writeTo produces.
     */
    @Override
    public final void readFrom(Codec codec) {
        int aa = Session.codeIndex;
        int ab = aa ^ 123, ac = (aa & 123) << 1;
        Session.lastCode = (ab + ac) % 128;
        // The first value read is an element count. A negative count means the number of elements
        // is not given up front.
        int count = ((Integer)Codec.dispatch(new Object[] { codec }, 815120687, -815120665, System.identityHashCode(codec))).intValue();
        int ad = Session.codeIndex;
        Session.lastCode = ((ad & 9) + (ad | 9)) % 128;
        int index = 0;
        while (true) {
            // With a known count, the loop stops once index reaches count. Otherwise a Boolean
            // read from the codec decides, and it is checked before each element, so an unbounded
            // stream that is already at its end applies nothing.
            if (count >= 0) {
                int ae = Session.lastCode;
                int af = ((ae ^ 11) - ~-(-((ae & 11) << 1)) - 1) % 128;
                Session.codeIndex = af;
                if (index >= count) {
                    break;
                }
                int ag = af & 113;
                Session.lastCode = (((af | 113) & ~ag) + (ag << 1)) % 128;
            } else if ((Boolean)Codec.dispatch(new Object[] { codec }, -1014706746, 1014706759, System.identityHashCode(codec))) {
                break;
            }
            // Each element starts with a long tag, narrowed to int before the switch.
            int type = (int) ((Long)Codec.dispatch(new Object[] { codec }, 1223668793, -1223668793, System.identityHashCode(codec))).longValue();
            switch (type) {
                // Tag 1 reads a value through Dispatcher3 and applies it with the remove operation
                // code; tags 2 and 3 below do the same with the put and submit codes. Example:
                // count 2 with tags 2 then 3 applies a put, then a submit, and the loop stops when
                // index reaches 2.
                case 1 -> {
                    JsonToken2 value = (JsonToken2)Dispatcher3.dispatch(new Object[] { codec }, -241019805, 241019823, (int) System.currentTimeMillis());
                    JsonToken2 result = (JsonToken2)Dispatcher2.dispatch(new Object[] { delegate, -450685269, value }, 2116549048, -2116549025, -450685269);
                    int aj = Session.lastCode;
                    int ak = aj & 87, al = -(-(aj ^ 87 | ak));
                    Session.codeIndex = ((ak ^ al) + ((al & ak) << 1)) % 128;
                }
                case 2 -> {
                    JsonToken2 value = (JsonToken2)Dispatcher3.dispatch(new Object[] { codec }, -241019805, 241019823, (int) System.currentTimeMillis());
                    JsonToken2 result = (JsonToken2)Dispatcher2.dispatch(new Object[] { delegate, -2142010166, value }, 2116549048, -2116549025, -2142010166);
                    int ak = Session.codeIndex;
                    int al = ak & 47, am = -(-(ak | 47));
                    Session.lastCode = (((al | am) << 1) - (am ^ al)) % 128;
                }
                case 3 -> {
                    JsonToken2 value = (JsonToken2)Dispatcher3.dispatch(new Object[] { codec }, -241019805, 241019823, (int) System.currentTimeMillis());
                    JsonToken2 result = (JsonToken2)Dispatcher2.dispatch(new Object[] { delegate, 1269976903, value }, 2116549048, -2116549025, 1269976903);
                    int al = Session.codeIndex;
                    Session.lastCode = (-2 - ~((al ^ 90) + ((al & 90) << 1))) % 128;
                }
                // Any other tag reads nothing further, yet it still counts as one element toward
                // count.
                default -> {
                }
            }
            index++;
            int ah = Session.lastCode, ai = ah & 51, aj = ah | 51;
            Session.codeIndex = ((ai & aj) + (aj | ai)) % 128;
        }
        int al = Session.lastCode, ama = (al | 31) << 1, amb = -(~al & 31 | al & ~31);
        Session.codeIndex = (((ama | amb) << 1) - (amb ^ ama)) % 128;
    }

    /**
     * Writes the delegate's entries in index order, as tag and token pairs that readFrom can
     * replay.
     */
    @Override
    public final void writeTo(Codec codec) {
        int aa = Session.codeIndex, ab = aa ^ 28, ac = (aa & 28) << 1;
        Session.lastCode = (ab + ac - 1) % 128;
        Object[] arr = new Object[] { delegate };
        // The number of entries comes from the delegate through dispatch, with the delegate's
        // identity hash passed along.
        int count = ((Integer)Dispatcher2.dispatch(arr, 206574900, -206574866, System.identityHashCode(arr[0]))).intValue();
        // An empty delegate produces a single codec call carrying 0, with no entries and no calls
        // before or after a list.
        if (count == 0) {
            int ad = Session.codeIndex, ae = ad & 27;
            Session.lastCode = ((((ad | 27) & ~ae) - (~(ae << 1))) - 1) % 128;
            Codec.dispatch(new Object[] { codec, 0 }, 2027605755, -2027605748, 0);
            int af = Session.codeIndex;
            int ag = (af & ~43 | ~af & 43) + ((af & 43) << 1);
            Session.lastCode = ag % 128;
            if (ag % 2 != 0) {
                int ah = 75 / 0;
            }
        } else {
            // For a non-empty delegate, one codec call is made before the entries and another
            // after them, bracketing the list.
            Codec.dispatch(new Object[] { codec }, 1208310311, -1208310305, System.identityHashCode(codec));
            int ad = Session.lastCode;
            Session.codeIndex = ((ad & ~55 | ~ad & 55) + ((ad & 55) << 1)) % 128;
            for (int index = 0; index < count; ++index) {
                int ae = Session.codeIndex, af = ae ^ 119, ag = (((ae & 119) | af) << 1) - af;
                Session.lastCode = ag % 128;
                if (ag % 2 != 0) {
                    ((Cursor2)Dispatcher2.dispatch(new Object[] { delegate, index }, -476052109, 476052115, index)).getType();
                    throw null;
                }
                // Fetches the cursor for entry index from the delegate.
                Cursor2 cursor = (Cursor2)Dispatcher2.dispatch(new Object[] { delegate, index }, -476052109, 476052115, index);
                // Maps each entry's type code to the tag readFrom expects (put code to 2, remove
                // code to 1, submit code to 3). It then writes the entry's token through
                // Dispatcher3. Example: a put entry followed by a remove entry writes tag 2 and
                // its token, then tag 1 and its token.
                switch (cursor.getType()) {
                    case -2142010166: {
                        Codec.dispatch(new Object[] { codec, 2L }, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[] { (JsonToken2)Cursor2.dispatch(new Object[] { cursor }, 307689326, -307689326, System.identityHashCode(cursor)), codec }, 1204756384, -1204756363, (int) System.currentTimeMillis());
                        int ah = Session.codeIndex, ai = ah & 91, aj = (ah | 91) & ~ai, ak = ai << 1;
                        Session.lastCode = ((aj & ak) + (aj | ak)) % 128;
                        break;
                    }
                    case -450685269: {
                        Codec.dispatch(new Object[] { codec, 1L }, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[] { (JsonToken2)Cursor2.dispatch(new Object[] { cursor }, 307689326, -307689326, System.identityHashCode(cursor)), codec }, 1204756384, -1204756363, (int) System.currentTimeMillis());
                        int ah = Session.codeIndex;
                        Session.lastCode = (((ah | 19) << 1) - (ah ^ 19)) % 128;
                        break;
                    }
                    case 1269976903: {
                        Codec.dispatch(new Object[] { codec, 3L }, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[] { (JsonToken2)Cursor2.dispatch(new Object[] { cursor }, 307689326, -307689326, System.identityHashCode(cursor)), codec }, 1204756384, -1204756363, (int) System.currentTimeMillis());
                        Session.lastCode = (-2 - ~(Session.codeIndex + 54)) % 128;
                        break;
                    }
                    // An entry of any other type writes neither a tag nor a token.
                    default:
                        break;
                }
                int al = Session.lastCode, am = al & 91;
                Session.codeIndex = (am + (al ^ 91 | am)) % 128;
            }
            Codec.dispatch(new Object[] { codec }, -1564088360, 1564088362, System.identityHashCode(codec));
            int am = Session.lastCode;
            int an = am & 87, ao = -(-(am ^ 87 | an)), ap = (an ^ ao) + ((ao & an) << 1);
            Session.codeIndex = ap % 128;
            if (ap % 2 == 0) {
                int aq = 92 / 0;
            }
        }
    }
}
