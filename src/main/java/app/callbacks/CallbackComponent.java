package app.callbacks;

/**
 * An entry point the app component (app.di.BaseActivity) implements; no code looks it up by this
 * name, so it asks for nothing.
 */
public interface CallbackComponent {
}
