package app.dashboard6;

/**
 * Must hold the same key as HomeFragmentNameHolderB; keep both strings equal.
 */
public abstract class HomeFragmentNameHolderA {
    // Class name used as a key.
    public static String className = "ir.welvotra.android.dashboard.presentation.home.f";
}
