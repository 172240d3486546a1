// Stand-in for the CBPS HCE card SDK's (com.isc.cbps.CbpsSdk) communication error, which no registry
// serves: thrown when the SDK's secure store or its exchange with the card server fails.
package app.payment;

public class CardReaderException extends RuntimeException {
    public CardReaderException() {
        super();
    }
}
