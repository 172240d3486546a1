package com.melvomex.eid.remote

import android.content.Context
import com.melvomex.eid.model.ValidationResponse
import com.orhanobut.hawk.Hawk
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Signs each eID request with the session's access token (kept in Hawk under "gss_eid_token") when
 * one is held and the request has no Authorization of its own. A 401 answer means the session is
 * over: the request is not repeated.
 */
class TokenAuthInterceptor(private val context: Context) : Interceptor, Authenticator {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token: ValidationResponse? = if (Hawk.isBuilt()) Hawk.get("gss_eid_token") else null
        if (token == null || request.header("Authorization") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer ${token.accessToken}").build())
    }

    override fun authenticate(route: Route?, response: Response): Request? = null
}
