/*
 * Stand-in for the liveness SDK's unsupported-device failure (ir/raldero's SDK internals are not in
 * the tree and not served).
 */
package exception;

public class UnsupportedDeviceException extends Exception {
    public UnsupportedDeviceException(String message) {
        super(message);
    }
}
