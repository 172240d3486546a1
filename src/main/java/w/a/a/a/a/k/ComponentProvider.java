package w.a.a.a.a.k;

/**
 * Holds the bill component over the running app's component; the app sets it as it starts
 * (EasyPaymentApp.onCreate).
 */
public final class ComponentProvider {

    private static ActivityComponent component;

    private ComponentProvider() {
    }

    public static synchronized ActivityComponent getComponent() {
        return component;
    }

    public static synchronized void setComponent(ActivityComponent activityComponent) {
        component = activityComponent;
    }
}
