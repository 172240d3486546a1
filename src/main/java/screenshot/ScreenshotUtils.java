/*
 * Renders views into ARGB_8888 bitmaps. captureView sends a RecyclerView to captureRecyclerView,
 * which binds, measures and draws every adapter item offscreen, then stacks the items into one
 * tall bitmap. Any other view is drawn whole: if it has not been laid out, it is first measured to
 * the screen width, and a laid-out ScrollView is sized to its child. The margin helpers add extra
 * space around each item bitmap. A RecyclerView without an adapter yields null.
 */
package screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is responsible for taking screenshots of views.
 */
public abstract class ScreenshotUtils {
    /**
     * Only LinearLayout and RecyclerView layout params are read; any other type, or null params,
     * gives 0.
     */
    public static int getRightMargin(View view) {
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            return ((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin;
        } else if (view.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            return ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
        }
        return 0;
    }

    /**
     * Same rule as getRightMargin, applied to the top margin.
     */
    public static int getTopMargin(View view) {
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            return ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin;
        } else if (view.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            return ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
        }
        return 0;
    }

    public static Bitmap captureView(View view, Activity activity) {
        Bitmap viewBitmap;
        int height, width;
        if (view instanceof RecyclerView) {
            // For a RecyclerView the activity is not used; capture depends only on its adapter.
            return captureRecyclerView((RecyclerView) view);
        } else {
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                viewBitmap.eraseColor(Color.WHITE);
            }
            // should measure the view
            if (view.getHeight() <= 0) {
                // measure this view to the current device screen size
                if (activity != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Exact screen width with unbounded height: on a 1080-px-wide screen the view
                    // measures 1080 wide and as tall as its content needs. With a null activity
                    // nothing is measured, so the sizes from any earlier measure pass are used.
                    view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                }
                // Not laid out, so its height is still 0: the measured height is used. Measured
                // with an unbounded height, a ScrollView is as tall as its child's full content.
                height = view.getMeasuredHeight();
                width = view.getMeasuredWidth();
            } else {
                height = getContentHeight(view);
                // A laid-out view keeps its on-screen width, while a ScrollView's height becomes
                // its child's full height.
                width = view.getWidth();
            }
            // Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0.
            // Pixels the view does not draw stay transparent, because this bitmap is never filled
            // with white.
            viewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(viewBitmap);
            view.draw(canvas);
            return viewBitmap;
        }
    }

    public static int getContentHeight(View view) {
        // we should get content height for different types of views
        if (view == null) return 0;
        // A null view gives 0.
        if (view instanceof ScrollView) {
            // get sub view
            ScrollView scrollView = (ScrollView) view;
            // An empty ScrollView falls through and reports its own height.
            if (scrollView.getChildCount() > 0) {
                View child = scrollView.getChildAt(0);
                // The child's height is the full scrollable content, so a 600-px ScrollView
                // holding a 2400-px child gives 2400.
                return child.getHeight();
            }
        }
        return view.getHeight();
    }

    public static Bitmap captureRecyclerView(RecyclerView view) {
        final RecyclerView.Adapter adapter = view.getAdapter();
        // With no adapter, the method returns null.
        if (adapter != null) {
            final int itemCount = adapter.getItemCount();
            int height = 0;
            final Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            // LruCache without a sizeOf override counts every entry as 1, so this limit is an
            // entry count: a 256 MiB heap gives 262144 KB / 8 = 32768 items.
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < itemCount; i++) {
                // Each position gets a fresh holder that is bound directly, so items that are off
                // screen are drawn too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Layout gives the item view its bounds; before layout, draw would have no size to
                // paint into.
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                // Width adds twice the right margin and height adds twice the top margin: a
                // 1000x200 item with margins of 16 and 8 becomes 1032x216.
                Bitmap bitmap = Bitmap.createBitmap(holder.itemView.getMeasuredWidth() + getRightMargin(holder.itemView) * 2, holder.itemView.getMeasuredHeight() + getTopMargin(holder.itemView) * 2, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                Canvas bigCanvas = new Canvas(bitmap);
                holder.itemView.draw(bigCanvas);
                bitmapCache.put(String.valueOf(i), bitmap);
                // The running total of item heights, margins included, sets the height of the
                // combined bitmap; with zero items it stays 0, and createBitmap throws.
                iHeight += bitmap.getHeight();
            }

            // The width is the RecyclerView's measured width, so anything an item bitmap has
            // beyond that width is clipped on the right.
            Bitmap bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), iHeight, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);

            for (int i = 0; i < itemCount; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                if (bitmap != null) {
                    // Items are stacked at x 0, and each y offset is the sum of the heights drawn
                    // above it.
                    bigCanvas.drawBitmap(bitmap, 0f, height, paint);
                    height += bitmap.getHeight();
                    // Each item bitmap is freed once it has been copied; only the combined bitmap
                    // is returned.
                    bitmap.recycle();
                }
            }
            return bigBitmap;
        }
        return null;
    }
}
