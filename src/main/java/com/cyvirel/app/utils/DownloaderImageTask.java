/*
 * Downloads an image URL on a background thread, moves the fetched file to a storage path chosen
 * by image type, and on the UI thread shows it in an optional ImageView. A static set of active
 * URLs, guarded by synchronizing on the set itself, stops two tasks from fetching the same URL at
 * once. A URL stays in that set from its claim until success or a retry. A failure starts a fresh
 * task with retryCount lowered by one, until the count reaches zero.
 */
package com.cyvirel.app.utils;

import imageloader.ImageLoaderProvider;

import image.ImageRequest;

import debug.DebugLog;

import events.EventScheduler;

import di.AppComponent;

import imagedownload.ImageRequestManager;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;

import app.logging.AppLogger;
public class DownloaderImageTask extends AsyncTask<ImageView, String, String> {

    public enum ImageType {
        DASHBOARD, CARD, OTHER, PROMOTION, NEW_DASHBOARD
    }

    public WeakReference<Context> contextRef;
    /**
     * Starts as an empty reference, so viewRef.get() returns null when no ImageView was passed to
     * execute.
     */
    public WeakReference<ImageView> viewRef = new WeakReference<>(null);
    public ImageType imageType;
    public String url;
    public int retryCount = 0;
    public boolean canRetry;
    public ImageRequest imageRequest;
    /**
     * Shared by all tasks; every access below synchronizes on this set.
     */
    public static final HashSet<String> activeUrls = new HashSet<>();


    public DownloaderImageTask(Context context, String url, ImageType imageType, int retryCount) {
        initialize(context, url, imageType, retryCount);
    }

    /**
     * imageRequest is kept for the dashboard-type paths and the onImageSaved notification; the
     * URL-only constructor leaves it null.
     */
    public DownloaderImageTask(Context context, ImageRequest imageRequest, int retryCount) {
        initialize(context, imageRequest.getUrl(), imageRequest.getImageType(), retryCount);
        this.imageRequest = imageRequest;
    }

    @Override
    public String doInBackground(ImageView... params) {
        return downloadImage(params);
    }

    public String downloadImage(ImageView... params) {
        // A duplicate URL returns null with canRetry false, so onDownloadComplete neither retries
        // nor removes the URL, which still belongs to the task that claimed it.
        synchronized (activeUrls) {
            if (activeUrls.contains(url)) {
                //Prevent from fetching simultaneously!
                canRetry = false;
                return null;
            }
            activeUrls.add(url);
        }

        if (params != null && params.length > 0) {
            viewRef = new WeakReference<>(params[0]);
        }
        return saveToFile(url, imageType);
    }

    public final String saveToFile(String url, ImageType type) {
        String path = null;
        try {
            // The extension includes the dot, so ".../banner.png" gives ".png"; a URL with no dot
            // makes substring(-1) throw, and the catch below turns that into a null result.
            String ext = url.substring(url.lastIndexOf("."));

            File sourceFile;

            String destPath = null;
            switch (type) {
                case DASHBOARD:
                case PROMOTION:
                case NEW_DASHBOARD:
                    destPath = ImageStorage.getDashboardImagePath(imageRequest, ext);
                    break;
                case CARD:
                    destPath = ImageStorage.getPath("card_", "sourceCard");
                    break;
                default:
                    destPath = ImageStorage.getPath("other_", ImageStorage.getFileName(url));
                    break;
            }

            Context context = contextRef.get();
            // A collected context gives null, which onDownloadComplete treats as a failure and
            // retries, because canRetry is still true.
            if(context == null) return null;

            sourceFile = ImageRequestManager.with(context)
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

            File destFile = new File(destPath);
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }

            // A failed rename leaves path null, so the attempt counts as failed even though the
            // file was fetched.
            boolean result = sourceFile.renameTo(destFile);
            if (result) {
                path = destFile.getPath();
            }

            DebugLog.debug("Dashboard menu", "Download complete " + path);


        } catch (Throwable e) {
            DebugLog.error(e);
        }
        return path;
    }

    public final void initialize(Context context, String url, ImageType imageType, int retryCount) {
        this.retryCount = retryCount;
        this.contextRef = new WeakReference<>(context);
        this.imageType = imageType;
        this.url = url;
        this.canRetry = true;
    }

    @Override
    public void onPostExecute(String result) {
        onDownloadComplete(result);
    }

    public void onDownloadComplete(String result) {
        // Runs on the UI thread; display needs both the view and the context to still be
        // reachable.
        ImageView imageView = viewRef != null ? viewRef.get() : null;

        if (result != null) {
            try {
                if (imageView != null && contextRef.get() != null) {
                    ImageLoaderProvider.getInstance().display(contextRef.get(), result, imageView);
                }
                if (imageType == ImageType.DASHBOARD ||
                        imageType == ImageType.NEW_DASHBOARD ||
                        imageType == ImageType.PROMOTION) {
                    ImageStorage.onImageSaved(imageRequest);
                }

            } catch (Exception e) {
                AppLogger.logException(e);
            }
            // Only a successful download schedules an event for the URL and releases it from
            // activeUrls here.
            EventScheduler.getInstance().schedule(1000, url);
            synchronized (activeUrls) {
                activeUrls.remove(this.url);
            }
        } else {
            if (canRetry) {
                retryFetch();
            }
        }
    }

    public void retryFetch() {
        synchronized (activeUrls) {
            // The URL is released before the new task starts, so that task can claim it again.
            activeUrls.remove(this.url);
        }

        ImageView imageView = viewRef != null ? viewRef.get() : null;
        // With retryCount 2, the chain runs further tasks with counts 1 and 0, three attempts in
        // total; at 0 it stops.
        if (retryCount > 0) {
            DebugLog.debug("DownloaderImageTask", "Retry fetch icon:", retryCount);
            retryCount--;
            DownloaderImageTask task;
            if (imageRequest != null) {
                task =
                        new DownloaderImageTask(contextRef.get(), imageRequest, retryCount);
            } else {
                task =
                        new DownloaderImageTask(contextRef.get(), this.url, this.imageType, retryCount);
            }
            // The retry reuses the same weakly held view, possibly null, and the shared app
            // executor.
            task.executeOnExecutor(AppComponent.getInstance().getExecutor(), new ImageView[]{imageView});
        }
    }
}
