package app.obneto;

import com.cyvirel.app.mvp.obneto.StandaloneObnetoActivity;

/**
 * Injection entry point for the standalone obneto activity.
 */
public interface StandaloneObnetoComponent {
    void inject(StandaloneObnetoActivity activity);
}
