package app.common;

/**
 * Marks a failure value that stands for no answer (a time-out); callers match it by type.
 */
public interface Lookup {
}
