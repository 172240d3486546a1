package res;

import com.dorlerio.aspardproject.app.R;

/**
 * Id resources the message-and-reply page reads, by the names of the app's generated R.
 */
public final class Ids {
    public static final int rdi_message = R.id.rdi_message;
    public static final int viewPager = R.id.viewPager;
    public static final int tabLayout = R.id.tabLayout;
    public static final int sgm_messages_type = R.id.sgm_messages_type;

    private Ids() {
    }
}
