/*
 * Encrypts bytes written to it and forwards the ciphertext to a wrapped stream, then appends a tag
 * of tagLength bytes when finished. Input goes to the cipher in slices of at most blockSize bytes,
 * and each slice is encrypted into the reused encryptBuffer and written out at once. finish, which
 * close calls, runs once, writes the tag and destroys the cipher, and close then closes the
 * wrapped stream even if finish fails.
 */
package app.crypto3;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.OutputStream;

public class EncryptingOutputStream extends OutputStream {
   public final NativeGCMCipher cipher;
   public final OutputStream out;
   // Written after the encrypted data when the stream is finished.
   public final byte[] tag;
   public final byte[] encryptBuffer;
   // Largest number of plain bytes encrypted into encryptBuffer at once.
   public final int blockSize;
   public boolean finished = false;

   public EncryptingOutputStream(OutputStream out, NativeGCMCipher cipher, byte[] encryptBuffer, int tagLength) {
      this.out = out;
      this.cipher = cipher;
      this.tag = new byte[tagLength];
      // The cipher's block size is kept as extra room in encryptBuffer beyond each plain slice.
      int overhead = cipher.getCipherBlockSize();
      if(encryptBuffer == null) {
         // With the default buffer, blockSize comes out as 256.
         encryptBuffer = new byte[overhead + 256];
      }

      // At least one plain byte must fit; with an overhead of 16 the buffer needs 17 bytes, giving
      // a blockSize of 1.
      if(encryptBuffer.length < overhead + 1) {
         throw new IllegalArgumentException("encryptBuffer cannot be smaller than " + (overhead + 1) + "B");
      } else {
         this.blockSize = encryptBuffer.length - overhead;
         this.encryptBuffer = encryptBuffer;
      }
   }

   public void write(byte[] buffer) throws IOException {
      this.write(buffer, 0, buffer.length);
   }

   public void write(byte[] buffer, int byteOffset, int count) throws IOException {
      if(buffer.length < byteOffset + count) {
         throw new ArrayIndexOutOfBoundsException(byteOffset + count);
      }

      // Example: with blockSize 256 and count 600, there are 2 full slices and a tail of 88 bytes.
      int blocks = count / this.blockSize;
      int tail = count % this.blockSize;

      int written;
      // The loop counter counts slices, not bytes, and byteOffset moves on by one slice each pass.
      for(int bytesWritten = 0; bytesWritten < blocks; byteOffset += this.blockSize) {
         written = (int)this.cipher.update(buffer, byteOffset, this.blockSize, this.encryptBuffer, 0);
         // Only the count that update reports is written, which can differ from the slice length.
         this.out.write(this.encryptBuffer, 0, written);
         ++bytesWritten;
      }

      if(tail > 0) {
         written = (int)this.cipher.update(buffer, byteOffset, tail, this.encryptBuffer, 0);
         this.out.write(this.encryptBuffer, 0, written);
      }

   }

   public void write(int oneByte) throws IOException {
      // Allocates a new one-byte array on every call.
      byte[] singleByteBuffer = new byte[]{(byte)oneByte};
      this.write(singleByteBuffer, 0, 1);
   }

   public void flush() throws IOException {
      this.out.flush();
   }

   public void close() throws IOException {
      try {
         this.finish();
      } finally {
         this.out.close();
      }

   }

   // Lets the cipher fill the tag, writes it once, then releases the cipher.
   public final void finish() throws IOException {
      if(this.finished) {
         return;
      }

      // Set first so that a failure inside the block is not repeated by a later close.
      this.finished = true;

      try {
         // cipher.d receives the tag array and its length, and the whole array is then written
         // after the ciphertext.
         this.cipher.d(this.tag, this.tag.length);
         this.out.write(this.tag);
      } finally {
         this.cipher.destroy();
      }

   }
}
