package app.emv

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The contactless service names the card application on the terminal by setting tag 9F12 in the
 * FCI proprietary template of a successful SELECT response; a failed response is left alone.
 */
class PreferredNameCodecTest {

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    private val ppse = "2PAY.SYS.DDF01".toByteArray()

    @Test
    fun selectResponseGetsThePreferredName() {
        val response = bytes(0x6F, 0x1A, 0x84, 0x0E) + ppse +
                bytes(0xA5, 0x08, 0xBF, 0x0C, 0x05, 0x61, 0x03, 0x4F, 0x01, 0xAA, 0x90, 0x00)
        val expected = bytes(0x6F, 0x1F, 0x84, 0x0E) + ppse +
                bytes(0xA5, 0x0D, 0xBF, 0x0C, 0x05, 0x61, 0x03, 0x4F, 0x01, 0xAA, 0x9F, 0x12, 0x02) +
                "AP".toByteArray() + bytes(0x90, 0x00)

        assertArrayEquals(expected, PreferredNameCodec.setPreferredName(response, "AP"))
        assertNull(PreferredNameCodec.setPreferredName(bytes(0x6A, 0x82), "AP"))
    }
}
