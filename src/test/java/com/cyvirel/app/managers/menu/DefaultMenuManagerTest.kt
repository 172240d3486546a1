package com.cyvirel.app.managers.menu

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The menu manager reads the server's service menu: pages with a banner and items, groups (type 0)
 * holding their children in "ed", and action items found by id or by action name.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultMenuManagerTest {

    private val json = """
        {"pages":[{"banner":{"banner_data":{"dp_link":"app://bills","lg":"b.png","id":7}},
          "mn":[
            {"id":1,"nm":"Bills","op":0,"ed":{"mn":[{"id":11,"nm":"Water","op":1,"ed":{"acnm":"water"}}]}},
            {"id":2,"nm":"Charge","op":4,"ed":{"acnm":"charge","iln":true}}
          ]}]}
    """.trimIndent()

    @Test
    fun loadsPagesAndFindsItems() {
        val manager = DefaultMenuManager()
        manager.loadPages(json)

        val pages = manager.pages()
        assertEquals(1, pages.size)
        assertEquals("app://bills", pages[0].banner?.deepLink)
        assertEquals(2, pages[0].items.size)

        assertEquals("Water", manager.findItemsById(11).single().name)
        assertEquals(2, manager.searchItems("CHARGE").single().id)
        assertEquals("Bills", manager.getItem(1)?.name)
        assertNull(manager.getItem(11))
    }
}
