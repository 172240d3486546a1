package modules.app.core.activity;

/**
 * Marks the app's home screens: when one of them is the last activity of its task, back and
 * finish start the home activity in a fresh task instead of closing the app.
 */
public interface HomeActivity {
}
