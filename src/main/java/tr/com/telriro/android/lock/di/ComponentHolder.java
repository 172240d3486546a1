package tr.com.telriro.android.lock.di;

/**
 * Holds the lock feature's component over the running app's component; the app sets it as it starts
 * (EasyPaymentApp.onCreate).
 */
public final class ComponentHolder {

    private static AppComponent appComponent;

    private ComponentHolder() {
    }

    public static synchronized AppComponent getAppComponent() {
        return appComponent;
    }

    public static synchronized void setAppComponent(AppComponent component) {
        appComponent = component;
    }
}
