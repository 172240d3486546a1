package app.resources11;

/**
 * Obtained from generatedComponent() in InjectableActivity and called once per activity.
 */
public interface ActivityInjector {
     void inject(BaseToolbarActivity instance);
}
