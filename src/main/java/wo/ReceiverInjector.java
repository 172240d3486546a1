package wo;

/**
 * The app component's injector of the receivers on BaseReceiver.
 */
public interface ReceiverInjector {
    void injectReceiver(BaseReceiver receiver);
}
