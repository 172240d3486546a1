/*
 * Public key holder; its bytes pass through fx.a_2.d when stored and again in getEncoded.
 */
package app.cipher;

public class PublicKeyParams extends KeyParameters {
   public byte[] key;

   public PublicKeyParams(CipherSpec spec, byte[] key) {
      super(true, spec);
      this.key = fx.a_2.d(key);
   }

   public byte[] getEncoded() {
      return fx.a_2.d(this.key);
   }
}
