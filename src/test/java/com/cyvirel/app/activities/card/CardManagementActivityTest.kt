package com.cyvirel.app.activities.card

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.cardmanagement.DestCardFragment
import app.cardmanagement.SourceCardFragment
import app.resources3.ResourceIds
import com.cyvirel.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The card management job (-1031, the older home's side-menu entry): it opens on the saved (source)
 * cards page, or on the destination cards page when the menu's args name section 2, and its tabs
 * move the pager.
 */
@RunWith(RobolectricTestRunner::class)
class CardManagementActivityTest {

    @Suppress("UNCHECKED_CAST")
    private fun open(extras: Intent.() -> Unit = {}): Activity {
        val target = App.getComponent().resolveClass(-1031) as Class<Activity>
        val intent = Intent(ApplicationProvider.getApplicationContext(), target).apply(extras)
        val screen = Robolectric.buildActivity(target, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return screen
    }

    private fun pages(screen: Activity): List<Fragment> =
        (screen as CardManagementActivity).supportFragmentManager.fragments

    @Test
    fun opensOnTheSourceCardsAndTheTabMovesToDestinations() {
        val screen = open() as CardManagementActivity
        val pager = screen.findViewById<ViewPager2>(ResourceIds.vpPager)
        assertEquals(0, pager.currentItem)
        assertNotNull(pages(screen).filterIsInstance<SourceCardFragment>().singleOrNull()?.view)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        screen.findViewById<View>(ResourceIds.tv_dest_cards).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, pager.currentItem)
        assertNull(screen.findViewById<View>(ResourceIds.tv_source_cards).background)
    }

    @Test
    fun sectionTwoOpensOnTheDestinationCards() {
        val screen = open { putExtra("section_id", 2) } as CardManagementActivity
        assertEquals(1, screen.findViewById<ViewPager2>(ResourceIds.vpPager).currentItem)
        assertNotNull(pages(screen).filterIsInstance<DestCardFragment>().singleOrNull()?.view)
    }

    @Test
    fun aSavedCardIsListedWithItsNumberInGroups() {
        (App.getComponent() as app.di.AppComponent).getCardRepository()
            .saveCard(ir.welvotra.android.appayment.core.entity.UserCard.fromCardNo("6037991234567890"))
        val screen = open() as CardManagementActivity
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(ResourceIds.rv_source_cards)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("6037-9912-3456-7890",
            row.findViewById<android.widget.TextView>(ResourceIds.tv_card_number).text.toString())
    }
}
