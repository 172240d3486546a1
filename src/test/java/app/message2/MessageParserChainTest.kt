package app.message2

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The parser chain turns a received message into its map, unwrapping type 103 messages. */
@RunWith(RobolectricTestRunner::class)
class MessageParserChainTest {
    private val chain = MessageParserChain(DeeplinkMessageParser(), JsonMessageParser(), DeeplinkMessageParser())

    @Test
    fun aMessageWhoseTypeIsNotANumberGivesNoResult() = runBlocking {
        assertNull(chain.send("""{"typ":"promo","data":{"id":"7"}}"""))
    }

    @Test
    fun wrapperMetadataDoesNotReachALaterMessage() = runBlocking {
        val inner = chain.send("""{"typ":"103","data":{"cta":{"typ":"1","mb":{"src":"inner"}}},"mb":{"src":"outer"}}""")
        assertEquals(mapOf("src" to "inner"), inner!!["mb"])
        val later = chain.send("""{"typ":"1","data":{"id":"8"}}""")
        assertFalse(later!!.containsKey("mb"))
    }
}
