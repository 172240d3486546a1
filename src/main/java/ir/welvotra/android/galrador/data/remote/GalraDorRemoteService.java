package ir.welvotra.android.galrador.data.remote;

import kotlin.coroutines.Continuation;

public interface GalraDorRemoteService {

    /**
     * Suspending call. The result may arrive later through the continuation.
     */
    Object inquirePackages(String mobileNumber, String operatorCode, Continuation continuation);

}
