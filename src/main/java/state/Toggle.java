/*
 * Read and write access to a single boolean enabled state.
 */
package state;

public interface Toggle {
    boolean isEnabled();
    void setEnabled(boolean on);
}
