/*
 * Base for key parameter objects that holds a CipherSpec; public keys pass true to the superclass
 * flag, private keys false.
 */
package app.cipher;

public abstract class KeyParameters extends ev.a_2 {
   public CipherSpec keyParameters;

   public KeyParameters(boolean flag, CipherSpec keyParameters) {
      super(flag);
      this.keyParameters = keyParameters;
   }

   public CipherSpec getKeyParameters() {
      return this.keyParameters;
   }
}
