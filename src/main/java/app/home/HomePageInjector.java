package app.home;

/**
 * Sets the injected fields of a fragment. BaseHiltFragment calls it once per instance.
 */
public interface HomePageInjector {

    void injectInto(HomePageFragment fragment);
}
