package com.cyvirel.app.autoupdate

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.utils.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn
import java.io.File
import java.security.MessageDigest

/**
 * The older update download (DownloadService, declared in the manifest): a partly downloaded file is
 * resumed with a Range request, the part is appended, the file matches the given sha256 and the stored
 * download info counts the appended volume; the download slot is free again afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    @Test
    fun partFileIsResumedAndChecked() {
        BackendStandIn.stop()
        BackendStandIn.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val whole = ByteArray(10 * 4096) { "app-v2.apk"[it % 10].code.toByte() }
        val file = File(File(app.filesDir, "photos"), "autoUFN.apk")
        file.parentFile!!.mkdirs()
        file.writeBytes(whole.copyOf(1000))
        val digest = MessageDigest.getInstance("SHA-256").digest(whole).joinToString("") { "%02x".format(it) }
        val intent = Intent(app, DownloadService::class.java)
            .putExtra("url", System.getProperty("app.server.url") + "download/app-v2.apk")
            .putExtra("filename", "app-v2.apk").putExtra("sha256_digest", digest)
        val service = Robolectric.buildService(DownloadService::class.java, intent).create().get()

        service.onHandleIntent(intent)
        repeat(200) { if (DownloadService.activeDownloads.get() > 0) Thread.sleep(25) }

        assertEquals(0, DownloadService.activeDownloads.get())
        assertTrue(file.readBytes().contentEquals(whole))
        val info = SharedPreferenceUtil.getStringWithDefault("auto_update_temp_file", "")
        assertTrue(info, info.contains("\"downloadedFileLength\":${whole.size - 1000}"))
    }

    @Test
    fun aRequestWhileDownloadingLeavesOnlyThatDownloadCounted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, DownloadService::class.java)
            .putExtra("url", "http://localhost/download/app-v2.apk")
            .putExtra("filename", "app-v2.apk").putExtra("sha256_digest", "00")
        val service = Robolectric.buildService(DownloadService::class.java, intent).create().get()
        // one download is under way
        DownloadService.activeDownloads.set(1)
        try {
            service.onHandleIntent(intent)

            assertEquals(1, DownloadService.activeDownloads.get())
        } finally {
            DownloadService.activeDownloads.set(0)
        }
    }
}
