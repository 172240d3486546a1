/*
 * Creates one static INSTANCE of this HandlerHolder subclass, which adds no members of its own.
 */
package app.handler;

public final class AlternateIntentProvider extends HandlerHolder {

    public static final AlternateIntentProvider INSTANCE = new AlternateIntentProvider();
}
