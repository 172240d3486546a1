/*
 * Implementers report one int, the id of a string resource.
 */
package app.labels;

public interface LocalizedLabel {

    int getStringResourceId();
}
