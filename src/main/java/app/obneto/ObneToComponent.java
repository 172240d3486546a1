/*
 * Injection entry point that fills dependencies of the ObneToActivity.
 */
package app.obneto;

import com.cyvirel.app.mvp.obneto.ObneToActivity;

public interface ObneToComponent {
    void inject(ObneToActivity activity);
}
