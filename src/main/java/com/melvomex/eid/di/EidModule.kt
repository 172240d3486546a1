/*
 * Holds process-wide state that the host sets (context, configuration and callbacks) and lazily
 * builds the Retrofit ApiService used for remote calls. The first read of apiServiceLazy.value
 * wires up Gson, an OkHttp client with 60-second timeouts and a token interceptor, and the base
 * URL from common.Config. That one instance is reused afterwards, so context must be set before
 * the first read.
 */
package com.melvomex.eid.di

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.melvomex.eid.model.Config
import com.melvomex.eid.remote.ApiService
import com.melvomex.eid.remote.TokenAuthInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
object EidModule {
    var context: Context? = null
    var config: Config? = null
    var onReady: (() -> Unit)? = null
    var onError: ((Exception) -> Unit)? = null
    /**
     * Throws unless both config and context have been set.
     */
    fun checkInitialized() {
        if (config == null || context == null) {
            throw Exception("Eid Module is not initialize")
        }
    }

    private fun createGson(): Gson {
        return Gson()
    }

    private fun createHttpClient(
        tokenRefresh: TokenAuthInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            // The same instance serves as authenticator, which OkHttp calls on 401 replies, and as
            // an application interceptor on every request.
            authenticator(tokenRefresh)
            addInterceptor(tokenRefresh)
        }.build()
    }

    private fun createRetrofit(
        gson: Gson,
        client: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(com.melvomex.eid.common.Config.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }

    /**
     * lazy is synchronized by default, so concurrent first reads build a single client. Later
     * changes to context or config do not rebuild it.
     */
    val apiServiceLazy: Lazy<ApiService> = lazy {
        val gson = createGson()
        val tokenRefresh = TokenAuthInterceptor(context!!)
        val client = createHttpClient(
            tokenRefresh = tokenRefresh
        )
        val retrofit = createRetrofit(
            gson = gson,
            client = client,
        )
        createApiService(retrofit)
    }

    private fun createApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
