package app.feature.delta;

public abstract class GalraDorListSecondaryHolder {
    /**
     * Same value as GalraDorListHolder but a separate field; changing one leaves the other.
     */
    public static String className = "xo.u0";
}
