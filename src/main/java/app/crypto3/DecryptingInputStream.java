/*
 * Decrypts a source stream in place through a GCM cipher while a TailBufferInputStream keeps the
 * final tagLength bytes of the source away from the caller. When the source runs out or the stream
 * is closed, finish passes those held bytes to the cipher once and destroys the cipher.
 * Single-byte reads and mark/reset are not supported, and skipping works by reading into a scratch
 * buffer.
 */
package app.crypto3;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends InputStream {
   public final NativeGCMCipher cipher;
   // Holds back the trailing bytes of the source so they never reach the caller.
   public final TailBufferInputStream tailReader;
   /**
    * Set by finish so that a second end-of-stream read, or a close after the end, does not repeat
    * it.
    */
   public boolean finished = false;

   public byte[] skipBuffer;

   public DecryptingInputStream(InputStream in, NativeGCMCipher cipher, int tagLength) {
      tailReader = new TailBufferInputStream(in, tagLength);
      this.cipher = cipher;
   }

   public int read() {
      throw new UnsupportedOperationException();
   }

   public int read(byte[] buffer) throws IOException {
      return this.read(buffer, 0, buffer.length);
   }

   public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
      // Rejects a range that runs past the end of buffer before any source byte is consumed.
      if(buffer.length < byteOffset + byteCount) {
         throw new ArrayIndexOutOfBoundsException(byteOffset + byteCount);
      }

      // Only payload bytes come back here, because tailReader withholds the last tagLength bytes.
      int readCount = this.tailReader.read(buffer, byteOffset, byteCount);
      if(readCount == -1) {
         // The end of the source triggers finish before -1 is reported, so the tail reaches the
         // cipher without a separate close.
         this.finish();
         return -1;
      }

      // Output goes to the same region as the input, so the caller's bytes are overwritten with
      // plaintext; the count from update is returned.
      return (int)this.cipher.update(buffer, byteOffset, readCount, buffer, byteOffset);
   }

   public long skip(long byteCount) throws IOException {
      long totalSkipped;
      int numRead;
      if(this.skipBuffer == null) {
         this.skipBuffer = new byte[256];
      }

      for(totalSkipped = 0L; byteCount > 0L; byteCount -= (long)numRead) {
         // Reads in chunks of at most 256 bytes; for example, skip(600) reads 256, 256 and then
         // 88.
         int toSkip = (int)Math.min(byteCount, 256L);
         numRead = this.read(this.skipBuffer, 0, toSkip);
         if(numRead < 0) {
            break;
         }

         totalSkipped += (long)numRead;
      }

      // Reports -1 instead of 0 when nothing could be skipped, for example at the end of the
      // stream.
      return totalSkipped == 0L?-1L:totalSkipped;
   }

   public int available() throws IOException {
      return this.tailReader.available();
   }

   public void close() throws IOException {
      try {
         // The finally closes the source even when finish throws.
         this.finish();
      } finally {
         this.tailReader.close();
      }

   }

   // Hands the held-back tail to the cipher once, then releases the cipher.
   public final void finish() throws IOException {
      if(this.finished) {
         return;
      }

      // Set before the cipher calls, so a failing call is not retried by a later close.
      this.finished = true;
      try {
         byte[] tail = this.tailReader.getTailBuffer();
         this.cipher.a(tail, tail.length);
      } finally {
         this.cipher.destroy();
      }

   }

   public boolean markSupported() {
      return false;
   }

   public void mark(int readLimit) {
      throw new UnsupportedOperationException();
   }

   public synchronized void reset() {
      throw new UnsupportedOperationException();
   }
}
