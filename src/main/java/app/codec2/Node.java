/*
 * A node that resolves a token into another node and exposes its handled value.
 */
package app.codec2;

public interface Node<T extends Node<T, J>, J extends JsonToken2> extends Transport
{
   Node resolve(JsonToken2 jsonToken);

   @Override
   JsonToken2 handle();
}
