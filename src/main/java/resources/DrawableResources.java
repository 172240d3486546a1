package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Art the older donation page's guide shows, by the names of the app's generated R.
 */
public final class DrawableResources {
    public static final int charity_help = R.drawable.charity_help;
    public static final int description_help = R.drawable.description_help;

    private DrawableResources() {
    }
}
