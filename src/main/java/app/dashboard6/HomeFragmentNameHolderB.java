package app.dashboard6;

/**
 * Must hold the same key as HomeFragmentNameHolderA; keep both strings equal.
 */
public abstract class HomeFragmentNameHolderB {
    // Class name used as a key.
    public static String className = "ir.welvotra.android.dashboard.presentation.home.f";
}
