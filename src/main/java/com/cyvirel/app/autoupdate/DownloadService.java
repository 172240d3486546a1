/*
 * Downloads an update file on an IntentService worker thread into files/photos/autoUFN.apk,
 * resuming a partial file with an HTTP Range header. The static counter activeDownloads allows one
 * download at a time: onHandleIntent increments it and backs out if another download holds it,
 * while releaseDownloadSlot and retryDownload decrement it. The request is enqueued on the app's
 * shared OkHttp client and its result goes to DownloadCallback along with the intent's url,
 * filename and sha256 digest. addDownloadedVolume keeps a running byte total and last try time as
 * JSON in shared preferences.
 */
package com.cyvirel.app.autoupdate;

import android.app.IntentService;
import android.content.Intent;

import com.cyvirel.app.App;
import app.logging.AppLogger;
import com.cyvirel.app.models.AutoDownloadInfoModel;
import com.cyvirel.app.utils.Json;
import com.cyvirel.app.utils.SharedPreferenceUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadService extends IntentService
{
    /**
     * Used with the post-increment in retryDownload: calls made with retryCount 0, 1 and 2 restart
     * the download, and the fourth call (3 > 2) gives up.
     */
    private final int retryLimit = 2;
    int retryCount = 0;

    File downloadFile;
    public static AtomicInteger activeDownloads = new AtomicInteger();

    static void releaseDownloadSlot()
    {
        activeDownloads.decrementAndGet();
    }

    // Adds the downloaded volume to the stored download info and records the try time.
    static void addDownloadedVolume(long volume, long tryTime)
    {
        // With nothing stored yet, the default JSON starts the total and the try time at zero.
        AutoDownloadInfoModel model = Json.fromJson2(SharedPreferenceUtil.getStringWithDefault("auto_update_temp_file",
                "{\"downloadedFileLength\":0,\"lastTryTime\":0}"), AutoDownloadInfoModel.class);
        model.setDownloadedVolume(model.getDownloadedVolume() + volume);
        model.setLastTryTime(tryTime);
        SharedPreferenceUtil.setStringPreference("auto_update_temp_file", Json.getGson().toJson(model));
    }

    static void retryDownload(DownloadService service, Intent intent)
    {
        // Giving up releases the slot that onHandleIntent took, so a later intent can start a new
        // download.
        if (service.retryCount++ > service.retryLimit)
        {
            activeDownloads.decrementAndGet();
        }
        else
        {
            service.startDownload(intent);
        }
    }

    public DownloadService()
    {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        //Prevent multiple downloads!
        int downloads = activeDownloads.incrementAndGet();
        // A value above 1 means another download already holds the slot, and this call's own
        // increment is undone before returning.
        if (downloads > 1)
        {
            AppLogger.logInfo("download service is already running. block new download request.");
            releaseDownloadSlot();
            return;
        }

        startDownload(intent);
    }

    final void startDownload(final Intent intent){
        String url = intent.getStringExtra("url");
        String fileName = intent.getStringExtra("filename");
        String digest = intent.getStringExtra("sha256_digest");

        OkHttpClient client = App.getInstance().getNetworkManager().httpClient;
        // The file name is fixed and does not use the filename extra, so a resumed download always
        // continues the same file.
        File file = new File(new File(getFilesDir(), "photos"), "autoUFN" + ".apk");
        file.getParentFile().mkdirs();
        downloadFile = file;

        // A partially downloaded file is resumed with a Range header
        client.newCall(downloadFile.exists() && downloadFile.length() > 0
                ? new Request.Builder().url(url).method("GET", (RequestBody) null).header("Range", "bytes=" + downloadFile.length() + "-").build()
                : new Request.Builder().url(url).method("GET", (RequestBody) null).build())
                .enqueue(new DownloadCallback(this, intent, fileName, url, digest));
    }


}
