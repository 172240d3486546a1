package com.melvomex.eid.common

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder
import java.security.KeyPair

/** Builds the certificate request (PKCS#10) of the enrolment key, signed SHA256withRSA by it. */
object CsrHelper {
    @JvmStatic
    fun generateCSR(keyPair: KeyPair?, cn: String?): PKCS10CertificationRequest {
        val signer = JcaContentSignerBuilder("SHA256withRSA").build(keyPair!!.private)
        return JcaPKCS10CertificationRequestBuilder(X500Name(cn), keyPair.public).build(signer)
    }
}
