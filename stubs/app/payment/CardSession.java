// Stand-in for the contactless payment session of the CBPS HCE card SDK (see com.isc.cbps.CbpsSdk),
// which no registry serves. Only the members the app calls. One session answers the reader's
// commands for one card token during a tap. Without the SDK there are no card keys: every command
// gets the ISO 7816 status "conditions of use not satisfied" (69 85), the session reports no
// status (0: neither a completed payment nor a verification request) and no amount.
package app.payment;

public final class CardSession {

    private static final byte[] CONDITIONS_NOT_SATISFIED = {(byte) 0x69, (byte) 0x85};

    private final CardApi session;
    private final String tokenUniqueReference;

    public CardSession(CardApi session, String tokenUniqueReference) {
        this.session = session;
        this.tokenUniqueReference = tokenUniqueReference;
    }

    /** The response APDU to one command APDU. */
    public byte[] transceive(byte[] commandApdu) {
        return CONDITIONS_NOT_SATISFIED.clone();
    }

    /** 1 after a completed payment or balance query, 3 when the user must verify again. */
    public Integer getStatusCode() {
        return 0;
    }

    /** The amount of the completed transaction (0 for a balance query), or null. */
    public Long computeStamp() {
        return null;
    }

    public void close() {
    }
}
