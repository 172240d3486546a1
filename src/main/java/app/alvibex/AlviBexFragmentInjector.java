package app.alvibex;

/**
 * AlviBexHiltFragment casts its component to this before injecting.
 */
public interface AlviBexFragmentInjector {
    void inject(DestinationAlviBexFragment fragment);
}
