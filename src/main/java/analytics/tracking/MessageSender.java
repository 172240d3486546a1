/*
 * Single-method contract that accepts one string message to send.
 */
package analytics.tracking;

public interface MessageSender {
    void sendMessage(String value);
}
