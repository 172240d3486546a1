/*
 * Contract for adding, iterating over and clearing MessageListeners.
 */
package app.domain;

import java.util.Iterator;

public interface MessageListenerRegistry {
	boolean add(MessageListener filter);
	Iterator iterator();
	void clear();
}
