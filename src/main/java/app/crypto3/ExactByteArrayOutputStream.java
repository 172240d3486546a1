package app.crypto3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ExactByteArrayOutputStream extends ByteArrayOutputStream {
   public ExactByteArrayOutputStream(int size) {
      super(size);
   }

   // Returns the internal buffer; it must have been filled exactly to its capacity.
   public byte[] getExactBuffer() throws IOException {
      // A grown or partly filled buffer fails here, since the caller gets the internal array
      // itself, not a copy.
      if(buf.length == count) {
         return buf;
      }
      throw new IOException("Size supplied is too small");
   }
}
