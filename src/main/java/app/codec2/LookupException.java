/*
 * LookupException is an unchecked exception carrying an int code. Its `toString` joins the class
 * name, text produced by `decode`, the code and a closing parenthesis. `decode` gets a char buffer
 * from `CipherState.prepare`, then rewrites every character after the first four. It does this
 * through two reflectively invoked methods fetched by `MethodCache`, and stores the resulting
 * string in the caller's array. The static counters are shared and kept modulo 128.
 */
package app.codec2;

import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.cipher.engine.CipherState;

import java.lang.reflect.Method;

import loader.MethodCache;

public final class LookupException extends RuntimeException
{
   /**
    * Static and mutable. It is XORed with a constant for `prepare` and passed unchanged to every
    * per-character call, so changing it changes all decoded text.
    */
   public static long keySeed = 8351763241554964490L;
   public static int printCounter;
   public static int printState = 1;
   public static int decodeCounter;
   public static int decodeState = 1;

   public int code;

   public LookupException(int code)
   {
      this.code = code;
   }

   /**
    * The generic cast is erased, so any Throwable, checked or not, propagates unchanged and
    * unwrapped. Callers write `throw rethrow(th)` so the compiler sees a throw.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T
   {
      throw (T) exception;
   }

   /**
    * The result is written to `result[0]`, so the caller must pass an array of length at least 1.
    */
   public static void decode(String string, int key, Object[] result)
   {
      try
      {
         int step;

         int position;

         int offset;

         long v1;

         long v2;

         long v3;

         char value;

         Object method;

         char[] chars;

         char[] buffer;

         CipherState cipherState;

         step = decodeState + 121;

         decodeCounter = step % 128;

         if (step % 2 != 0)
         {
            int crash = 71 / 0;
         }

         // A null string passes a null array on to `prepare`.
         chars = string == null ? null : string.toCharArray();

         cipherState = new CipherState();

         buffer = CipherState.prepare(keySeed ^ 0x6F101D94EF99AFD7L, chars, key);

         cipherState.position = 4;

         // For each position from 4 onward, the stored value is a method result on
         // `buffer[position] ^ buffer[position % 4]`, the offset `position - 4`, and `keySeed`.
         // For example, position 6 mixes with slot 2 at offset 2.
         while (cipherState.position < buffer.length)
         {
            position = cipherState.position;

            offset = cipherState.offset = position - 4;

            v1 = buffer[position] ^ buffer[position % 4];

            v2 = offset;

            v3 = keySeed;

            try
            {
               method = MethodCache.cached(-950083369);

               if (method == null)
               {
                  float scale;

                  method = MethodCache.load(Long.signum(SystemClock.elapsedRealtime()) - 1, (char) (14168 - Long.signum(ViewConfiguration.getZoomControlsTimeout())), ((scale = TypedValue.complexToFloat(0)) > 0.0F ? 1 : scale == 0.0F ? 0 : -1) + 16, -1596536886, false, "m", new Class[]{long.class, long.class, long.class});
               }

               value = (Character) ((Method) method).invoke(null, v1, v2, v3);
            }
            catch (Throwable th)
            {
               // Reflective invocation wraps thrown exceptions, so the cause is rethrown when
               // present to surface the original error.
               Throwable cause = th.getCause();

               if (cause != null) throw cause;

               throw th;
            }

            buffer[position] = value;

            try
            {
               method = MethodCache.cached(402613615);

               if (method == null)
               {
                  // The loop depends on this call to advance `cipherState.position`; nothing else
                  // inside the loop changes it.
                  method = MethodCache.load(1 - Long.signum(SystemClock.uptimeMillis()), (char) (14167 - View.resolveSizeAndState(0, 0, 0)), Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 15, 1886863986, false, "o", new Class[]{Object.class, Object.class});
               }

               ((Method) method).invoke(null, cipherState, cipherState);
            }
            catch (Throwable th)
            {
               Throwable cause = th.getCause();

               if (cause != null) throw cause;

               throw th;
            }

            decodeCounter = (decodeState + 65) % 128;
         }

         // The first four slots are left out of the text.
         String text = new String(buffer, 4, buffer.length - 4);

         decodeState = (decodeCounter + 105) % 128;

         result[0] = text;
      }
      catch (Throwable th)
      {
         throw rethrow(th);
      }
   }

   @Override
   public final String toString()
   {
      StringBuilder builder = new StringBuilder().append(LookupException.class.getName());

      Object[] decoded = new Object[1];

      decode("zR\ua563\u4bea\u2da0", 1 - (ViewConfiguration.getJumpTapTimeout() >> 16), decoded);

      // The decoded text is interned before the code and `)` are appended.
      String text = builder.append(((String) decoded[0]).intern()).append(code).append(')').toString();

      printState = (printCounter + 119) % 128;

      return text;
   }
}
