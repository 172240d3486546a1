package dialogmodel;

import android.content.Context;

/**
 * What a message dialog of the older pages shows: its kind and its text.
 */
public final class DialogContent {
    public final Context context;
    public final int type;
    public final String message;

    public DialogContent(Context context, int type, String message) {
        this.context = context;
        this.type = type;
        this.message = message;
    }
}
