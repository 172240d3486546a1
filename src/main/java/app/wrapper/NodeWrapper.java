/*
 * Wraps one Dispatcher2 so its tagged entries can be set through typed setters and moved to or
 * from a Codec. The setters and readFrom store entries in the delegate under four tag constants,
 * and writeTo walks the delegate's entries by index, writing a numeric marker before each one. The
 * markers 1, 2 and 3 that writeTo uses for the tags of setLabel, setValue and setKey are the ones
 * readFrom switches on, and marker 4 hands a nested node to NodeCursor in both directions.
 * Equality, hashing and toString all defer to the delegate.
 */
package app.wrapper;

import app.codec2.Codec;
import codec2.Cursor2;
import codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;
import app.session.NodeCursor;

import java.util.Objects;

/**
 * Node backed by a {@link Dispatcher2} delegate; its tagged entries are read from and written to a {@link Codec}.
 */
public final class NodeWrapper implements Node, Transport {
    /**
     * Shared by every method and never null, since both constructors set it and the second rejects
     * null.
     */
    private final Dispatcher2 delegate;

    /** Creates a wrapper with a new dispatcher as delegate. */
    public NodeWrapper() {
        this.delegate = new Dispatcher2();
    }

    /**
     * @param delegate non-null dispatcher
     */
    public NodeWrapper(Dispatcher2 delegate) {
        // Throws NullPointerException here so a null delegate never reaches equals, hashCode or
        // the dispatch calls.
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    /**
     * Returns a new wrapper, because this one's delegate is final and cannot be replaced.
     */
    public final NodeWrapper wrap(Dispatcher2 delegate) {
        return new NodeWrapper(delegate);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // Requires the exact class, which keeps equality symmetric; two wrappers are then equal
        // when their delegates are equal.
        if (NodeWrapper.class != other.getClass()) {
            return false;
        }
        return delegate.equals(((NodeWrapper) other).delegate);
    }

    /**
     * Reads the child under the same tag that setCursor writes and that case 823578326 of writeTo
     * handles.
     */
    public final NodeCursor asCursor() {
        return new NodeCursor(delegate.getChild(823578326));
    }

    public final Dispatcher2 getDelegate() {
        return delegate;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which also compares only the delegates.
        return delegate.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Transport resolve(JsonToken2 token) {
        // The token must be a Dispatcher2, or the cast throws ClassCastException.
        return wrap((Dispatcher2) token);
    }

    /**
     * Stores the cursor's node in the delegate; a null cursor clears it.
     * @param cursor NodeCursor, may be null
     */
    public final void setCursor(NodeCursor cursor) {
        // Stays null when the cursor is null, so null is what gets stored under the cursor tag.
        Dispatcher2 dispatcher = null;
        Dispatcher2 current = this.delegate;
        if (cursor != null) {
            dispatcher = cursor.getNode();
        }
        // Uses the same dispatch selector as the stores in readFrom, under the tag that asCursor
        // reads back.
        final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[] {current, 823578326, dispatcher}, 2116549048, -2116549025, 823578326);
    }

    /**
     * Sets the key on the delegate.
     * @param k CharSequence
     */
    public final void setKey(CharSequence k) {
        // The three setters share one dispatch selector and differ only in their tag; readFrom
        // stores these same tags through the selector setCursor uses.
        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, -1004478178, k}, -1925167351, 1925167393, -1004478178);
    }

    /**
     * Sets the label on the delegate.
     * @param label CharSequence
     */
    public final void setLabel(CharSequence label) {
        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, 1752981687, label}, -1925167351, 1925167393, 1752981687);
    }

    /**
     * Sets the value on the delegate.
     * @param v CharSequence
     */
    public final void setValue(CharSequence v) {
        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, 1790522850, v}, -1925167351, 1925167393, 1790522850);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        return delegate.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final JsonToken2 handle() {
        return getDelegate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void readFrom(Codec codec) {
        // Computed once and passed to every codec call made during this read.
        int hashCodeCodec = System.identityHashCode(codec);
        int total = (int) Codec.dispatch(new Object[]{codec}, 815120687, -815120665, hashCodeCodec);
        // a negative count means the codec reports the end of the entries itself
        for (int i = 0; total >= 0 ? i < total : !(boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, hashCodeCodec); i++) {
            JsonToken2 token;
            // Each entry starts with a long marker, and only its low 32 bits choose the case; for
            // example, marker 2 stores the codec's next token under the tag that setValue uses.
            long read = (long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, hashCodeCodec);
            int action = (int) read;
            switch (action) {
                case 1:
                    token = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, 1752981687, (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis())}, 2116549048, -2116549025, 1752981687);
                    break;
                case 2:
                    token = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, 1790522850, (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis())}, 2116549048, -2116549025, 1790522850);
                    break;
                case 3:
                    token = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, -1004478178, (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis())}, 2116549048, -2116549025, -1004478178);
                    break;
                case 4:
                    // Builds a NodeCursor over the child that is under the cursor tag and lets it
                    // read its own part of the codec.
                    asCursor().readFrom(codec);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void writeTo(Codec codec) {
        // Number of entries in the delegate, used only as the bound for the index walk below.
        int mask = (int) Dispatcher2.dispatch(new Object[] {delegate}, 206574900, -206574866, System.identityHashCode(delegate));
        // An empty delegate produces a single call carrying 0 and skips the opening and closing
        // calls.
        if (mask == 0) {
            Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
            return;
        }
        // Paired with the closing call after the loop; both are skipped on the empty path.
        Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        int i = 0;
        while (i < mask) {
            Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[] {delegate, i}, -476052109, 476052115, i);
            switch (cursor.getTag()) {
                case 1790522850:
                    // Writes marker 2, which readFrom maps back to this tag, and then Dispatcher3
                    // writes the entry's token.
                    Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                    break;
                case -1004478178:
                    Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                    break;
                case 823578326:
                    JsonToken2 entryToken = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326, System.identityHashCode(cursor));
                    Dispatcher2 childNode = (Dispatcher2) JsonToken2.dispatch(new Object[]{entryToken}, 1821810299, -1821810299, System.identityHashCode(entryToken));
                    // When the node taken from the entry is null, nothing is written for that
                    // entry, not even marker 4.
                    if (childNode != null) {
                        Codec.dispatch(new Object[]{codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        NodeCursor nested = new NodeCursor(childNode);
                        // After marker 4 the nested cursor writes its own entries, which is the
                        // form case 4 of readFrom expects.
                        nested.writeTo(codec);
                    }
                    break;
                case 1752981687:
                    // Marker 1 pairs with case 1 of readFrom, which stores under the tag that
                    // setLabel uses.
                    Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                    break;
            }
            i++;
        }
        Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
    }
}
