/*
 * Callback contract that hands one text message to a receiver per call.
 */
package app.callback;

public interface MessageSink {
   void onMessage(String message);
}
