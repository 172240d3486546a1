package tr.com.telriro.android.lock.di;

import com.cyvirel.app.App;

/**
 * Holds the lock feature's component, built on first use over the running app's component.
 */
public final class ComponentHolder {

    private static AppComponent appComponent;

    private ComponentHolder() {
    }

    public static synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = new LockComponent(App.getComponent(), App.getAppContext(), App.getComponent().getApiFactory());
        }
        return appComponent;
    }

    public static synchronized void setAppComponent(AppComponent component) {
        appComponent = component;
    }
}
