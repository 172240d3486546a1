package app.common.android.core.base.di;

import app.di.AppComponent;
import com.cyvirel.app.App;

/** The app's component, as the pattern app lock reaches it. */
public final class ComponentHolder {

    private ComponentHolder() {
    }

    public static CoreComponent getComponent() {
        AppComponent component = App.getComponent();
        return component::appLockComponent;
    }
}
