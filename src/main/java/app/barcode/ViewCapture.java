/*
 * Renders views into bitmaps and writes bitmaps to files. captureView draws one view at its
 * laid-out size, or measures it first when it has no height. It hands RecyclerViews to
 * captureRecyclerView, which binds and draws every adapter item off-screen and stacks them into
 * one tall image. The margin and height helpers size these captures, and saveBitmap with its JPEG
 * wrapper stores the result, returning null on failure.
 */
package app.barcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.WorkerThread;
import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import app.logging.AppLogger;
import app.ui.extensions.WindowExtensionsKt;

public abstract class ViewCapture {
    public static Bitmap capture(View view) {
        return captureView(view, null);
    }

    public static Bitmap captureView(View view, Activity activity) {
        int width;
        int height;
        Bitmap bitmap;
        if (view instanceof RecyclerView) {
            return captureRecyclerView((RecyclerView) view);
        }
        // A view with no height is measured at the screen width with free height when an activity
        // is given. Without one, the last measured size is used, and a zero size makes
        // createBitmap throw.
        if (view.getHeight() <= 0) {
            if (activity != null) {
                view.measure(View.MeasureSpec.makeMeasureSpec(WindowExtensionsKt.getScreenSize(activity.getWindowManager()).getFirst(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        } else {
            width = view.getWidth();
            // For a ScrollView this is its first child's height, so the whole scrolled content is
            // captured.
            height = getViewHeight(view);
        }
        Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        background.eraseColor(-1);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Margins are read only from LinearLayout and RecyclerView layout params; any other params
     * give 0.
     */
    public static int getRightMargin(View view) {
        return view.getLayoutParams() instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin : view.getLayoutParams() instanceof RecyclerView.LayoutParams ? ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin : 0;
    }

    public static int getTopMargin(View view) {
        return view.getLayoutParams() instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin : view.getLayoutParams() instanceof RecyclerView.LayoutParams ? ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin : 0;
    }

    public static int getViewHeight(View view) {
        if (view == null) {
            return 0;
        }
        if (!(view instanceof ScrollView)) {
            return view.getHeight();
        }
        ScrollView scrollView = (ScrollView) view;
        return scrollView.getChildCount() > 0 ? scrollView.getChildAt(0).getHeight() : view.getHeight();
    }

    /**
     * Returns null without an adapter or when the items' total height is zero. Every position is
     * bound into a new holder, so bind logic runs for rows that are not on screen too.
     */
    public static Bitmap captureRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return null;
        }
        int itemCount = adapter.getItemCount();
        Paint paint = new Paint();
        // With no sizeOf override, each entry counts as one. The cache therefore holds up to
        // maxMemory/1024/8 bitmaps, e.g. 32768 for a 256 MB heap. Evicted items are skipped when
        // drawing.
        LruCache<String, Bitmap> lruCache = new LruCache<>(((int) (Runtime.getRuntime().maxMemory() / 1024)) / 8);
        int totalHeight = 0;
        for (int position = 0; position < itemCount; position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
            // Each item bitmap adds twice its right margin to the width and twice its top margin
            // to the height. These padded heights sum to the final height.
            Bitmap itemBitmap = Bitmap.createBitmap(holder.itemView.getMeasuredWidth() + (getRightMargin(holder.itemView) * 2), holder.itemView.getMeasuredHeight() + (getTopMargin(holder.itemView) * 2), Bitmap.Config.ARGB_8888);
            itemBitmap.eraseColor(-1);
            holder.itemView.draw(new Canvas(itemBitmap));
            lruCache.put(String.valueOf(position), itemBitmap);
            totalHeight += itemBitmap.getHeight();
        }
        if (totalHeight <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(-1);
        int top = 0;
        for (int position = 0; position < itemCount; position++) {
            Bitmap bitmap = lruCache.get(String.valueOf(position));
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0.0f, top, paint);
                top += bitmap.getHeight();
                // Item bitmaps are recycled once drawn, so the cache holds no usable bitmaps after
                // this loop.
                bitmap.recycle();
            }
        }
        return result;
    }

    @WorkerThread
    public static File saveBitmapAsJpeg(String dstPath, Bitmap bitmap) {
        return saveBitmap(dstPath, bitmap, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Writes the bitmap in the given format (quality 90 where the format uses it), as
     * saveBitmapAsJpeg does.
     */
    @WorkerThread
    public static File saveBitmap(String dstPath, Bitmap bitmap, Bitmap.CompressFormat format) {
        File file = new File(dstPath);
        // Missing parent folders are created. If that fails, the method returns null without
        // opening a stream.
        if (file.getParentFile() != null && !file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            return null;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(format, 90, fileOutputStream);
            fileOutputStream.flush();
            return file;
        } catch (Exception e) {
            AppLogger.logException(e);
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }
    }

}
