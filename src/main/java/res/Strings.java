package res;

import com.dorlerio.aspardproject.app.R;

/**
 * String resources the message-and-reply page reads, by the names of the app's generated R.
 */
public final class Strings {
    public static final int help_message_box = R.string.help_message_box;
    public static final int help_message_box_body = R.string.help_message_box_body;
    public static final int ap_message_box_title = R.string.ap_message_box_title;

    private Strings() {
    }
}
