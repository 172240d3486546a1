/*
 * Private key holder whose bytes pass through fx.a_2.d when stored and again on every getKey call;
 * getEncoded simply delegates to getKey.
 */
package app.cipher;

public class PrivateKeyParams extends KeyParameters {
   public final byte[] key;

   public PrivateKeyParams(CipherSpec spec, byte[] key) {
      super(false, spec);
      this.key = fx.a_2.d(key);
   }

   public byte[] getEncoded() {
      return this.getKey();
   }

   public byte[] getKey() {
      return fx.a_2.d(this.key);
   }
}
