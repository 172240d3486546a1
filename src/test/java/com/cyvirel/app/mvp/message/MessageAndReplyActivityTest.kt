package com.cyvirel.app.mvp.message

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.dorlerio.aspardproject.app.R
import core.kit.message.list.MessageDataSource
import ir.welvotra.android.core.message.data.local.entity.MessageBoxEntity
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The older message-and-reply page opens on its messages: the message box, newest first; a chosen
 * message deleted is marked removed in the box and leaves the list. Back leaves a selection first.
 */
@RunWith(RobolectricTestRunner::class)
class MessageAndReplyActivityTest {

    private fun keepMessage(id: String, text: String, createdAt: Long) {
        MessageDataSource(EasyPaymentApp.getInstance()).dao().create2(MessageBoxEntity().apply {
            messageId = id
            tagEn = "News"
            data = text
            this.createdAt = createdAt
            expireAt = Long.MAX_VALUE
        })
    }

    @Test
    fun listsTheBoxAndDeletesTheChosenMessage() {
        keepMessage("m1", "First message", 1000)
        keepMessage("m2", "Second message", 2000)
        keepMessage("m3", "Third message", 3000)

        val page = Robolectric.buildActivity(MessageAndReplyActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), MessageAndReplyActivity::class.java)).setup().get()
        runMainTasksUntil { (page.pagerAdapter.getFragment(1) as MessageFragment?)?.view != null }
        val messages = page.pagerAdapter.getFragment(1) as MessageFragment
        val list = messages.listView
        assertEquals(listOf("Third message", "Second message", "First message"),
            (0 until list.adapter.count).map { (list.adapter.getItem(it) as MessageBoxEntity).data })

        list.onItemLongClickListener.onItemLongClick(list, null, 1, 1L)
        assertEquals(View.VISIBLE, messages.tbBottom.visibility)
        messages.requireView().findViewById<View>(R.id.btn_remove_selected).performClick()
        ShadowLooper.idleMainLooper()
        val confirm = page.supportFragmentManager.fragments.filterIsInstance<AnnounceDialog>().single()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        confirm.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Third message", "First message"),
            (0 until list.adapter.count).map { (list.adapter.getItem(it) as MessageBoxEntity).data })
        assertEquals(View.GONE, messages.tbBottom.visibility)
        val second = MessageDataSource(EasyPaymentApp.getInstance()).dao().queryForAll().single { it.messageId == "m2" }
        assertTrue(second.isRemoved)
    }

    @Test
    fun backFirstLeavesTheSelectionThenClosesThePage() {
        keepMessage("m1", "First message", 1000)
        keepMessage("m2", "Second message", 2000)
        val page = Robolectric.buildActivity(MessageAndReplyActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), MessageAndReplyActivity::class.java)).setup().get()
        runMainTasksUntil { (page.pagerAdapter.getFragment(1) as MessageFragment?)?.view != null }
        val messages = page.pagerAdapter.getFragment(1) as MessageFragment
        messages.listView.onItemLongClickListener.onItemLongClick(messages.listView, null, 0, 0L)

        page.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(page.isFinishing)
        assertEquals(View.GONE, messages.tbBottom.visibility)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
