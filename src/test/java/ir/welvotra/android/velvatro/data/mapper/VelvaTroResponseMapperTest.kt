package ir.welvotra.android.velvatro.data.mapper

import ir.welvotra.android.velvatro.domain.model.VelvaTroSlideMediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The service intro (velvatro) read from the server's JSON and mapped for the intro screen. */
class VelvaTroResponseMapperTest {
    private fun intro(slideType: String) = """
        [{"id":7,"menu_id":3,"title":"Intro","expire_date":99,
          "slides":[{"id":"s1","type":"$slideType","title":"a","description":"b","data":"https://x/y.png"}],
          "action":{"title":"t","description":"d","icon":"i","label":"l","deeplink":"app://open"},
          "done":{"title":"ok"}}]
    """.trimIndent()

    @Test
    fun parsesAndMapsAnIntro() {
        val dtos = intro("IMAGE").parseVelvaTroItems()!!
        val item = dtos.single().toVelvaTroItem()!!
        assertEquals(7L, item.id)
        assertEquals("", item.webLink)
        assertEquals(VelvaTroSlideMediaType.IMAGE, item.slides.single().mediaType)
        assertEquals("app://open", item.deeplinkAction.deeplink)
        assertEquals("ok", item.doneAction.title)
    }

    @Test
    fun unknownSlideTypeDropsTheIntro() {
        // Media types are matched case-sensitively: "image" is unknown, so the whole intro is dropped.
        assertNull(intro("image").parseVelvaTroItems()!!.single().toVelvaTroItem())
    }
}
