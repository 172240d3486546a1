/*
 * Runtime exception carrying an integer code; toString renders that code through CodeFormatter,
 * passing the code and the value 4.
 */
package app.crypto2;

public final class CodedException extends RuntimeException {
    public int code;

    public CodedException(int code) {
        this.code = code;
    }

    /**
     * Ignores its selector and hint arguments; args[0] must be a CodedException.
     */
    public static Object describeCode(Object[] args, int id1, int id2, int hint) {
        CodedException ex = (CodedException) args[0];
        int code = ex.code;
        return (String) CodeFormatter.format(new Object[]{Integer.valueOf(code), Integer.valueOf(4)}, 353324827, -353324825, code);
    }

    @Override
    public final String toString() {
        return (String) describeCode(new Object[]{this}, -458389535, 458389535, System.identityHashCode(this));
    }
}
