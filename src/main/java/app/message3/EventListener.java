/*
 * Plain, non-suspending callback that receives a MessageBuilder for each event.
 */
package app.message3;

import app.events.MessageBuilder;

public interface EventListener {
    void onEvent(MessageBuilder builder);
}
