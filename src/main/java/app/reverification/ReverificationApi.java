/*
 * Declares three reverification calls in the Kotlin suspend convention. Each takes a Continuation
 * as its last argument and returns Object, and the call's result comes back through that
 * continuation.
 */
package app.reverification;

import ir.welvotra.android.registration.reverification.data.entity.VerificationModeForSendToServer;

import kotlin.coroutines.Continuation;

public interface ReverificationApi {

    Object sendVerification(
            String identification,
            String sessionGId,
            VerificationModeForSendToServer verificationMode,
            String bankId,
            String fromCard,
            Continuation $completion
    );

    Object checkVerification(
            String sessionGId,
            String identification,
            Continuation $completion
    );

    Object saveSession(
            long birthDay,
            String phone,
            int nationalIdType,
            Continuation $completion
    );
}
