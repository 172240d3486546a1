/*
 * Sets a round count, a parameter count and a set of byte sizes and offsets from the type number,
 * then builds its CipherTables and CipherDerivedParams from the partly built object. Every size
 * field is final and computed once in the constructor, and the getters return these fields or
 * fixed constants.
 */
package app.cipher;

public class CipherParams {
   public final CipherDerivedParams derivedParams;
   public final int keySize;
   public final int keyOffset;
   public final int combinedSize;
   public final int headerLength;
   public final int maskValue;
   public final int totalSize;
   public final int parameterBytes;
   public final int parameterCount;
   public final int paddedTableSize;
   public final int scaledKeySize;
   public final int scaledTableSize;
   public final int roundBytes;
   public final int rounds;
   public final CipherTables tables;
   public final int tableOffset;
   public final int tableSize;
   public final int type;
   public final int version;

   public CipherParams(int type, int version) {
      this.version = version;
      this.type = type;
      int rounds;
      // Type 2 gives 10 rounds and 3 parameters, type 3 gives 8 and 4, and any other value,
      // including 0 or a negative, gives 6 and 6.
      if(type == 2) {
         rounds = 10;
         this.rounds = 10;
         this.parameterCount = 3;
      } else if(type == 3) {
         rounds = 8;
         this.rounds = 8;
         this.parameterCount = 4;
      } else {
         rounds = 6;
         this.rounds = 6;
         this.parameterCount = 6;
      }

      // Rounds times 32 bytes, so type 2 gives 10 * 256 / 8 = 320.
      this.roundBytes = rounds * 256 / 8;
      this.keySize = 416;
      // Scales linearly with type and is not clamped, so type 2 gives 832 and type 0 gives 0.
      int scaledKeySize = type * 416;
      this.scaledKeySize = scaledKeySize;
      this.tableSize = 320;
      int scaledTableSize = type * 320;
      this.scaledTableSize = scaledTableSize;
      int parameterCount = this.parameterCount;
      this.parameterBytes = parameterCount * 256 / 8;
      int paddedTableSize = scaledTableSize + 32;
      this.paddedTableSize = paddedTableSize;
      this.keyOffset = scaledKeySize;
      this.tableOffset = paddedTableSize;
      // For type 2: scaledTableSize 640, paddedTableSize 672, totalSize 64 + 672 + 832 = 1568, and
      // combinedSize 640 + 96 = 736.
      this.totalSize = 64 + paddedTableSize + scaledKeySize;
      this.combinedSize = scaledTableSize + this.parameterBytes;
      this.headerLength = 4;
      // Subtraction binds tighter than shift, so this is 1 << (9 - parameterCount): 3 parameters
      // give 260 - 64 = 196, 4 give 228, 6 give 252.
      this.maskValue = 260 - (1 << 9 - parameterCount);
      // These two come last because both receive this; CipherDerivedParams reads getTables(), so
      // swapping the lines would hand it a null tables reference.
      this.tables = new CipherTables(this);
      this.derivedParams = new CipherDerivedParams(this);
   }

   /**
    * Returns 10 whatever the type, equal to the type-2 round count.
    */
   public int getMaxRounds() {
      return 10;
   }

   public int getBlockBits() {
      return 256;
   }

   /**
    * Constant 32, independent of the keySize field, which is 416.
    */
   public int getKeyBits() {
      return 32;
   }

   public int getKeySize() {
      return this.keySize;
   }

   public int getParameterCount() {
      return this.parameterCount;
   }

   public CipherTables getTables() {
      return this.tables;
   }

   public int getType() {
      return this.type;
   }
}
