// Stand-in for the SMP session error of the CBPS HCE card SDK (see com.isc.cbps.CbpsSdk), which
// no registry serves.
package app.payment;

public class SmpException extends RuntimeException {
    public SmpException(String message) {
        super(message);
    }
}
