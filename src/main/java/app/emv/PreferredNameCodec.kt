package app.emv

import java.io.ByteArrayOutputStream

/**
 * Edits the EMV Application Preferred Name (tag 9F12), the name a terminal shows for the card
 * application: in the FCI proprietary template (6F, A5) of a SELECT response that the contactless
 * service answers, and in the application template (61) of a QR payment payload. Data it can't
 * read as BER-TLV, or that lacks the template, gives null, and callers keep their own bytes.
 */
object PreferredNameCodec {

    private const val TAG_PREFERRED_NAME = 0x9F12
    private const val TAG_FCI = 0x6F
    private const val TAG_FCI_PROPRIETARY = 0xA5
    private const val TAG_APPLICATION_TEMPLATE = 0x61

    /** A SELECT by name (INS A4, P1 04), the command that opens a payment application. */
    fun isSelectCommand(apdu: ByteArray?): Boolean =
        apdu != null && apdu.size >= 4 && apdu[1] == 0xA4.toByte() && apdu[2] == 0x04.toByte()

    /** A response ending in the status word 90 00. */
    fun isSuccessResponse(response: ByteArray?): Boolean =
        response != null && response.size >= 2 &&
                response[response.size - 2] == 0x90.toByte() && response[response.size - 1] == 0x00.toByte()

    /** The SELECT response with its preferred name set to [name], or null. */
    fun setPreferredName(response: ByteArray?, name: String): ByteArray? {
        if (response == null || !isSuccessResponse(response)) return null
        val body = response.copyOfRange(0, response.size - 2)
        val edited = edit(body, listOf(TAG_FCI, TAG_FCI_PROPRIETARY), name) ?: return null
        return edited + response.copyOfRange(response.size - 2, response.size)
    }

    /** The QR payload with its preferred name set to [name], or null. */
    fun applyPreferredName(payload: ByteArray, name: String): ByteArray? =
        edit(payload, listOf(TAG_APPLICATION_TEMPLATE), name)

    private class Tlv(val tag: Int, val tagBytes: ByteArray, val value: ByteArray)

    /** Sets the name inside every template found along [path]; null when none is found. */
    private fun edit(data: ByteArray, path: List<Int>, name: String): ByteArray? {
        val objects = parse(data) ?: return null
        var found = false
        val edited = objects.map { tlv ->
            if (tlv.tag != path[0]) return@map tlv
            val value = if (path.size == 1) setName(tlv.value, name) else edit(tlv.value, path.drop(1), name)
            value ?: return null
            found = true
            Tlv(tlv.tag, tlv.tagBytes, value)
        }
        return if (found) encode(edited) else null
    }

    /** A template's value with 9F12 replaced, or added at its end. */
    private fun setName(template: ByteArray, name: String): ByteArray? {
        val objects = parse(template) ?: return null
        val nameTlv = Tlv(TAG_PREFERRED_NAME, byteArrayOf(0x9F.toByte(), 0x12), name.toByteArray(Charsets.UTF_8))
        val replaced = objects.map { if (it.tag == TAG_PREFERRED_NAME) nameTlv else it }
        return encode(if (objects.any { it.tag == TAG_PREFERRED_NAME }) replaced else replaced + nameTlv)
    }

    private fun parse(data: ByteArray): List<Tlv>? {
        val objects = ArrayList<Tlv>()
        var i = 0
        while (i < data.size) {
            val tagStart = i
            var tag = data[i].toInt() and 0xFF
            // A low five bits of 1F mean the tag goes on while bytes have their top bit set.
            if (tag and 0x1F == 0x1F) {
                do {
                    i++
                    if (i >= data.size) return null
                    tag = (tag shl 8) or (data[i].toInt() and 0xFF)
                } while (data[i].toInt() and 0x80 != 0)
            }
            i++
            if (i >= data.size) return null
            val tagBytes = data.copyOfRange(tagStart, i)
            var length = data[i].toInt() and 0xFF
            i++
            if (length and 0x80 != 0) {
                val count = length and 0x7F
                if (count == 0 || count > 3 || i + count > data.size) return null
                length = 0
                repeat(count) {
                    length = (length shl 8) or (data[i].toInt() and 0xFF)
                    i++
                }
            }
            if (i + length > data.size) return null
            objects.add(Tlv(tag, tagBytes, data.copyOfRange(i, i + length)))
            i += length
        }
        return objects
    }

    private fun encode(objects: List<Tlv>): ByteArray {
        val out = ByteArrayOutputStream()
        for (tlv in objects) {
            out.write(tlv.tagBytes)
            val length = tlv.value.size
            when {
                length < 0x80 -> out.write(length)
                length <= 0xFF -> { out.write(0x81); out.write(length) }
                else -> { out.write(0x82); out.write(length shr 8); out.write(length and 0xFF) }
            }
            out.write(tlv.value)
        }
        return out.toByteArray()
    }
}
