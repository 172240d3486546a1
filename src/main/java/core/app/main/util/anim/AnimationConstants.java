package core.app.main.util.anim;

/** Length of the older pages' expand and collapse animations, in milliseconds. */
public final class AnimationConstants {
    public static final long DURATION = 300;

    private AnimationConstants() {
    }
}
