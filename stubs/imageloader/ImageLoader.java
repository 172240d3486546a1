/*
 * Stand-in for the liveness SDK's image loader (ir/raldero's SDK internals are not in the tree and
 * not served): loads a drawable into an image view.
 */
package imageloader;

import android.content.Context;
import android.widget.ImageView;

public final class ImageLoader {
    private int resource;

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(int resource) {
        this.resource = resource;
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(resource);
    }
}
