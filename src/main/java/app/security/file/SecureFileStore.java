package app.security.file;

import java.io.File;

import app.enroll.EnrollCallback;
import signing.PdfSignCallback;
import signing.TextSignCallback;

/*
 * Store that loads files and keys and reports results to callbacks.
 */
public interface SecureFileStore {
    boolean isEmpty();

    boolean isLoaded();

    /**
     * Results arrive through the callback, not a return value; setListener supplies the enrollment
     * callback.
     */
    void loadFile(File file, PdfSignCallback callback);

    void loadKey(String serial, TextSignCallback callback);

    void setListener(EnrollCallback listener);
}
