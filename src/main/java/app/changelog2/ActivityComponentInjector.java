/*
 * Lets a generated component inject a ChangelogSlideFragment. InjectedFragmentBase calls it once
 * per instance.
 */
package app.changelog2;

public interface ActivityComponentInjector {
    void injectActivity(ChangelogSlideFragment activity);
}
