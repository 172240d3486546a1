package voipbase;

/**
 * Implemented by the service component: sets a voice-call service's members before its onCreate.
 */
public interface VoipServiceInjector {
    void inject(VoipServiceBase service);
}
