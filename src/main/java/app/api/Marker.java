/*
 * Interface with no methods; HttpRequest implements it as a type tag.
 */
package app.api;

public interface Marker {
}
