/*
 * Stand-in for the liveness SDK's camera failure (ir/raldero's SDK internals are not in the tree
 * and not served).
 */
package o;

public class CameraException extends Exception {
    public CameraException(String message) {
        super(message);
    }
}
