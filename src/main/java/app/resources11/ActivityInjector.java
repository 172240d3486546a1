package app.resources11;

/**
 * Obtained from W3() in InjectableActivity and called once per activity.
 */
public interface ActivityInjector {
     void inject(BaseToolbarActivity instance);
}
