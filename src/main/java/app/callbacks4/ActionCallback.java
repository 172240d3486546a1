/*
 * A plain callback with no arguments and no result, invoked through apply.
 */
package app.callbacks4;

public interface ActionCallback {
    void apply();

}
