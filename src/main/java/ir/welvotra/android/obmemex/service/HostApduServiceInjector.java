package ir.welvotra.android.obmemex.service;

/**
 * Implemented by the service's component; Hilt_ObmemexHostApduService casts generatedComponent()
 * to this type to inject.
 */
public interface HostApduServiceInjector {
    void inject(ObmemexHostApduService service);
}
