package app.inject;

/**
 * Unchecked cast used by the hand-written component bases to reach the concrete screen type.
 */
public final class e {
    private e() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(Object instance) {
        return (T) instance;
    }
}
