/*
 * Adds an x-signature header to each request, built by the encoder from the environment's platform
 * and version plus the request body, then forwards the rebuilt request down the chain.
 */
package com.ixbevia.core.network.impl.interceptors

import config.AppEnvironment
import app.network.body.RequestBodyEncoder
import okhttp3.Interceptor
import okhttp3.Response

class SignatureInterceptor(
    private val environment: AppEnvironment,
    private val requestSigner: RequestBodyEncoder,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // addHeader appends rather than replaces, so a request that already carries x-signature
        // ends up with two values.
        builder.addHeader(
            "x-signature",
            requestSigner.encode(
                listOf(
                    environment.platform,
                    environment.version,
                ),
                request.body,
            )
        )

        return chain.proceed(
            builder.method(method = request.method, body = request.body).build()
        )
    }
}
