package app.validation;

import android.content.Context;

import java.io.File;

/**
 * Outcome of checking one file against one constraint. An invalid result names the file it
 * rejected; the caller adds the constraint's own label after it.
 */
public class CardInfoResult {

    private final File file;
    private final boolean valid;

    public CardInfoResult(File file, boolean valid) {
        this.file = file;
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Empty for a valid result; otherwise the rejected file's name.
     */
    public String getMessage(Context context) {
        if (valid || file == null) {
            return "";
        }
        return file.getName();
    }
}
