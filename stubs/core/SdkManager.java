/*
 * Stand-in for the liveness SDK's manager (ir/raldero's SDK internals are not in the tree and not
 * served): the one instance that hands the liveness screen its recorder settings.
 */
package core;

public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    /** The recorder settings the liveness screen's recorder is made with. */
    public static final class RecorderConfig {
    }

    private final RecorderConfig recorderConfig = new RecorderConfig();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public RecorderConfig getRecorderConfig() {
        return recorderConfig;
    }
}
