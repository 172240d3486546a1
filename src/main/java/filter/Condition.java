package filter;

/**
 * One test a row must pass to be kept by an in-memory query.
 */
public interface Condition {
    boolean test(Object row);
}
