package voipres;

import com.dorlerio.aspardproject.app.R;

/**
 * The voice calls' navigation graph (res/xml), by the name of the app's generated R.
 */
public final class NavGraphIds {
    public static final int voip_nav_graph = R.xml.voip_nav_graph;

    private NavGraphIds() {
    }
}
