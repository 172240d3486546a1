/*
 * Captures the five send-verification arguments when it is built. When apply is called with a
 * request object, it forwards them, together with that object, to
 * ReverificationDataSource.fillSendVerification.
 */
package app.reverification;

import api.request.RequestData;

import app.json.Applier;

import ir.welvotra.android.registration.reverification.data.entity.VerificationModeForSendToServer;

/**
 * Passes the captured send-verification values, together with the applied request data,
 * to {@link ReverificationDataSource}.
 */
public final class SendVerificationAction implements Applier {

    /**
     * The fields are final, so every apply call on one instance forwards the same values.
     */
    public final String identification;
    public final String sessionGId;
    public final VerificationModeForSendToServer verificationMode;
    public final String bankId;
    public final String fromCard;
    public SendVerificationAction(
            String identification,
            String sessionGId,
            VerificationModeForSendToServer verificationMode,
            String bankId,
            String fromCard
    ) {
        this.identification = identification;
        this.sessionGId = sessionGId;
        this.verificationMode = verificationMode;
        this.bankId = bankId;
        this.fromCard = fromCard;
    }

    @Override
    public final void apply(Object data) {
        // The cast means apply accepts only a RequestData; any other non-null argument throws
        // ClassCastException before the data source is reached.
        ReverificationDataSource.fillSendVerification(identification, sessionGId, verificationMode, bankId, fromCard, (RequestData) data);
    }
}
