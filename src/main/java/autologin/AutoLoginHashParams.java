package autologin;

/**
 * Parameters of the card SDK's auto-login hash (ObmemexDataSource.setAutoLoginHash). No caller
 * reads or sets a field, so it carries none.
 */
public class AutoLoginHashParams {
}
