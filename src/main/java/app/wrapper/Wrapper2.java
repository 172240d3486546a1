/*
 * Wraps a Dispatcher2 so that it can act as a Transport and a Node. Equality, hashing and string
 * form all defer to the wrapped value. readFrom reads a count and then one tagged entry after
 * another from a Codec, adding each entry to the wrapped dispatcher. writeTo walks the
 * dispatcher's cursors and writes a matching tag before each payload, so tags 1, 2 and 3
 * correspond one-to-one between the two methods. Every method also rewrites the static
 * lastCode/nextCode pair, reducing it modulo 128.
 */
package app.wrapper;

import app.codec2.ChannelAdapter;
import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.NodeList;
import app.codec2.Transport;

import java.util.Objects;

public final class Wrapper2 implements Transport, Node {
// Scrambling counters, updated by every method.
public static int lastCode;
/**
 * Static, so every instance reads and writes the same pair; nextCode starts at 1 and lastCode at
 * 0.
 */
public static int nextCode = 1;
/**
 * The only instance state. equals and hashCode use only this field, and toString returns only its
 * string.
 */
public final Dispatcher2 inner;

public Wrapper2(Dispatcher2 inner) {
// Null is rejected here, so later calls on inner never see null.
this.inner=Objects.requireNonNull(inner);
}

/**
 * The new wrapper ignores this instance's inner. The counter arithmetic reduces to (last + 63) %
 * 128; for example, last = 5 gives i = 5, then 58 + 10 = 68.
 */
public final Wrapper2 wrap(Dispatcher2 inner) {
Wrapper2 wrapper = new Wrapper2(inner);
int last = lastCode;
int i = last & 0x3f;
nextCode = (((last | 0x3f) & ~i) + (i << 1)) % 128;
return wrapper;
}

@Override
public final boolean equals(Object obj) {
int last = lastCode;
// Works out to last + 0x6c, and i1 is that value minus one, so i3 = (last + 107) % 128.
int i = ((last | 0x6c) << 1) - (last ^ 0x6c);
int i1 = ~i + (i << 1);
int i3 = i1 % 128;
nextCode = i3;
if (i1 % 2 == 0) {
throw null;
}
// An identity match returns true before any class or field check.
if (this == obj) {
int i4 = (last ^ 0xd | last & 0xd) << 1;
int i5 = -(~last & 0xd | last & ~0xd);
int i6 = (((i4 | i5) << 1) - (i4 ^ i5)) % 128;
nextCode = i6;
lastCode = ((i6 ^ 7) + ((i6 & 7) << 1)) % 128;
return true;
}
if (obj != null) {
int i4 = i3 & 0x5d;
int i5 = -(-(i3 ^ 0x5d | i4));
lastCode = (((i4 | i5) << 1) - (i4 ^ i5)) % 128;
Class<?> cls = obj.getClass();
// Only an object of exactly this class is compared, and then by inner.equals on both wrapped
// values; null and other classes fall through to false.
if (Wrapper2.class == cls) {
boolean equals = this.inner.equals(((Wrapper2) obj).inner);
int next = nextCode;
int i6 = next & 0x7b;
lastCode = (i6 - ~-(-(next ^ 0x7b | i6)) - 1) % 128;
return equals;
}
}
int last2 = lastCode;
int i4 = last2 & 0x1b;
int i5 = (last2 | 0x1b) & ~i4;
int i6 = -(-(i4 << 1));
int i7 = (i5 & i6) + (i5 | i6);
nextCode = i7 % 128;
if (i7 % 2 == 0) {
int i8 = 96 / 0;
}
return false;
}

public final ChannelAdapter open() {
// The constant 1489858883 is the same cursor type that writeTo encodes as tag 3, and readFrom's
// tag 3 reads through this adapter.
ChannelAdapter adapter = new ChannelAdapter(this.inner, 1489858883);
int next = nextCode;
// Reduces to next + 0x50, so lastCode becomes (next + 79) % 128.
int i = ((next | 0x50) << 1) - (next ^ 0x50);
lastCode = (~i + (i << 1)) % 128;
return adapter;
}

public final Dispatcher2 getInner() {
int next = nextCode;
int i = next ^ 0x5f;
// lastCode becomes (next + 95) % 128 and nextCode becomes lastCode + 5; with next = 1 that gives
// 96 and 101.
int i1 = lastCode = (((next & 0x5f | i) << 1) - i) % 128;
Dispatcher2 current = this.inner;
nextCode = (-2 - ~(i1 + 6)) % 128;
return current;
}

@Override
public final int hashCode() {
int next = nextCode;
// Both updates are plain additions: next + 111 here and next2 + 99 below.
lastCode = (((next | 0x6f) << 1) - (next ^ 0x6f)) % 128;
int hashCode = this.inner.hashCode();
int next2 = nextCode;
int i = ((next2 | 0x64) << 1) - (next2 ^ 0x64) - 1;
lastCode = i % 128;
if (i % 2 != 0) {
throw null;
}
return hashCode;
}

@Override
public final Node resolve(JsonToken2 token) {
int next = nextCode;
lastCode = ((next & ~0x5b | ~next & 0x5b) - ~((next & 0x5b) << 1) - 1) % 128;
// A token that is not a Dispatcher2 fails this cast. The result wraps the token itself, not this
// wrapper's inner.
Wrapper2 wrapper = wrap((Dispatcher2) token);
int last = lastCode;
// Equivalent to last + 47.
int i = (last & 0x2f) + (last | 0x2f);
nextCode = i % 128;
if (i % 2 == 0) {
throw null;
}
return wrapper;
}

@Override
public final String toString() {
// The values derived from the identity hash code feed only the comparison further down, never the
// returned text.
int identityHashCode = System.identityHashCode(this);
int i = ~identityHashCode;
int i1 = 0x5ee6fee9 & i;
int i3 = (i | 0x5ee6fee9) & ~i1;
int i4 = -(-((i3 & i1 | i3 ^ i1) * -369));
int i5 = 0xebeaac4 & i4;
int i6 = i4 ^ 0xebeaac4 | i5;
int i7 = ~identityHashCode;
int i8 = 0xf1df6376 ^ i7 | 0xf1df6376 & i7;
int i9 = (i8 | ~i8) & ~i8;
int i10 = ~i9 & 0x52c6fee9 | 0xad390116 & i9;
int i11 = i9 & 0x52c6fee9;
int i12 = (i5 & i6) + (i6 | i5) - ~((i11 & i10 | i10 ^ i11) * -369) - 1;
int i13 = ~(identityHashCode & 0xe209c89 | 0xe209c89 ^ identityHashCode);
int i14 = 0x50c66260 & i13;
int i15 = (i13 | 0x50c66260) & ~i14;
int i16 = i15 & i14 | i15 ^ i14;
int i17 = 0xf1df6376 ^ i7;
int i18 = i7 & 0xf1df6376;
int i19 = i18 & i17 | i17 ^ i18;
int i20 = i19 & 0x52c6fee9;
int i21 = (i19 | 0x52c6fee9) & ~i20;
int i22 = ~(i21 & i20 | i21 ^ i20);
int i23 = (i16 & i22 | i16 ^ i22) * 369;
int i24 = ((i12 ^ i23 | i12 & i23) << 1) - ~-(i23 & ~i12 | ~i23 & i12) - 1;
int identityHashCode1 = System.identityHashCode(this);
int i25 = ~identityHashCode1;
int i26 = 0x71145298 & i25;
int i27 = i26 | ~i26 & (0x71145298 | i25);
int i28 = ((i27 | ~i27) & ~i27) * 979;
int i29 = ~0x20885 & i28;
int i30 = i29 + (i28 ^ 0xfffdf77a | i29);
int i31 = -(-((0x39bb2106 ^ identityHashCode1 | 0x39bb2106 & identityHashCode1) * -979));
int i32 = (~i31 & i30 | ~i30 & i31) - ~-(-((i31 & i30) << 1)) - 1;
int i33 = 0x71145298 & identityHashCode1;
int i34 = (0x71145298 | identityHashCode1) & ~i33;
int i35 = i34 & i33 | i34 ^ i33;
int i36 = (i35 | ~i35) & ~i35;
int i37 = (identityHashCode1 | ~identityHashCode1) & i25;
int i38 = i37 ^ 0x39bb2106;
int i39 = i37 & 0x39bb2106;
int i40 = i39 & i38 | i38 ^ i39;
int i41 = (i40 | ~i40) & ~i40;
int i42 = -(-((i41 & i36 | i36 ^ i41) * 979));
int i43 = i32 & i42;
String s = this.inner.toString();
if (i24 <= i43 + (i42 ^ i32 | i43)) {
int i44 = 45 / 0;
}
int last = lastCode;
// nextCode = (last + 31) % 128.
nextCode = (((last | 0x1f) << 1) - (last ^ 0x1f)) % 128;
return s;
}

@Override
public final JsonToken2 handle() {
int last = lastCode;
int i = last & 0x41;
// Reduces to last + 65. getInner below then updates both counters again.
int i1 = ((last ^ 0x41 | i) << 1) - ~-((last | 0x41) & ~i) - 1;
nextCode = i1 % 128;
int i3 = i1 % 2;
Dispatcher2 current = getInner();
if (i3 == 0) {
int i4 = 77 / 0;
}
return current;
}

@Override
public final void readFrom(Codec codec) {
int next = nextCode;
int i = next & 0x13;
int i1 = -(-(next ^ 0x13 | i));
lastCode = ((i ^ i1) + ((i1 & i) << 1)) % 128;
// A negative count switches the loop to a mode without a fixed count, so it stops only when the
// codec's boolean call returns true.
int intValue = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec))).intValue();
int last = lastCode;
nextCode = ((last & 0x6d) + (last | 0x6d)) % 128;
int index = 0;
while (true) {
if (intValue >= 0) {
int last2 = lastCode;
int i4 = -2 - ~(((last2 | 0x7a) << 1) - (last2 ^ 0x7a));
nextCode = i4 % 128;
if (i4 % 2 == 0) {
throw null;
}
// With a non-negative count, exactly that many entries are read, and a count of 0 reads none.
if (index >= intValue) {
break;
}
nextCode = (((last2 | 0x7b) << 1) - (last2 ^ 0x7b)) % 128;
} else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
break;
}
// The tag is read as a long and narrowed to int. A tag other than 1, 2 or 3 consumes nothing
// further and only advances the index.
int tag = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec))).longValue();
int i5;
if (tag != 1) {
if (tag == 2) {
Object[] args = new Object[3];
args[0] = this.inner;
// Tag 2 stores the read token under type -1004478178, which writeTo encodes as 2L.
JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
args[1] = -1004478178;
args[2] = token;
JsonToken2 added = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -1004478178);
int last3 = lastCode;
nextCode = (((last3 | 0x7d) << 1) - (last3 ^ 0x7d)) % 128;
} else if (tag == 3) {
Object[] args = new Object[2];
// Tag 3 lets the adapter from open() read its own payload from the same codec.
ChannelAdapter adapter = open();
args[0] = adapter;
args[1] = codec;
ChannelAdapter.dispatch(args, 1374958610, -1374958610, System.identityHashCode(adapter));
int next2 = nextCode;
int i6 = next2 & 0x4f;
int i7 = next2 | 0x4f;
i5 = (i6 & i7) + (i7 | i6);
lastCode = i5 % 128;
}
} else {
Object[] args = new Object[3];
args[0] = this.inner;
JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
// Tag 1 pairs with type 1752981687, which writeTo encodes as 1L.
args[1] = 1752981687;
args[2] = token;
JsonToken2 added = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 1752981687);
int next2 = nextCode;
int i6 = next2 | 0x2b;
i5 = (i6 << 1) - (~(next2 & 0x2b) & i6);
lastCode = i5 % 128;
}
// Equals index + 1, because 2*(index & 1) + (index ^ 1) is a carry-based addition.
index = ((index & 1) << 1) + (index ^ 1);
int next3 = nextCode;
int i6 = next3 & 0x77;
int i7 = next3 ^ 0x77 | i6;
lastCode = (((i6 | i7) << 1) - (i7 ^ i6)) % 128;
}
int i4 = lastCode + 1;
nextCode = i4 % 128;
if (i4 % 2 == 0) {
throw null;
}
}

@Override
public final void writeTo(Codec codec) {
int last = lastCode;
int i = last | 0x37;
int i1 = i << 1;
int i3 = -(~(last & 0x37) & i);
int i4 = (i1 & i3) + (i3 | i1);
nextCode = i4 % 128;
if (i4 % 2 == 0) {
Object[] args = new Object[1];
args[0] = this.inner;
((Integer) Dispatcher2.dispatch(args, 206574900, -206574866, System.identityHashCode(this.inner))).intValue();
throw null;
}
Object[] args = new Object[1];
args[0] = this.inner;
// The dispatcher reports its size first. That size bounds the cursor loop and decides the empty
// case.
int intValue = ((Integer) Dispatcher2.dispatch(args, 206574900, -206574866, System.identityHashCode(this.inner))).intValue();
int index = 0;
if (intValue == 0) {
// An empty dispatcher gets a single call carrying 0 and returns at once, so the codec calls before
// and after the loop do not run.
Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
int last2 = lastCode;
int i6 = last2 & 5;
int i7 = last2 ^ 5 | i6;
nextCode = ((i6 & i7) + (i7 | i6)) % 128;
return;
}
// Opens the sequence of entries. It must come before the loop, and the call after the loop closes
// it.
Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
int next = nextCode;
int i6 = next & 0x39;
lastCode = (((next ^ 0x39 | i6) << 1) - ~-((next | 0x39) & ~i6) - 1) % 128;
while (index < intValue) {
// nextCode = lastCode + 21.
nextCode = (-2 - ~(lastCode + 22)) % 128;
Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[]{this.inner, index}, -476052109, 476052115, index);
int type = cursor.type();
int i7;
int i8;
int i9;
if (type != -1004478178) {
if (type != 1489858883) {
if (type == 1752981687) {
// The tag always precedes the payload so that readFrom can choose its branch before reading.
Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
(int) System.currentTimeMillis());
int next2 = nextCode;
int i10 = next2 & 0x19;
int i11 = (next2 | 0x19) & ~i10;
int i12 = -(-(i10 << 1));
lastCode = (((i11 | i12) << 1) - (i11 ^ i12)) % 128;
}
} else {
Object[] tokenArgs = new Object[1];
JsonToken2 token = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326, System.identityHashCode(cursor));
tokenArgs[0] = token;
NodeList list = (NodeList) JsonToken2.dispatch(tokenArgs, -1741918908, 1741918916, System.identityHashCode(token));
// A null list writes neither tag nor payload for this cursor. A cursor type outside the three
// codes is skipped the same way.
if (list != null) {
Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
Object[] adapterArgs = new Object[2];
ChannelAdapter adapter = new ChannelAdapter(list);
adapterArgs[0] = adapter;
adapterArgs[1] = codec;
ChannelAdapter.dispatch(adapterArgs, 332576966, -332576961, System.identityHashCode(adapter));
int last2 = lastCode;
i7 = (last2 ^ 0x3f | last2 & 0x3f) << 1;
i8 = ~last2 & 0x3f | last2 & ~0x3f;
i9 = -i8;
nextCode = (((i7 | i9) << 1) - (i9 ^ i7)) % 128;
}
}
} else {
Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326, System.identityHashCode(cursor)),
codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
int last2 = lastCode;
int i10 = last2 & 0x17;
i7 = (last2 ^ 0x17 | i10) << 1;
i8 = (last2 | 0x17) & ~i10;
i9 = -i8;
nextCode = (((i7 | i9) << 1) - (i9 ^ i7)) % 128;
}
// Increments index by one.
int i10 = index & 0x6a;
// Traced for index = 0: i11 = 106, i12 = 2 and i13 = -1, so index becomes (-1 << 1) - (2 ^ -1) =
// -2 + 3 = 1.
int i11 = i10 + (index ^ 0x6a | i10);
int i12 = i11 & ~0x68;
int i13 = -(-(i11 | 0xffffff97));
index = ((i12 | i13) << 1) - (i12 ^ i13);
int last2 = lastCode;
int i14 = (last2 & 0x22) + (last2 | 0x22);
nextCode = (~i14 + (i14 << 1)) % 128;
}
// Closes the sequence that was opened before the loop.
Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
// lastCode = (nextCode + 67) % 128.
int i7 = nextCode + 67;
lastCode = i7 % 128;
if (i7 % 2 != 0) {
throw null;
}
}

}
