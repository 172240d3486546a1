package app.inject;

/**
 * Implemented by every class that owns a component (activities through LocalizedActivity, and the
 * hand-written Hilt fragment and service bases): W3() returns that component, built on first use.
 */
public interface c {
    Object W3();
}
