// Stand-in for the CBPS HCE card SDK's (com.isc.cbps.CbpsSdk) "SDK version not supported" error, which
// no registry serves: thrown when the card server answers that this SDK version must be upgraded.
package app.payment;

public class CardReply extends RuntimeException {
    public CardReply() {
        super();
    }
}
