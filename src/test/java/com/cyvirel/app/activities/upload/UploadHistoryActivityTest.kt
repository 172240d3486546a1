package com.cyvirel.app.activities.upload

import android.widget.ListView
import android.widget.RadioGroup
import com.cyvirel.app.database.upload.UploadRecordDao
import com.cyvirel.app.models.upload.UploadHistory
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The upload history lists the stored uploads of the chosen media type, newest first: clips at
 * start, images once the image tab is picked.
 */
@RunWith(RobolectricTestRunner::class)
class UploadHistoryActivityTest {

    private fun upload(type: String, title: String, date: Long) = UploadHistory().apply {
        contentType = type; this.title = title; fileName = "$title.bin"; fileSize = 2048; uploadDate = date
    }

    @Test
    fun listsTheUploadsOfTheChosenType() {
        val dao = UploadRecordDao()
        dao.create(upload("1", "First clip", 1_000L))
        dao.create(upload("1", "Second clip", 2_000L))
        dao.create(upload("2", "Poster", 3_000L))

        val screen = Robolectric.buildActivity(UploadHistoryActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = screen.findViewById<ListView>(R.id.list_upload_history)
        assertEquals(listOf("Second clip", "First clip"),
            (0 until list.adapter.count).map { (list.adapter.getItem(it) as UploadHistory).title })
        assertEquals(2L, dao.countUploads("1"))

        screen.findViewById<RadioGroup>(R.id.sgm_media_type).check(R.id.rdi_image)
        assertEquals(listOf("Poster"),
            (0 until list.adapter.count).map { (list.adapter.getItem(it) as UploadHistory).title })
    }
}
