package com.melvomex.eid.common

/** The eID server's settings. */
object Config {
    private const val BASE_URL = "https://eid.company.example/"

    @JvmStatic
    fun getBaseUrl(): String = BASE_URL
}
