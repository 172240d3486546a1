/*
 * A checked exception that carries only a message and no cause.
 */
package app.model;

public final class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
