/*
 * Wraps a Dispatcher2 store as a typed record: accessors put and get text, bytes and a nested
 * child under fixed integer keys, each going through a static dispatch method with a selector
 * pair. readFrom and writeTo stream the whole store through a Codec as a count followed by tagged
 * entries (tag 1 for the nested child, 2 to 5 for four value keys), and each tag maps to the same
 * key in both directions, so the two methods must change together. Nested children recurse through
 * Vault. Every method also steps the static counters nextState and lastState, which all instances
 * share rather than each keeping its own.
 */
package app.enums;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import java.util.Objects;

/**
 * Typed accessors over a {@link Dispatcher2} store, which addresses its
 * values by integer keys, plus reading from and writing to a {@link Codec}.
 */
public final class Envelope implements Transport, Node
{
    // Counters stepped on every call; several paths throw depending on their parity.
    public static int nextState = 1,lastState = 0;
    /**
     * The wrapped store.
     */
    public final Dispatcher2 delegate;

    /**
     * Starts with a fresh, empty Dispatcher2 that only this envelope holds.
     */
    public Envelope()
    {
        super();
        this.delegate = new Dispatcher2();
    }

    /**
     * Shares the given store rather than building a new one, so writes through this envelope reach
     * every other holder of root; a null root fails at once with NullPointerException.
     */
    public Envelope( final Dispatcher2 root )
    {
        this.delegate = Objects.requireNonNull( root );
    }

    /**
     * Stores text under this envelope's second text key.
     */
    public final void appendText( final CharSequence text )
    {
        // Uses the identity (a | b) * 2 - (a ^ b) = a + b, so this sets lastState to (nextState +
        // 0x2f) % 128; with nextState 1 it is (47 << 1) - 46 = 48.
        lastState = (((nextState | 0x2f) << 1) - (nextState ^ 0x2f)) % 128;
        // Writes under key -1261995068, the key that readFrom fills for tag 4 and writeTo emits as
        // tag 4.
        final JsonToken2 existing = (JsonToken2) Dispatcher2.dispatch( new Object[]{ delegate, -1261995068, text }, -1925167351, 1925167393, -1261995068 );
        final int low = lastState & 0x29;
        final int mixed = lastState ^ 0x29 | low;
        final int step = ((low | mixed) << 1) - (mixed ^ low);
        nextState = step % 128;
        if ( step % 2 == 0 )
        {
            throw null;
        }
    }

    /**
     * Attaches a child store under this envelope's nested key; a null child
     * stores null.
     */
    public final void attach( final Vault child )
    {
        final int state = nextState;
        final int low = state & 0x15;
        final int step = low + (state ^ 0x15 | low);
        lastState = step % 128;
        if ( step % 2 != 0 )
        {
            final int trap = 19 / 0;
        }
        // A non-null child contributes its own store as the value; a null child passes null
        // through as the value instead of skipping the write.
        final Dispatcher2 childRoot;
        if ( child != null )
        {
            childRoot = child.getStore();
            nextState = (-2 - ~(((lastState | 6) << 1) - (lastState ^ 6))) % 128;
        }
        else
        {
            final int low2 = state & 0x17;
            final int step2 = low2 + (state ^ 0x17 | low2);
            lastState = step2 % 128;
            childRoot = null;
            if ( step2 % 2 != 0 )
            {
                throw null;
            }
        }
        // Uses selector pair 2116549048/-2116549025, the same path readFrom uses to store decoded
        // values, under key 1678673211, which openCursor later reads back.
        final JsonToken2 existing = (JsonToken2) Dispatcher2.dispatch( new Object[]{ delegate, 1678673211, childRoot }, 2116549048, -2116549025, 1678673211 );
        final int current = nextState;
        final int doubled = (current ^ 0x1b | current & 0x1b) << 1;
        final int negated = -(~current & 0x1b | current & ~0x1b);
        lastState = ((doubled & negated) + (negated | doubled)) % 128;
    }

    public final Envelope wrap( final Dispatcher2 store )
    {
        // Builds a second envelope over store without copying it; a null store throws
        // NullPointerException from the constructor.
        final Envelope ret = new Envelope( store );
        lastState = ((nextState & 0x3a) + (nextState | 0x3a) - 1) % 128;
        return ret;
    }

    @Override
    public final boolean equals( final Object obj )
    {
        final int state = lastState;
        final int low = state & 0x19;
        final int high = ~low & (state | 0x19);
        final int carry = -(-(low << 1));
        final int step = (high & carry) + (carry | high);
        nextState = step % 128;
        if ( step % 2 == 0 )
        {
            throw null;
        }
        if ( this == obj )
        {
            final int sum = (state & 0x36) + (state | 0x36);
            nextState = (~sum + (sum << 1)) % 128;
            return true;
        }
        if ( obj != null )
        {
            final int low2 = state & 0x29;
            final int step2 = ((state | 0x29) & ~low2) - ~(low2 << 1) - 1;
            nextState = step2 % 128;
            if ( step2 % 2 == 0 )
            {
                obj.getClass();
                throw null;
            }
            // Requires the exact runtime class. Two envelopes are then equal exactly when their
            // stores are equal, which matches hashCode deferring to the store as well.
            if ( Envelope.class == obj.getClass() )
            {
                final Envelope other = (Envelope) obj;
                final boolean equal = delegate.equals( other.delegate );
                final int current = nextState;
                final int step3 = (current ^ 0x63) + ((current & 0x63) << 1);
                lastState = step3 % 128;
                if ( step3 % 2 != 0 )
                {
                    final int trap = 81 / 0;
                }
                return equal;
            }
        }
        final int current = nextState;
        final int low3 = current & 0x41;
        final int doubled = (current ^ 0x41 | low3) << 1;
        final int negated = -((current | 0x41) & ~low3);
        final int step4 = (doubled ^ negated) + ((negated & doubled) << 1);
        lastState = step4 % 128;
        if ( step4 % 2 != 0 )
        {
            throw null;
        }
        // Null and objects of any other class fall through to false.
        return false;
    }

    /**
     * The stored value as raw bytes.
     */
    public final byte[] getBytes()
    {
        final int step = (lastState ^ 0x65) + ((lastState & 0x65) << 1);
        nextState = step % 128;
        if ( step % 2 == 0 )
        {
            final byte[] bytes = (byte[]) Dispatcher2.dispatch( new Object[]{ delegate, -979784159 }, 308722771, -308722762, -979784159 );
            final int trap = 61 / 0;
            return bytes;
        }
        // The dispatch result is cast to byte[], so a value of another type under key -979784159
        // raises ClassCastException here; this is the key setBytes writes and tag 3 carries in the
        // codec.
        return (byte[]) Dispatcher2.dispatch( new Object[]{ delegate, -979784159 }, 308722771, -308722762, -979784159 );
    }

    /**
     * The stored value as text.
     */
    public final String getText()
    {
        nextState = ((lastState & 0x75) - ~-(-(lastState | 0x75)) - 1) % 128;
        // Reads key 1282088511, which setText writes and the codec carries as tag 2; a value there
        // that is not a String fails the cast.
        final String text = (String) Dispatcher2.dispatch( new Object[]{ delegate, 1282088511 }, -294506830, 294506862, 1282088511 );
        lastState = ((nextState ^ 0x2d) + ((nextState & 0x2d) << 1)) % 128;
        return text;
    }

    @Override
    public final int hashCode()
    {
        final int state = nextState;
        final int low = state & 0x4d;
        final int doubled = (state ^ 0x4d | low) << 1;
        final int negated = -((state | 0x4d) & ~low);
        lastState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        // The hash comes only from the store, keeping it consistent with equals.
        final int hash = delegate.hashCode();
        final int step = lastState + 83;
        nextState = step % 128;
        if ( step % 2 == 0 )
        {
            final int trap = 49 / 0;
        }
        return hash;
    }

    @Override
    public final Node resolve( final JsonToken2 store )
    {
        final int low = lastState & 0x3b;
        final int high = -(-(lastState ^ 0x3b | low));
        nextState = ((low & high) + (high | low)) % 128;
        // The token must be a Dispatcher2 at runtime, or the cast throws ClassCastException; the
        // result wraps that same object without copying it.
        final Envelope ret = wrap( (Dispatcher2) store );
        final int sum = lastState + 26;
        final int step = ~sum + (sum << 1);
        nextState = step % 128;
        if ( step % 2 == 0 )
        {
            throw null;
        }
        return ret;
    }

    /**
     * Returns the child store under this envelope's nested key, wrapped as
     * a {@link Vault}.
     */
    public final Vault openCursor()
    {
        // The nested child is kept under key 1678673211, the key attach writes. Each call builds a
        // new Vault around what delegate.child returns, so callers should not rely on getting the
        // same Vault twice.
        final Dispatcher2 childRoot = delegate.child( 1678673211 );
        final Vault ret = new Vault( childRoot );
        nextState = (((lastState | 0x5f) << 1) - (lastState ^ 0x5f)) % 128;
        return ret;
    }

    /**
     * Returns the wrapped store.
     *
     * @return the wrapped store
     */
    public final Dispatcher2 getDelegate()
    {
        final int state = nextState;
        final int low = state & 1;
        final int step = ((state | 1) & ~low) - ~-(-(low << 1)) - 1;
        lastState = step % 128;
        if ( step % 2 != 0 )
        {
            final Dispatcher2 store = this.delegate;
            final int trap = 59 / 0;
            return store;
        }
        // Hands out the live store rather than a copy, so changes made through it show up in this
        // envelope.
        return this.delegate;
    }

    /**
     * Sets the stored value as raw bytes.
     */
    public final void setBytes( final byte[] value )
    {
        final int state = lastState;
        nextState = ((state & ~0x4d | ~state & 0x4d) + ((state & 0x4d) << 1)) % 128;
        // Uses selector pair 12276464/-12276440, a different path from the one readFrom uses to
        // store values under this same key.
        final JsonToken2 existing = (JsonToken2) Dispatcher2.dispatch( new Object[]{ delegate, -979784159, value }, 12276464, -12276440, -979784159 );
        final int current = nextState;
        final int low = current & 0x4f;
        lastState = (low + (current ^ 0x4f | low)) % 128;
    }

    @Override
    public final String toString()
    {
        final int state = nextState;
        final int mixed = state ^ 0x11;
        final int doubled = (state & 0x11) << 1;
        lastState = ((mixed & doubled) + (doubled | mixed)) % 128;
        // The text comes entirely from the store's own toString.
        final String text = delegate.toString();
        final int current = nextState;
        lastState = ((current ^ 0x35) + ((current & 0x35) << 1)) % 128;
        return text;
    }

    @Override
    public final JsonToken2 handle()
    {
        final int state = nextState;
        lastState = ((state ^ 0x1f) + ((state & 0x1f) << 1)) % 128;
        // Goes through getDelegate, so handle and getDelegate return the same store object.
        final Dispatcher2 store = getDelegate();
        final int current = nextState;
        final int mixed = current & ~0x3f | ~current & 0x3f;
        final int doubled = -(-((current & 0x3f) << 1));
        lastState = ((mixed & doubled) + (doubled | mixed)) % 128;
        return store;
    }

    @Override
    public final void readFrom( final Codec codec )
    {
        final int start = nextState;
        lastState = ((start ^ 0x2f) + ((start & 0x2f) << 1)) % 128;
        // Reads the entry count first. A non-negative count bounds the loop by index; a negative
        // count means the length is not given, and the loop instead runs until the codec check
        // with selector -1014706746 returns true.
        final int count = ((Integer) Codec.dispatch( new Object[]{ codec }, 815120687, -815120665, System.identityHashCode( codec ) )).intValue();
        final int afterCount = nextState;
        final int low = afterCount & 0x6f;
        final int high = -(-(afterCount | 0x6f));
        lastState = (((low | high) << 1) - (high ^ low)) % 128;
        // Entries are added on top of what the store already holds; nothing is cleared first, so
        // keys missing from the input keep their earlier values.
        int index = 0;
        while ( true )
        {
            if ( count >= 0 )
            {
                final int state = lastState;
                final int bits = state & 0x3f;
                final int step = ((state | 0x3f) & ~bits) + (bits << 1);
                nextState = step % 128;
                if ( step % 2 == 0 )
                {
                    throw null;
                }
                // With a count of 0 the loop exits on its first pass, before any tag is read.
                if ( index >= count )
                {
                    break;
                }
                System.identityHashCode( this );
                System.identityHashCode( this );
            }
            else if ( (Boolean) Codec.dispatch( new Object[]{ codec }, -1014706746, 1014706759, System.identityHashCode( codec ) ) )
            {
                break;
            }
            // Each entry starts with a tag read as a long and narrowed to int. Tags 1 to 5 select
            // a key; any other tag stores nothing and reads no value, so the next read takes the
            // data that follows as the next entry's tag.
            final int tag = (int) ((Long) Codec.dispatch( new Object[]{ codec }, 1223668793, -1223668793, System.identityHashCode( codec ) )).longValue();
            if ( tag != 1 )
            {
                if ( tag != 2 )
                {
                    if ( tag == 3 )
                    {
                        // Tags 3 and 5 decode their value with selector 1044636992 and tags 2 and
                        // 4 with -241019805. This mirrors writeTo, which encodes 3 and 5 with
                        // 398408985 and 2 and 4 with 1204756384.
                        final JsonToken2 value = (JsonToken2) Dispatcher3.dispatch( new Object[]{ codec }, 1044636992, -1044636982, (int) System.currentTimeMillis() );
                        // Tag 3 maps to key -979784159, the value getBytes returns.
                        final JsonToken2 existing = (JsonToken2) Dispatcher2.dispatch( new Object[]{ delegate, -979784159, value }, 2116549048, -2116549025, -979784159 );
                        final int current = nextState;
                        final int bits = current & 0x7d;
                        lastState = (((current | 0x7d) & ~bits) - ~-(-(bits << 1)) - 1) % 128;
                    }
                    else if ( tag == 4 )
                    {
                        final JsonToken2 value = (JsonToken2) Dispatcher3.dispatch( new Object[]{ codec }, -241019805, 241019823, (int) System.currentTimeMillis() );
                        // Tag 4 maps to key -1261995068, the key appendText writes.
                        final JsonToken2 existing = (JsonToken2) Dispatcher2.dispatch( new Object[]{ delegate, -1261995068, value }, 2116549048, -2116549025, -1261995068 );
                        System.identityHashCode( this );
                        System.identityHashCode( this );
                    }
                    else if ( tag == 5 )
                    {
                        final JsonToken2 value = (JsonToken2) Dispatcher3.dispatch( new Object[]{ codec }, 1044636992, -1044636982, (int) System.currentTimeMillis() );
                        // Tag 5 maps to key 1491835735, which no accessor here reads or writes;
                        // the value only travels through readFrom and writeTo.
                        final JsonToken2 existing = (JsonToken2) Dispatcher2.dispatch( new Object[]{ delegate, 1491835735, value }, 2116549048, -2116549025, 1491835735 );
                        final int state = lastState;
                        final int bits = state & 0x33;
                        final int negated = -(state ^ 0x33 | bits);
                        final int restored = -negated;
                        nextState = ((bits ^ restored) + ((restored & bits) << 1)) % 128;
                    }
                }
                else
                {
                    final JsonToken2 value = (JsonToken2) Dispatcher3.dispatch( new Object[]{ codec }, -241019805, 241019823, (int) System.currentTimeMillis() );
                    // Tag 2 maps to key 1282088511, the text that getText returns.
                    final JsonToken2 existing = (JsonToken2) Dispatcher2.dispatch( new Object[]{ delegate, 1282088511, value }, 2116549048, -2116549025, 1282088511 );
                    final int state = lastState;
                    final int bits = state & 0x75;
                    final int doubled = (state ^ 0x75 | bits) << 1;
                    final int masked = (state | 0x75) & ~bits;
                    final int negated = -masked;
                    nextState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                }
            }
            else
            {
                // Tag 1 is a nested child: its contents are read recursively into a Vault over the
                // child store under key 1678673211, as returned by openCursor.
                openCursor().readFrom( codec );
                final int current = nextState;
                final int mixed = current ^ 0x5b;
                final int doubled = (current & 0x5b | mixed) << 1;
                final int negated = -mixed;
                lastState = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
            }
            // These two steps add 1 to index: for index 0, bumped is (0 ^ 2) + ((0 & 2) << 1) = 2,
            // and ~2 + (2 << 1) = -3 + 4 = 1.
            final int bumped = (index ^ 2) + ((index & 2) << 1);
            index = ~bumped + (bumped << 1);
            final int current = nextState;
            final int low2 = current & 0x71;
            final int high2 = current ^ 0x71 | low2;
            lastState = (((low2 | high2) << 1) - (high2 ^ low2)) % 128;
        }
        final int current = nextState;
        final int step = (current ^ 0x41) + ((current & 0x41) << 1);
        lastState = step % 128;
        if ( step % 2 != 0 )
        {
            final int trap = 99 / 0;
        }
    }

    @Override
    public final void writeTo( final Codec codec )
    {
        final int start = nextState;
        final int mixed = start & ~0x77 | ~start & 0x77;
        final int doubled = (start & 0x77) << 1;
        lastState = ((mixed & doubled) + (doubled | mixed)) % 128;
        final Object[] countArgs = new Object[1];
        // Asks the store, passed as the only argument, for its entry count; this count bounds the
        // loop below.
        final int count = ((Integer) Dispatcher2.dispatch( countArgs, 206574900, -206574866, System.identityHashCode( countArgs[0] = delegate ) )).intValue();
        int i = 0;
        // An empty store writes only the value 0 and returns, without the opening and closing
        // calls that the non-empty path makes.
        if ( count == 0 )
        {
            final int state = lastState;
            final int low = state & 0x29;
            final int high = state ^ 0x29 | low;
            nextState = ((low & high) + (high | low)) % 128;
            Codec.dispatch( new Object[]{ codec, 0 }, 2027605755, -2027605748, 0 );
            final int step = nextState + 93;
            lastState = step % 128;
            if ( step % 2 != 0 )
            {
                throw null;
            }
            return;
        }
        // Non-empty output is bracketed by this call (selector 1208310311) and the one after the
        // loop (selector -1564088360), with the entries in between.
        Codec.dispatch( new Object[]{ codec }, 1208310311, -1208310305, System.identityHashCode( codec ) );
        nextState = (lastState + 115) % 128;
        while ( i < count )
        {
            final int current = nextState;
            final int flipped = current & ~0x27 | ~current & 0x27;
            final int carry = (current & 0x27) << 1;
            lastState = ((flipped & carry) + (carry | flipped)) % 128;
            // Fetches entry i as a Cursor2 and switches on its kind, which is the store key. Each
            // case writes the matching tag as a long (4, 3, 2, 5 or 1) and then the value, the
            // inverse of readFrom.
            final Cursor2 cursor = (Cursor2) Dispatcher2.dispatch( new Object[]{ delegate, i }, -476052109, 476052115, i );
            switch ( cursor.kind() )
            {
                case -1261995068:
                {
                    Codec.dispatch( new Object[]{ codec, 4L }, -1172939656, 1172939670, System.identityHashCode( codec ) );
                    // The tag 4 value taken from the cursor is encoded with selector 1204756384,
                    // the same encoder tag 2 uses.
                    Dispatcher3.dispatch( new Object[]{ (JsonToken2) Cursor2.dispatch( new Object[]{ cursor }, 307689326, -307689326,
                            System.identityHashCode( cursor ) ), codec }, 1204756384, -1204756363,
                            (int) System.currentTimeMillis() );
                    final int step = lastState + 17;
                    nextState = step % 128;
                    break;
                }
                case -979784159:
                {
                    Codec.dispatch( new Object[]{ codec, 3L }, -1172939656, 1172939670, System.identityHashCode( codec ) );
                    // Tags 3 and 5 share encoder selector 398408985, matching their shared decoder
                    // in readFrom.
                    Dispatcher3.dispatch( new Object[]{ (JsonToken2) Cursor2.dispatch( new Object[]{ cursor }, 307689326, -307689326,
                            System.identityHashCode( cursor ) ), codec }, 398408985, -398408968,
                            (int) System.currentTimeMillis() );
                    final int state = nextState;
                    final int bits = state ^ 5;
                    final int shifted = (state & 5) << 1;
                    lastState = ((bits & shifted) + (shifted | bits)) % 128;
                    break;
                }
                case 1282088511:
                {
                    Codec.dispatch( new Object[]{ codec, 2L }, -1172939656, 1172939670, System.identityHashCode( codec ) );
                    Dispatcher3.dispatch( new Object[]{ (JsonToken2) Cursor2.dispatch( new Object[]{ cursor }, 307689326, -307689326,
                            System.identityHashCode( cursor ) ), codec }, 1204756384, -1204756363,
                            (int) System.currentTimeMillis() );
                    final int state = lastState;
                    final int bits = state & 0x15;
                    final int high = -(-(state ^ 0x15 | bits));
                    nextState = (((bits | high) << 1) - (high ^ bits)) % 128;
                    break;
                }
                case 1491835735:
                {
                    Codec.dispatch( new Object[]{ codec, 5L }, -1172939656, 1172939670, System.identityHashCode( codec ) );
                    Dispatcher3.dispatch( new Object[]{ (JsonToken2) Cursor2.dispatch( new Object[]{ cursor }, 307689326, -307689326,
                            System.identityHashCode( cursor ) ), codec }, 398408985, -398408968,
                            (int) System.currentTimeMillis() );
                    final int state = nextState;
                    lastState = ((state & 0x4f) + (state | 0x4f)) % 128;
                    break;
                }
                case 1678673211:
                {
                    final Object[] childArgs = new Object[1];
                    // Turns the child entry's token into a Dispatcher2. A null child writes
                    // nothing, not even its tag, so readFrom never meets an empty nested entry for
                    // it.
                    final Dispatcher2 child = (Dispatcher2) JsonToken2.dispatch( childArgs, 1821810299, -1821810299,
                            System.identityHashCode( childArgs[0] = (JsonToken2) Cursor2.dispatch( new Object[]{ cursor }, 307689326, -307689326,
                            System.identityHashCode( cursor ) ) ) );
                    if ( child != null )
                    {
                        Codec.dispatch( new Object[]{ codec, 1L }, -1172939656, 1172939670, System.identityHashCode( codec ) );
                        // The child's entries are written recursively through a Vault, and
                        // readFrom reads them back under tag 1.
                        new Vault( child ).writeTo( codec );
                        final int state = lastState;
                        final int bits = state & 0x73;
                        final int step = ((state | 0x73) & ~bits) + (bits << 1);
                        nextState = step % 128;
                    }
                    break;
                }
                // Entries under any other key are skipped without output, so they do not survive a
                // write and read round trip.
                default:
                    break;
            }
            // Adds 1 to i: for i 0, ((0 | 2) << 1) - (0 ^ 2) - 1 = 4 - 2 - 1 = 1.
            i = ((i | 2) << 1) - (i ^ 2) - 1;
            final int state = lastState;
            nextState = ((state & 0x55) + (state | 0x55)) % 128;
        }
        // Closing call, paired with the opening one before the loop; it runs only for non-empty
        // stores.
        Codec.dispatch( new Object[]{ codec }, -1564088360, 1564088362, System.identityHashCode( codec ) );
        final int state = lastState;
        final int bits = state & 9;
        nextState = (((state | 9) & ~bits) + (bits << 1)) % 128;
    }

    /**
     * Sets the stored value as text.
     */
    public final void setText( final CharSequence value )
    {
        final int state = lastState;
        nextState = (((state ^ 0x5d | state & 0x5d) << 1) - ~-(~state & 0x5d | state & ~0x5d) - 1) % 128;
        // Uses the same selector pair -1925167351/1925167393 as appendText, so the two writes
        // differ only in their key.
        final JsonToken2 existing = (JsonToken2) Dispatcher2.dispatch( new Object[]{ delegate, 1282088511, value }, -1925167351, 1925167393, 1282088511 );
        final int current = lastState;
        nextState = ((current ^ 0x78) + ((current & 0x78) << 1) - 1) % 128;
    }
}
