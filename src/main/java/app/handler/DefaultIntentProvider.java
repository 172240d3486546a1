/*
 * Creates one static INSTANCE of this HandlerHolder subclass, which adds no members of its own.
 */
package app.handler;

public final class DefaultIntentProvider extends HandlerHolder {

    public static final DefaultIntentProvider INSTANCE = new DefaultIntentProvider();
}
