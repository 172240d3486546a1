/*
 * Single-method contract for objects that can be told to refresh.
 */
package app.domain;

public interface Refreshable {
	void refresh();
}
