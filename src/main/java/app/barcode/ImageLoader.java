/*
 * Loads images into ImageViews through Coil via one shared instance. URL loads all funnel into
 * loadUrlWithOptions and the loadImageSimple extension. Drawable-resource loads go through
 * loadResourceInto, which uses either the loadResourceImage extension or a direct circle-cropped
 * Coil request. A call with a null context or view, or a null URL for URL loads, does nothing.
 */
package app.barcode;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.util2.ImageViewKt;
import coil.Coil;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

public class ImageLoader {
    
    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which happens on the
     * first getInstance call, and JVM class initialization runs that only once.
     */
    public abstract static class Holder {
        public static final ImageLoader INSTANCE = new ImageLoader();
        
        public static ImageLoader getInstance() {
            return INSTANCE;
        }
    }
    
    @NonNull
    public static ImageLoader getInstance() {
        return Holder.getInstance();
    }
    
    public void loadUrlWithOptions(Context context, String url, ImageView imageView, 
                                 @DrawableRes Integer placeholderResId, 
                                 boolean circular, boolean withAnimation) {
        // Null inputs return silently, so nothing is requested and whatever the view already shows
        // stays.
        if (context == null || url == null || imageView == null) return;
        
        ImageViewKt.loadImageSimple(imageView, url, placeholderResId, circular, withAnimation, false);
    }
    
    public void loadResource(Context context, @DrawableRes int resourceId, ImageView imageView) {
        loadResourceInto(context, resourceId, imageView, false);
    }
    
    public void loadResourceInto(Context context, @DrawableRes int resourceId, ImageView imageView, 
                               boolean circular) {
        if (context == null || imageView == null) return;
        
        if (circular) {
            // Loaded as loadResourceImage does (no memory cache, no fade), cropped to a circle.
            Coil.imageLoader(context).enqueue(new ImageRequest.Builder(context)
                    .data(resourceId)
                    .target(imageView)
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .transformations(new CircleCropTransformation())
                    .build());
        } else {
            ImageViewKt.loadResourceImage(imageView, resourceId, false);
        }
    }
    
    public void loadUrl(Context context, String url, ImageView imageView) {
        // No placeholder, no circle crop and no animation.
        loadUrlWithOptions(context, url, imageView, null, false, false);
    }
    
    public void loadUrlWithFlags(Context context, String url, ImageView imageView, 
                               boolean circular, boolean withAnimation) {
        loadUrlWithOptions(context, url, imageView, null, circular, withAnimation);
    }
}
