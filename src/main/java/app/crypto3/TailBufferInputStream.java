/*
 * Passes on all of a wrapped stream's bytes except the last tailSize, which stay in tailBuffer for
 * getTailBuffer after the end. Each chunk read pulls fresh data, and drainTail then moves the
 * newest bytes of the caller's result into the front of tailBuffer, so the held bytes are always
 * the latest tailSize bytes seen, in stream order. tailLength counts the held bytes and endReached
 * ends all further reads. A chunk can yield zero caller bytes when all of it goes into the tail,
 * so read loops until it gets data or the end.
 */
package app.crypto3;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads the wrapped stream but keeps its last tailSize bytes out of the returned data.
public class TailBufferInputStream extends FilterInputStream {
   public final byte[] tailBuffer;

   public final int tailSize;

   // Number of bytes currently held in tailBuffer.
   public int tailLength;

   /**
    * Once set, read returns -1 without touching the source again.
    */
   public boolean endReached;

   public TailBufferInputStream(InputStream in, int tailSize) {
      super(in);
      this.tailBuffer = new byte[tailSize];
      this.tailSize = tailSize;
   }

   public boolean markSupported() {
      return false;
   }

   public int read() throws IOException {
      byte[] buffer = new byte[1];
      int bytesRead = this.read(buffer, 0, 1);

      // Loops because a chunk can return 0 when all the bytes it read went into the tail.
      while(bytesRead == 0) {
         bytesRead = this.read(buffer, 0, 1);
      }

      // The mask maps the signed byte into the range 0 to 255.
      return bytesRead == -1?-1:buffer[0] & 255;
   }

   public int read(byte[] buffer, int byteOffset, int count) throws IOException {
      if(this.endReached) {
         return -1;
      } else if(count == 0) {
         return 0;
      } else {
         int numRead = 0;

         // Example: tailSize 16, tailLength 16, count 4, and the source returns 0 bytes; all 4
         // copied bytes go back into the tail, readChunk returns 0, and the loop reads again.
         while(numRead == 0) {
            numRead = this.readChunk(buffer, byteOffset, count);
         }

         return numRead;
      }
   }

   public final int readChunk(byte[] buffer, int byteOffset, int count) throws IOException {
      int numRead;
      // The request is smaller than the held tail, so the caller is served from the front of the
      // tail and the source refills the space this frees.
      if(count < this.tailLength) {
         int remaining = this.tailLength - count;
         System.arraycopy(this.tailBuffer, 0, buffer, byteOffset, count);
         System.arraycopy(this.tailBuffer, count, this.tailBuffer, 0, remaining);
         // Fresh bytes are placed right after the bytes kept in the tail.
         numRead = this.in.read(this.tailBuffer, remaining, this.tailSize - remaining);
         if(numRead == -1) {
            // put the tail back as it was
            System.arraycopy(this.tailBuffer, 0, this.tailBuffer, count, remaining);
            System.arraycopy(buffer, byteOffset, this.tailBuffer, 0, count);
            // The tail is restored in full, so getTailBuffer still sees the last tailSize bytes
            // after the end.
            this.endReached = true;
            return -1;
         } else {
            return this.drainTail(buffer, count, numRead + remaining, byteOffset);
         }
      } else {
         // Leaves room at the front of buffer for the held tail bytes; count is at least
         // tailLength here, so they fit.
         numRead = this.in.read(buffer, byteOffset + this.tailLength, count - this.tailLength);
         if(numRead == -1) {
            this.endReached = true;
            return -1;
         }

         if(this.tailLength > 0) {
            System.arraycopy(this.tailBuffer, 0, buffer, byteOffset, this.tailLength);
         }

         int overallRead = this.tailLength + numRead;
         // Reads a fresh tail from the source after the caller's bytes.
         numRead = this.in.read(this.tailBuffer, 0, this.tailSize);
         if(numRead == -1) {
            this.endReached = true;
            // The end of the source counts as an empty fresh read, so drainTail still moves bytes
            // from buffer into the tail, and the next call returns -1.
            numRead = 0;
         }

         return this.drainTail(buffer, overallRead, numRead, byteOffset);
      }
   }

   public byte[] getTailBuffer() throws IOException {
      // Fewer held bytes means the source was shorter than tailSize.
      if(this.tailLength != this.tailSize) {
         throw new IOException("Not enough tail data");
      } else {
         return this.tailBuffer;
      }
   }

   // Refills the tail from the end of buffer; returns how many bytes of buffer remain for the caller.
   public final int drainTail(byte[] buffer, int numRead, int numTail, int byteOffset) {
      // Example: tailSize 16, numRead 100 and numTail 10 give remainingSpace 6, srcOffset 94 past
      // byteOffset and destOffset 6; the 10 tail bytes move to positions 6 to 15, buffer bytes 94
      // to 99 fill positions 0 to 5, tailLength becomes 16, and 94 is returned.
      int remainingSpace = this.tailSize - numTail;
      int srcOffset = Math.max(0, numRead - remainingSpace) + byteOffset;
      int destOffset = Math.min(remainingSpace, numRead);
      if(destOffset > 0) {
         if(numTail > 0) {
            System.arraycopy(this.tailBuffer, 0, this.tailBuffer, destOffset, numTail);
         }

         System.arraycopy(buffer, srcOffset, this.tailBuffer, 0, destOffset);
      }

      this.tailLength = destOffset + numTail;
      return srcOffset - byteOffset;
   }
}
