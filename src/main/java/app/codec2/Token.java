/*
 * A token with an index and a name, plus a factory that builds tokens from a parent index.
 */
package app.codec2;

public interface Token
{
   public interface Factory
   {
      Token createToken(int parentIndex);

      Token createAltToken(int parentIndex);
   }

   int index();

   int name();
}
