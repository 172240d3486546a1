/*
 * Log storage that can be read back and emptied; Logger2.getBuffer finds it.
 */
package app.lifecycle;

public interface LogBuffer {
    void clear();

    CharSequence getContent();
}
