/*
 * Contract for adding, iterating over and clearing Refreshable objects.
 */
package app.domain;

import java.util.Iterator;

public interface RefreshableRegistry {
	boolean add(Refreshable refreshable);
	Iterator iterator();
	void clear();
}
