/*
 * Places a StandaloneObnetoPresenter into the obnetoPresenter field of an ObneToActivity.
 */
package app.obneto;

import com.cyvirel.app.mvp.obneto.ObneToActivity;

public abstract class ObneToInjector {
    public static void injectPresenter(ObneToActivity target, StandaloneObnetoPresenter presenter) {
        target.obnetoPresenter = presenter;
    }
}
