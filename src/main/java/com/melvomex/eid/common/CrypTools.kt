package com.melvomex.eid.common

import java.security.MessageDigest

/** Digests the eID enrolment puts in its certificate requests. */
object CrypTools {
    /** The MD5 digest of the text's UTF-8 bytes, as lower-case hex. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
