package app.feature.delta;

public abstract class GalraDorSecondaryClassNameHolder {
    /**
     * Same value as GalraDorClassNameHolder but a separate field; changing one leaves the
     * other.
     */
    public static String className = "xo.b0";
}
