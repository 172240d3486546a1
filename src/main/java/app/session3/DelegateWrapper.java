/*
 * Wraps a Dispatcher2 delegate so its contents can be written to and read back from a Codec, and
 * offers lookups on that delegate. writeTo asks the delegate for an element count, walks each
 * element through a Cursor2, and writes a numeric tag for the element's type followed by its
 * payload. readFrom reads those tags back and stores each payload in the delegate under the
 * matching type code. The pairing is fixed on both sides: 1770865346 is tag 1, 442064690 is tag 2,
 * 1752981687 is tag 3, and -544304585 is tag 4, which is carried through a Chain2. The delegate
 * reference never changes, and withDelegate builds a new wrapper instead of altering this one.
 */
package app.session3;

import app.codec2.Chain2;
import app.codec2.Codec;
import app.codec2.Carrier;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.NodeList;
import app.codec2.Transport;

import java.util.Objects;

public final class DelegateWrapper implements Transport, Carrier
{
    @Override
    public final Carrier resolve(final JsonToken2 entry)
    {
        // Throws ClassCastException unless the entry is a Dispatcher2; the result is a new
        // wrapper, and this one is left unchanged.
        return withDelegate((Dispatcher2)entry);
    }

    @Override
    public final JsonToken2 handle()
    {
        // Casts the delegate itself, so this succeeds only when the delegate's runtime class also
        // implements JsonToken2.
        return (JsonToken2)getDelegate();
    }

    @Override
    public final void writeTo(final Codec codec)
    {
        final int count = (int)Dispatcher2.invoke(new Object[] {delegate}, 206574900, -206574866, System.identityHashCode(delegate));

        // With no elements, one call with 0 is made and the method returns early, so neither the
        // opening call below nor the closing call after the loop runs.
        if (count == 0)
        {
            Codec.dispatch(new Object[] {codec, 0}, 2027605755, -2027605748, 0);

            return;
        }

        Codec.dispatch(new Object[] {codec}, 1208310311, -1208310305, System.identityHashCode(codec));

        // Each element is written as a tag (1-4) followed by its payload.
        int index = 0;
        // Elements are visited from position 0 to count-1, so the written order follows the
        // delegate's own order.
        while (index < count)
        {
            final Cursor2 cursor = (Cursor2)Dispatcher2.invoke(new Object[] {delegate, index}, -476052109, 476052115, index);

            final int type = cursor.getType();

            switch (type)
            {
                case -544304585:
                {
                    final JsonToken2 token = (JsonToken2)Cursor2.invoke(new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor));
                    final NodeList list = (NodeList)JsonToken2.dispatch(new Object[] {token}, -1741918908, 1741918916, System.identityHashCode(token));

                    // When the list is null, this element writes neither a tag nor a payload.
                    if (list != null)
                    {
                        final long type0 = 4L;
                        Codec.dispatch(new Object[] {codec, type0}, -1172939656, 1172939670, System.identityHashCode(codec));

                        // The list is written through a Chain2 right after the tag, matching the
                        // Chain2 that readFrom uses for tag 4.
                        final Chain2 chain = new Chain2(list, new GetOperatorByNumberUseCase(Dispatcher2.TYPE_ENTRY));

                        chain.writeTo(codec);
                    }
                }
                break;

                case 1752981687:
                {
                    final long type0 = 3L;
                    Codec.dispatch(new Object[] {codec, type0}, -1172939656, 1172939670, System.identityHashCode(codec));

                    // Tags 3 and 2 use the same payload call with the cursor's token and the
                    // codec; only the tag tells the reader which type code to store the token
                    // under.
                    Dispatcher3.dispatch(new Object[] {(JsonToken2)Cursor2.invoke(new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363, (int)System.currentTimeMillis());
                }
                break;

                case 1770865346:
                {
                    final JsonToken2 token = (JsonToken2)Cursor2.invoke(new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor));
                    // The token's int value is widened to long and written after tag 1; for
                    // example, a value of 7 is written as the pair 1, 7.
                    final int value = (int)JsonToken2.dispatch(new Object[] {token}, 1668574130, -1668574118, System.identityHashCode(token));

                    final long type0 = 1L;
                    Codec.dispatch(new Object[] {codec, type0}, -1172939656, 1172939670, System.identityHashCode(codec));

                    Codec.dispatch(new Object[] {codec, (long)value}, -1172939656, 1172939670, System.identityHashCode(codec));
                }
                break;

                case 442064690:
                {
                    final long type0 = 2L;
                    Codec.dispatch(new Object[] {codec, type0}, -1172939656, 1172939670, System.identityHashCode(codec));

                    Dispatcher3.dispatch(new Object[] {(JsonToken2)Cursor2.invoke(new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363, (int)System.currentTimeMillis());
                }
                break;

                // Element types other than the four handled codes are passed over without writing
                // anything.
                default: break;
            }

            index++;
        }

        // Closes the sequence opened before the loop; it is reached only when count is non-zero.
        Codec.dispatch(new Object[] {codec}, -1564088360, 1564088362, System.identityHashCode(codec));
    }

    @Override
    public final void readFrom(final Codec codec)
    {
        final int count = ((Integer)Codec.dispatch(new Object[] {codec}, 815120687, -815120665, System.identityHashCode(codec))).intValue();
        int index = 0;

        // A negative count means the element count is not known up front; read until the end marker.
        while (count >= 0 ? (index < count) : !((boolean)Codec.dispatch(new Object[] {codec}, -1014706746, 1014706759, System.identityHashCode(codec))))
        {
            // The tag is read as a long and narrowed to int; values 1 to 4 mirror the tags that
            // writeTo emits.
            final int type = (int)((long)Codec.dispatch(new Object[] {codec}, 1223668793, -1223668793, System.identityHashCode(codec)));

            switch (type)
            {
                case 1:
                {
                    // Read as a long, narrowed to int, then widened back to long and stored under
                    // the same type code that writeTo reads tag 1 from.
                    final Integer val = (int)((long)Codec.dispatch(new Object[] {codec}, 1223668793, -1223668793, System.identityHashCode(codec)));
                    Dispatcher2.invoke(new Object[] {delegate, 1770865346, (long)val}, 711052233, -711052208, 1770865346);
                }
                break;

                case 2:
                {
                    final JsonToken2 destination = (JsonToken2)Dispatcher3.dispatch(new Object[] {codec}, -241019805, 241019823, (int)System.currentTimeMillis());
                    Dispatcher2.invoke(new Object[] {delegate, 442064690, destination}, 2116549048, -2116549025, 442064690);
                }
                break;

                case 3:
                {
                    final JsonToken2 string = (JsonToken2)Dispatcher3.dispatch(new Object[] {codec}, -241019805, 241019823, (int)System.currentTimeMillis());
                    Dispatcher2.invoke(new Object[] {delegate, 1752981687, string}, 2116549048, -2116549025, 1752981687);
                }
                break;

                case 4:
                {
                    // A new Chain2 over this delegate reads the tag 4 payload, matching the Chain2
                    // used on the write side.
                    openStream().readFrom(codec);
                }
                break;

                // An unknown tag is ignored but still advances index.
                default: break;
            }

            index++;
        }
    }

    public DelegateWrapper()
    {
        this.delegate = new Dispatcher2();
    }

    public DelegateWrapper(final Dispatcher2 delegate)
    {
        // Rejects null with NullPointerException, so delegate is never null in any instance.
        this.delegate = Objects.<Dispatcher2>requireNonNull(delegate);
    }

    public final DelegateWrapper withDelegate(final Dispatcher2 delegate)
    {
        return new DelegateWrapper(delegate);
    }

    @Override
    public final boolean equals(final Object object)
    {
        if (this == object)
            return true;

        // Requires exactly this class and compares delegates, which keeps equals consistent with
        // hashCode.
        return object != null && DelegateWrapper.class == object.getClass() && delegate.equals(((DelegateWrapper)object).delegate);
    }

    public final Chain2 openStream()
    {
        // Each call builds a new Chain2 over the delegate for type code -544304585; nothing is
        // cached.
        return new Chain2(delegate, -544304585, new GetOperatorByNumberUseCase(Dispatcher2.TYPE_ENTRY));
    }

    public final String getLabel()
    {
        // Looks up the value stored under the type code that readFrom fills from tag 3.
        return (String)Dispatcher2.invoke(new Object[] {delegate, 1752981687}, -113510719, 113510737, 1752981687);
    }

    public final JsonToken2 getHandle()
    {
        // Looks up the value stored under the type code that readFrom fills from tag 2.
        return (JsonToken2)Dispatcher2.invoke(new Object[] {delegate, 442064690}, -259198221, 259198234, 442064690);
    }

    public final Dispatcher2 getDelegate()
    {
        return delegate;
    }

    @Override
    public final int hashCode()
    {
        // Uses the delegate's hash, so wrappers that are equal by equals hash alike.
        return delegate.hashCode();
    }

    @Override
    public final String toString()
    {
        return delegate.toString();
    }

    /**
     * Public but final: the reference cannot be replaced, though callers can reach the delegate
     * directly.
     */
    public final Dispatcher2 delegate;
}
