/*
 * Injection contract that InternetPackageBaseDialog casts its component to, for a
 * GalraDorTabFragment.
 */
package app.feature.delta;

public interface GalraDorComponent {
     void inject(GalraDorTabFragment target);
}
