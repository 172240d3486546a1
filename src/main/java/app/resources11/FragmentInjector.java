package app.resources11;

/**
 * Obtained from generatedComponent() in InjectableFragment and called once per fragment.
 */
public interface FragmentInjector {
     void inject(BaseFragment instance);
}
