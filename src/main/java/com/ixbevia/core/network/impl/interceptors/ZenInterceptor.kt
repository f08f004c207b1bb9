/*
 * Stamps each outgoing request with JSON headers, the device language and time zone, the app
 * platform and version, and a bearer token from the current session, then passes it on.
 */
package com.ixbevia.core.network.impl.interceptors

import config.AppEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionController
import java.util.Locale
import java.util.TimeZone

internal class ZenInterceptor(
    private val sessionManager: SessionController,
    private val environment: AppEnvironment
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Accept-Language carries only the language code, for example "en" rather than "en-US".
        val builder = request.newBuilder()
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Language", Locale.getDefault().language)
            .addHeader("x-app-platform", environment.platform)
            .addHeader("x-app-version", environment.version)
            .addHeader("x-timezone", TimeZone.getDefault().id)
            .apply {
                // intercept must return synchronously, so the OkHttp thread blocks here while the
                // session is read on the IO dispatcher.
                val currentSession = runBlocking {
                    withContext(Dispatchers.IO) {
                        sessionManager.getSessionStatusNow()
                    }
                }
                // ZenAuthenticator retries only requests whose Authorization header starts with
                // "Bearer", which this header provides.
                addHeader("Authorization", "Bearer ${currentSession.accessToken}")
            }
        return chain.proceed(
            builder.method(method = request.method, body = request.body).build()
        )
    }
}
