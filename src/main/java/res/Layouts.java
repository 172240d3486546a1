package res;

import com.dorlerio.aspardproject.app.R;

/**
 * Layout resources the message-and-reply page reads, by the names of the app's generated R.
 */
public final class Layouts {
    public static final int activity_message_and_reply = R.layout.activity_message_and_reply;

    private Layouts() {
    }
}
