package app.resources11;

/**
 * Obtained from W3() in InjectableFragment and called once per fragment.
 */
public interface FragmentInjector {
     void inject(BaseFragment instance);
}
