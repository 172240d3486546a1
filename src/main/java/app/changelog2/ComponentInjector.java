/*
 * Lets a generated component inject a ChangelogFragment. InjectedFragment calls it once per
 * instance.
 */
package app.changelog2;

public interface ComponentInjector {
    void injectFragment(ChangelogFragment fragment);
}
