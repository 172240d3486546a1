package com.melvomex.eid.common

import com.melvomex.eid.di.EidModule
import ex.e
import ex.f
import ex.g
import ut.h
import ut.p
import ut.v_2
import ut.x1_2
import app.cms.b_2
import yu.n
import yu.u0_2
import yu.v0_2
import java.math.BigInteger
import java.security.MessageDigest
import java.security.Security
import okhttp3.MediaType
import okhttp3.RequestBody

private suspend fun addTimestamp(
    signedData: n,
    nonce: BigInteger,
): n {
    // Only the first signer is timestamped, and next() throws NoSuchElementException when there
    // are no signers.
    val signerInfos = signedData.f().a() as MutableCollection<u0_2>
    val signerInfo = signerInfos.iterator().next()
    val signature = getTimeStampToken(signerInfo.g(), nonce)
    // The !! throws NullPointerException when no token comes back.
    val attribute = yt.a_2(
        v_2("1.2.840.113549.1.9.16.2.14"),
        x1_2(p(signature!!.a()).J())
    )
    val attributeVector = h()
    attributeVector.a(attribute)
    val unsignedAttributes = b_2(attributeVector)
    val unSignerInfo = u0_2.l(signerInfo, unsignedAttributes)
    // The signer is replaced in place, so the rebuilt signed data holds just the updated signer.
    signerInfos.clear()
    signerInfos.add(unSignerInfo)
    return n.g(
        signedData,
        v0_2(signerInfos)
    )
}

suspend fun getTimeStampToken(
    myData: ByteArray, nonce: BigInteger
): g? {
    val apiService = EidModule.getApiService().value
    // addProvider adds nothing when a provider of that name is already installed, so repeated
    // calls add no duplicates.
    Security.addProvider(mv.a_2())
    val TSPClient = e()
    TSPClient.c(true)
    val algorithm = "SHA256"
    val algOID = ex.a_2.d_3
    val md: MessageDigest = MessageDigest.getInstance(algorithm)
    md.update(myData)
    val request =
        TSPClient.b(algOID, md.digest(), nonce)
    val requestBody = RequestBody.create(MediaType.parse("application/ocsp-request"), request.a())

    val tsr = f(
        apiService.timestamp(requestBody).byteStream()
    )
    tsr.e(request)

    val tst = tsr.c()
    return tst
}
