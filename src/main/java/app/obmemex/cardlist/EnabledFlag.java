package app.obmemex.cardlist;

public abstract class EnabledFlag{
   
    /**
     * Constant true, so any branch on it always takes the enabled path.
     */
    public static boolean isEnabled() {
        return true;
    }
}
