package voipbase;

/**
 * Implemented by the activity component: sets a voice-call screen's members before its page is built.
 */
public interface VoipActivityInjector {
    void inject(VoipActivityBase activity);
}
