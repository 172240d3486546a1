/*
 * Declares a test that decides whether an ApiListener matches.
 */
package app.domain;

public interface MessageFilter {
	boolean matches(ApiListener listener);
}
