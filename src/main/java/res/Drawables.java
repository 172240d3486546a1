package res;

import com.dorlerio.aspardproject.app.R;

/**
 * Drawable resources the message-and-reply page reads, by the names of the app's generated R.
 */
public final class Drawables {
    public static final int ic_message = R.drawable.ic_message;

    private Drawables() {
    }
}
