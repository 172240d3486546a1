package com.melvomex.eid.common

/** The eID server's settings. */
object Config {
    private const val BASE_URL = "https://eid.company.example/"

    @JvmStatic
    fun getBaseUrl(): String = BASE_URL

    /** Whether the card capture pages offer the gallery beside the camera (EidSDK sets it from its caller). */
    @JvmField
    var mSelectImageFromGallery: Boolean = false

    /** The face-scan SDK's device key identifier and its public face-map encryption key (set by the enrolment's caller). */
    @JvmField
    var deviceLicenseKeyIdentifier: String = ""

    @JvmField
    var publicFaceMapEncryptionKey: String = ""
}
