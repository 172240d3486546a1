package voipbase;

/**
 * Implemented by the activity component: sets a voice-call page's members when it attaches.
 */
public interface VoipFragmentInjector {
    void inject(VoipFragmentBase fragment);
}
