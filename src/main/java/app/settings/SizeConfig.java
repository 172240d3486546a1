/*
 * Singleton ValueHolder subclass exposing a default size constant of 8.
 */
package app.settings;

import app.holder2.ValueHolder;

public final class SizeConfig extends ValueHolder {
    public static final int DEFAULT_SIZE = 8;
    public static final SizeConfig INSTANCE = new SizeConfig();
}
