/*
 * Holds values read from a CipherParams, plus sizes derived from its fixed 256-bit block width, so
 * callers can read them as public final fields.
 */
package app.cipher;

public class CipherDerivedParams {
   public final int blockSize;
   public final int doubledBlockSize;
   public final int type;
   public final int mask;
   public final CipherParams parameters;
   public final int quarterBlockSize;
   public final CipherTables tables;

   public CipherDerivedParams(CipherParams parameters) {
      this.parameters = parameters;
      this.type = parameters.getType();
      int blockSize = parameters.getBlockBits();
      this.blockSize = blockSize;
      this.doubledBlockSize = blockSize + blockSize;
      int quarterBlockSize = blockSize >> 2;
      this.quarterBlockSize = quarterBlockSize;
      // With the 256 block size, quarterBlockSize is 64, mask is 64 * 2 - 1 = 127, and
      // doubledBlockSize above is 512.
      this.mask = quarterBlockSize * 2 - 1;
      this.tables = parameters.getTables();
   }
}
