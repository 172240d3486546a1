package voipres;

import com.dorlerio.aspardproject.app.R;

/**
 * Art of the voice calls' notifications, by the names of the app's generated R.
 */
public final class DrawableIds {
    public static final int ic_voip_notification = R.drawable.ic_voip_notification;
    public static final int ic_voip_notification_call = R.drawable.ic_voip_notification_call;
    public static final int ic_voip_notification_decline = R.drawable.ic_voip_notification_decline;

    private DrawableIds() {
    }
}
