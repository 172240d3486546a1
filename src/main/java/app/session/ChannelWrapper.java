/*
 * Adapts a Dispatcher2 to the Transport and Carrier roles. Typed setters store a name, label,
 * kind, code or text in the delegate under fixed integer tags. readFrom fills the delegate from a
 * Codec's numbered fields, and writeTo walks the delegate's entries and emits them back as
 * numbered fields. Kind and code travel on the wire as numeric indexes but are stored in the
 * delegate as the int returned by name(), so each direction converts through fromIndex or
 * fromName. Equality, hashing and text all come from the delegate, while every method also updates
 * two static counters shared by all instances.
 */
package app.session;

import app.codec2.Carrier;
import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Transport;
import app.state.Code;
import app.state.Stage;

import java.util.Objects;

/**
 * Final, and equals compares the exact runtime class, so only another ChannelWrapper can ever
 * compare equal to one.
 */
public final class ChannelWrapper implements Transport, Carrier {
   // Control-flow counters updated by every member.
   public static int flowState;
   /**
    * Both counters are static, so they are shared by every instance and thread; flowState starts
    * at 0 and flowCounter at 1.
    */
   public static int flowCounter = 1;
   /**
    * Set once in a constructor and never reassigned; every setter, readFrom, writeTo, handle and
    * the Object methods read through this one reference.
    */
   public final Dispatcher2 delegate;

   public ChannelWrapper() {
      // The no-argument form creates and owns a new Dispatcher2 rather than sharing one with any
      // other wrapper.
      delegate = new Dispatcher2();
   }

   public ChannelWrapper(Dispatcher2 delegate) {
      // Rejects null up front with a NullPointerException, because equals, hashCode, toString and
      // every setter dereference the delegate without checking it.
      Objects.requireNonNull(delegate);
      this.delegate = delegate;
   }

   /**
    * Builds a new wrapper around the given delegate. The receiver's own delegate is not involved,
    * so the result shares nothing with this instance except the static counters.
    */
   public final ChannelWrapper wrap(Dispatcher2 delegate) {
      ChannelWrapper wrapper = new ChannelWrapper(delegate);
      // Starting from the initial flowCounter of 1, next is 42 and flowState becomes 42.
      int next = flowCounter + 41;
      flowState = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return wrapper;
   }

   @Override
   public final boolean equals(Object other) {
      int state = flowState;
      int doubled = (state ^ 0x3d | state & 0x3d) << 1;
      int negated = -(state & ~0x3d | ~state & 0x3d);
      int counter = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
      flowCounter = counter;
      // An identity match returns true before any class or delegate comparison.
      if (this == other) {
         int next = (state ^ 4) + ((state & 4) << 1) - 1;
         flowCounter = next % 128;
         if (next % 2 == 0) {
            throw null;
         }
         return true;
      }
      // A null argument skips the class check and falls through to the false result.
      if (other != null) {
         counter += 107;
         flowState = counter % 128;
         if (counter % 2 != 0) {
            other.getClass();
            throw null;
         }
         Class<?> otherClass = other.getClass();
         // Exact class comparison, rather than instanceof, keeps equals symmetric; two wrappers
         // are then equal exactly when their delegates are equal.
         if (ChannelWrapper.class == otherClass) {
            boolean equal = delegate.equals(((ChannelWrapper) other).delegate);
            int current = flowCounter;
            flowState = (((current | 0x2d) << 1) - (current ^ 0x2d)) % 128;
            return equal;
         }
      }
      flowState = (flowCounter + 73) % 128;
      return false;
   }

   /**
    * Exposes the wrapped store itself, not a copy, so changes made through the returned object are
    * seen by this wrapper.
    */
   public final Dispatcher2 getDelegate() {
      int state = flowState;
      int next = ((state | 0x45) << 1) - (state ^ 0x45);
      flowCounter = next % 128;
      int parity = next % 2;
      Dispatcher2 current = this.delegate;
      if (parity == 0) {
         int trap = 8 / 0;
      }
      return current;
   }

   /**
    * Stores the name in the delegate under the same tag that readFrom pairs with field 1 and that
    * writeTo maps back to field 1.
    */
   public final void writeName(CharSequence name) {
      Integer tag = 120924872;
      int counter = flowCounter;
      int both = counter & 0x11;
      int either = (counter | 0x11) & ~both;
      int carry = both << 1;
      int next = (either & carry) + (either | carry);
      flowState = next % 128;
      if (next % 2 != 0) {
         JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{delegate, tag, name}, -1925167351, 1925167393, 120924872);
         throw null;
      }
      JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{delegate, tag, name}, -1925167351, 1925167393, 120924872);
   }

   @Override
   public final int hashCode() {
      int state = flowState;
      int doubled = (state ^ 0x61 | state & 0x61) << 1;
      int negated = -(~state & 0x61 | state & ~0x61);
      int next = ((doubled | negated) << 1) - (negated ^ doubled);
      flowCounter = next % 128;
      int parity = next % 2;
      Dispatcher2 current = this.delegate;
      if (parity == 0) {
         current.hashCode();
         throw null;
      }
      // The hash depends only on the delegate, which matches equals, since equals also compares
      // only the delegates.
      return current.hashCode();
   }

   @Override
   public final Carrier resolve(JsonToken2 token) {
      int counter = flowCounter;
      flowState = ((counter & 0x20) + (counter | 0x20) - 1) % 128;
      ChannelWrapper wrapper = wrap((Dispatcher2) token);
      int current = flowCounter;
      int both = current & 0x3f;
      int either = current ^ 0x3f | both;
      flowState = ((both ^ either) + ((either & both) << 1)) % 128;
      return wrapper;
   }

   /**
    * Stores the stage under the kind tag, the tag that writeTo turns into field 3.
    */
   public final void writeKind(Stage stage) {
      int counter = flowCounter;
      int next = (((counter ^ 0x71 | counter & 0x71) << 1) - ~-(~counter & 0x71 | counter & ~0x71) - 1) % 128;
      flowState = next;
      Dispatcher2 current = this.delegate;
      int value;
      // A null stage stores 0 instead of failing, so callers can clear or default the kind without
      // a check.
      if (stage == null) {
         int both = next & 0x73;
         int sum = both - ~-(-(next ^ 0x73 | both)) - 1;
         int wrapped = sum % 128;
         flowCounter = wrapped;
         value = 0;
         flowState = ((wrapped ^ 0x5e) + ((wrapped & 0x5e) << 1) - 1) % 128;
      } else {
         // name() yields an int here. That is the same form readFrom stores after Stage.fromIndex,
         // and writeTo turns it back with Stage.fromName.
         value = stage.name();
         int latest = flowCounter;
         int doubled = (latest ^ 0x2b | latest & 0x2b) << 1;
         int negated = -(~latest & 0x2b | latest & ~0x2b);
         flowState = ((doubled & negated) + (negated | doubled)) % 128;
      }
      // The same dispatch shape as writeCode; only the tag and value differ, so kind and code
      // entries are told apart by tag alone.
      JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{current, -1624715654, value}, -901054084, 901054088, -1624715654);
      int state = flowState;
      int after = (state ^ 0x4a) + ((state & 0x4a) << 1) - 1;
      flowCounter = after % 128;
      if (after % 2 == 0) {
         int trap = 3 / 0;
      }
   }

   /**
    * Stores the code under the code tag, the tag that writeTo turns into field 4.
    */
   public final void writeCode(Code code) {
      int counter = flowCounter;
      int either = counter & ~7 | ~counter & 7;
      int carry = -(-((counter & 7) << 1));
      int next = ((either & carry) + (carry | either)) % 128;
      flowState = next;
      Dispatcher2 current = this.delegate;
      int value;
      // As in writeKind, a null code is stored as 0 rather than rejected.
      if (code == null) {
         flowCounter = ((next & 2) + (next | 2) - 1) % 128;
         value = 0;
      } else {
         // The int from name() is the stored form; the wire form is index(), and writeTo converts
         // between the two with Code.fromName.
         value = code.name();
         flowState = (flowCounter + 7) % 128;
      }
      JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{current, -1700038032, value}, -901054084, 901054088, -1700038032);
      int latest = flowCounter;
      int both = latest & 0x2b;
      int merged = -(-(latest ^ 0x2b | both));
      int sum = (both & merged) + (merged | both);
      flowState = sum % 128;
      if (sum % 2 != 0) {
         throw null;
      }
   }

   /**
    * Stores the text under the tag that readFrom pairs with field 5 and writeTo maps back to field
    * 5.
    */
   public final void writeText(CharSequence text) {
      int state = flowState;
      int both = state & 0x1b;
      int either = state ^ 0x1b | both;
      flowCounter = ((both & either) + (either | both)) % 128;
      JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{delegate, 1412240707, text}, -1925167351, 1925167393, 1412240707);
      int counter = flowCounter;
      flowState = ((counter ^ 0x56) + ((counter & 0x56) << 1) - 1) % 128;
   }

   @Override
   public final String toString() {
      int counter = flowCounter;
      int both = counter & 0x55;
      int doubled = (counter ^ 0x55 | both) << 1;
      int negated = -((counter | 0x55) & ~both);
      flowState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
      // The text is whatever the delegate reports. The constructors reject a null delegate, so
      // this call has a non-null receiver.
      String text = delegate.toString();
      int state = flowState;
      int common = state & 0x3d;
      int next = ((state | 0x3d) & ~common) + (common << 1);
      flowCounter = next % 128;
      if (next % 2 == 0) {
         int trap = 9 / 0;
      }
      return text;
   }

   @Override
   public final JsonToken2 handle() {
      int counter = flowCounter;
      int next = (counter ^ 0x45) + ((counter & 0x45) << 1);
      flowState = next % 128;
      if (next % 2 != 0) {
         getDelegate();
         throw null;
      }
      return getDelegate();
   }

   // Field numbers: 1 name, 2 label, 3 kind, 4 code, 5 text.
   @Override
   public final void readFrom(Codec codec) {
      // These tags match the ones writeKind and writeCode use, so values read here land in the
      // same slots the setters fill.
      Integer kindTag = -1624715654;
      Integer codeTag = -1700038032;
      int state = flowState;
      int sum = (state & 0x12) + (state | 0x12);
      flowCounter = (~sum + (sum << 1)) % 128;
      // The first read from the codec gives the entry count. When it is zero or more, the loop
      // stops once index reaches it. When it is negative, the count is treated as unknown, and the
      // codec's Boolean check below decides when to stop.
      int count = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec)))
            .intValue();
      int counter = flowCounter;
      flowState = ((counter & 0x29) + (counter | 0x29)) % 128;
      int index = 0;
      while (true) {
         if (count >= 0) {
            int loopState = flowState;
            int loopSum = (loopState & 0x1d) + (loopState | 0x1d);
            flowCounter = loopSum % 128;
            if (loopSum % 2 == 0) {
               int trap = 32 / 0;
               if (index >= count) {
                  break;
               }
            } else if (index >= count) {
               break;
            }
            int common = loopState & 0x3f;
            flowCounter = (common + (loopState ^ 0x3f | common)) % 128;
         } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
            break;
         }
         // Each entry begins with its field number, read as a long and narrowed to int, so a
         // number outside int range wraps before the comparisons below.
         int field = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec)))
               .longValue();
         // Fields 1, 2 and 5 decode their value through Dispatcher3 and store it under the name,
         // label or text tag. Fields 3 and 4 read a long index. Any other field number reads
         // nothing further for that entry.
         if (field != 1) {
            if (field != 2) {
               if (field != 3) {
                  if (field != 4) {
                     if (field == 5) {
                        Object[] args = new Object[3];
                        args[0] = delegate;
                        // The field-5 value is decoded from the codec and stored under the text
                        // tag that writeText uses.
                        JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
                              (int) System.currentTimeMillis());
                        args[1] = 1412240707;
                        args[2] = value;
                        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 1412240707);
                        flowState = (flowCounter + 99) % 128;
                     }
                  } else {
                     // The code arrives as a long index. When fromIndex returns null, the field is
                     // dropped without storing anything, and the loop moves on.
                     Code code = Code.fromIndex((int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                           System.identityHashCode(codec))).longValue());
                     if (code != null) {
                        int current = flowState;
                        int either = current & ~0x2d | ~current & 0x2d;
                        int carry = (current & 0x2d) << 1;
                        int next = (either ^ carry) + ((carry & either) << 1);
                        flowCounter = next % 128;
                        if (next % 2 == 0) {
                           JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{delegate, codeTag, code.name()}, -901054084, 901054088,
                                 -1700038032);
                           int trap = 71 / 0;
                        } else {
                           // What is stored is code.name(), the same int that writeCode would
                           // store for this code.
                           JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{delegate, codeTag, code.name()}, -901054084, 901054088,
                                 -1700038032);
                        }
                        int after = flowState;
                        int merged = after | 0x33;
                        int doubled = merged << 1;
                        int negated = -(~(after & 0x33) & merged);
                        flowCounter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                     }
                  }
               } else {
                  // The kind arrives as a long index. As with field 4, a stage that fromIndex
                  // cannot produce is skipped silently.
                  Stage stage = Stage.fromIndex((int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                        System.identityHashCode(codec))).longValue());
                  if (stage != null) {
                     int current = flowCounter;
                     int next = ((current ^ 0x7b | current & 0x7b) << 1) - ~-(~current & 0x7b | current & ~0x7b) - 1;
                     flowState = next % 128;
                     if (next % 2 != 0) {
                        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{delegate, kindTag, stage.name()}, -901054084, 901054088,
                              -1624715654);
                        int trap = 33 / 0;
                     } else {
                        // What is stored is stage.name(), matching what writeKind stores for the
                        // same stage.
                        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{delegate, kindTag, stage.name()}, -901054084, 901054088,
                              -1624715654);
                     }
                     int after = flowState;
                     int common = after & 0x65;
                     flowCounter = (((after ^ 0x65 | common) << 1) - ((after | 0x65) & ~common)) % 128;
                  }
               }
            } else {
               Object[] args = new Object[3];
               args[0] = delegate;
               // The field-2 value is decoded the same way and stored under the label tag that
               // writeLabel uses.
               JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
               args[1] = 596787123;
               args[2] = value;
               JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 596787123);
               int current = flowCounter;
               int either = current ^ 0x2f;
               int carry = (current & 0x2f) << 1;
               flowState = (((either | carry) << 1) - (carry ^ either)) % 128;
            }
         } else {
            Object[] args = new Object[3];
            args[0] = delegate;
            // The field-1 value is stored under the name tag that writeName uses.
            JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
            args[1] = 120924872;
            args[2] = value;
            JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 120924872);
            int current = flowCounter;
            flowState = ((current & 0x41) - ~(current | 0x41) - 1) % 128;
         }
         // The steps through the final assignment add exactly one to index. Adding 72 and then
         // taking -2 - ~index gives index + 71. The masking with 0x45 and its complement
         // 0xffffffba then adds ~0x45, which is -70. For example, an index of 0 goes to 72, then
         // 71, and ends at 1.
         index += 72;
         int shifted = -2 - ~index;
         int low = shifted & ~0x45;
         int high = (shifted | 0xffffffba) & ~low;
         int carry = -(-(low << 1));
         index = ((high | carry) << 1) - (high ^ carry);
         int after = flowState;
         flowCounter = (((after ^ 0x73 | after & 0x73) << 1) - (~after & 0x73 | after & ~0x73)) % 128;
      }
      // Reached only through one of the two loop breaks, either the count being reached or the
      // codec's end check returning true.
      flowState = (flowCounter + 63) % 128;
   }

   @Override
   public final void writeTo(Codec codec) {
      // Field numbers for code and kind, boxed once because they are passed as Object arguments to
      // every write.
      Long codeField = 4L;
      Long kindField = 3L;
      int counter = flowCounter;
      int doubled = (counter ^ 1 | counter & 1) << 1;
      int negated = -(~counter & 1 | counter & ~1);
      flowState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
      Object[] sizeArgs = new Object[1];
      // The entry count comes from the delegate, and the cursor index below runs from 0 to size -
      // 1.
      int size = ((Integer) Dispatcher2.dispatch(sizeArgs, 206574900, -206574866, System.identityHashCode(sizeArgs[0] = delegate))).intValue();
      int index = 0;
      // An empty delegate gets a single codec call with argument 0 and an early return, which
      // skips both the call before the loop and the call after it.
      if (size == 0) {
         int state = flowState;
         flowCounter = ((state ^ 0x65) + ((state & 0x65) << 1)) % 128;
         Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
         int next = flowState + 107;
         flowCounter = next % 128;
         if (next % 2 == 0) {
            throw null;
         }
         return;
      }
      // Made once before any entry is written, and paired with the codec call after the loop.
      Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
      int current = flowCounter;
      flowState = (((current ^ 0x13 | current & 0x13) << 1) - ~-(~current & 0x13 | current & ~0x13) - 1) % 128;
      while (index < size) {
         int state = flowState;
         int common = state & 0x7d;
         int either = (state | 0x7d) & ~common;
         int carry = common << 1;
         int next = (either ^ carry) + ((either & carry) << 1);
         flowCounter = next % 128;
         if (next % 2 == 0) {
            ((Cursor2) Dispatcher2.dispatch(new Object[]{delegate, index}, -476052109, 476052115, index)).tag();
            throw null;
         }
         // Fetches the entry at this index as a Cursor2; its tag picks which field number, if any,
         // gets written.
         Cursor2 entry = (Cursor2) Dispatcher2.dispatch(new Object[]{delegate, index}, -476052109, 476052115, index);
         switch (entry.tag()) {
            // For the code tag, the stored int is read back and mapped with Code.fromName. Field 4
            // is written, followed by the code's index, which reverses readFrom's field-4 branch.
            // A stored int that fromName does not map writes nothing for the entry.
            case -1700038032:
               {
                  Object[] valueArgs = new Object[1];
                  Code code = Code.fromName(((Integer) JsonToken2.dispatch(valueArgs, 133283821, -133283820,
                        System.identityHashCode(valueArgs[0] = (JsonToken2) Cursor2.dispatch(new Object[]{entry}, 307689326, -307689326,
                        System.identityHashCode(entry))))).intValue());
                  if (code != null) {
                     int caseCounter = flowCounter;
                     int caseNext = ((caseCounter ^ 0x4d | caseCounter & 0x4d) << 1) - ~-(~caseCounter & 0x4d | caseCounter & ~0x4d) - 1;
                     flowState = caseNext % 128;
                     if (caseNext % 2 != 0) {
                        Codec.dispatch(new Object[]{codec, codeField}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Codec.dispatch(new Object[]{codec, (long) code.index()}, -1172939656, 1172939670,
                              System.identityHashCode(codec));
                        throw null;
                     }
                     Codec.dispatch(new Object[]{codec, codeField}, -1172939656, 1172939670, System.identityHashCode(codec));
                     Codec.dispatch(new Object[]{codec, (long) code.index()}, -1172939656, 1172939670,
                           System.identityHashCode(codec));
                     int caseState = flowState;
                     int caseCommon = caseState & 0x65;
                     flowCounter = (((caseState | 0x65) & ~caseCommon) - ~(caseCommon << 1) - 1) % 128;
                  }
                  break;
               }
            // The kind tag mirrors the code case. Stage.fromName recovers the stage, and field 3
            // is written followed by stage.index(), or nothing is written if no stage matches.
            case -1624715654:
               {
                  Object[] valueArgs = new Object[1];
                  Stage stage = Stage.fromName(((Integer) JsonToken2.dispatch(valueArgs, 133283821, -133283820,
                        System.identityHashCode(valueArgs[0] = (JsonToken2) Cursor2.dispatch(new Object[]{entry}, 307689326, -307689326,
                        System.identityHashCode(entry))))).intValue());
                  if (stage != null) {
                     int caseNext = flowState + 21;
                     flowCounter = caseNext % 128;
                     if (caseNext % 2 == 0) {
                        Codec.dispatch(new Object[]{codec, kindField}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Codec.dispatch(new Object[]{codec, (long) stage.index()}, -1172939656, 1172939670,
                              System.identityHashCode(codec));
                        throw null;
                     }
                     Codec.dispatch(new Object[]{codec, kindField}, -1172939656, 1172939670, System.identityHashCode(codec));
                     Codec.dispatch(new Object[]{codec, (long) stage.index()}, -1172939656, 1172939670,
                           System.identityHashCode(codec));
                  }
                  break;
               }
            // For the name tag, field number 1 is written, and Dispatcher3 then writes the entry's
            // token to the codec. This is the inverse of readFrom decoding the token for field 1.
            case 120924872:
               {
                  Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                  Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{entry}, 307689326, -307689326,
                        System.identityHashCode(entry)), codec}, 1204756384, -1204756363,
                        (int) System.currentTimeMillis());
                  int caseState = flowState;
                  flowCounter = ((caseState & 0x11) - ~-(-(caseState | 0x11)) - 1) % 128;
                  break;
               }
            // The label tag is written the same way, under field number 2.
            case 596787123:
               {
                  Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                  Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{entry}, 307689326, -307689326,
                        System.identityHashCode(entry)), codec}, 1204756384, -1204756363,
                        (int) System.currentTimeMillis());
                  int caseCounter = flowCounter;
                  int caseEither = caseCounter & ~0x35 | ~caseCounter & 0x35;
                  int caseCarry = -(-((caseCounter & 0x35) << 1));
                  flowState = ((caseEither ^ caseCarry) + ((caseCarry & caseEither) << 1)) % 128;
                  break;
               }
            // The text tag is written the same way, under field number 5.
            case 1412240707:
               {
                  Codec.dispatch(new Object[]{codec, 5L}, -1172939656, 1172939670, System.identityHashCode(codec));
                  Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{entry}, 307689326, -307689326,
                        System.identityHashCode(entry)), codec}, 1204756384, -1204756363,
                        (int) System.currentTimeMillis());
                  int caseState = flowState;
                  int caseMerged = caseState | 0x63;
                  flowCounter = ((caseMerged << 1) - ~-(~(caseState & 0x63) & caseMerged) - 1) % 128;
                  break;
               }
            // Entries with any other tag are skipped, so they are not carried through a writeTo
            // followed by a readFrom.
            default:
               break;
         }
         index++;
         int loopCounter = flowCounter;
         flowState = ((loopCounter ^ 0x47) + ((loopCounter & 0x47) << 1)) % 128;
      }
      // A closing codec call made after every entry has been visited; the empty case never reaches
      // it.
      Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
      int endState = flowState;
      flowCounter = ((endState & 0x71) + (endState | 0x71)) % 128;
   }

   /**
    * Stores the label under the tag that readFrom pairs with field 2 and writeTo maps back to
    * field 2.
    */
   public final void writeLabel(CharSequence label) {
      int state = flowState;
      flowCounter = (((state | 0x17) << 1) - (state ^ 0x17)) % 128;
      JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{delegate, 596787123, label}, -1925167351, 1925167393, 596787123);
      int counter = flowCounter;
      flowState = ((counter ^ 0x73) + ((counter & 0x73) << 1)) % 128;
   }
}
