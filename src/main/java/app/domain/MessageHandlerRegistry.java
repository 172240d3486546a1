/*
 * Contract for adding SuspendMessageHandlers and iterating over them.
 */
package app.domain;

import java.util.Iterator;

public interface MessageHandlerRegistry {
	boolean add(SuspendMessageHandler handler);
	Iterator iterator();
}
