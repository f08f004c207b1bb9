/*
 * Builds an HttpClient backed by WebServiceImpl with a default timeout of 10000 and, unless an
 * executor is passed, a new cached thread pool for each call.
 */
package http

import com.rudderstack.web.internal.WebServiceImpl
import json.codec.JsonCodec
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object HttpClientFactory {
    fun create(
        baseUrl: String,
        jsonAdapter: JsonCodec,
        defaultTimeout: Int = 10000,
        executor: ExecutorService = Executors.newCachedThreadPool(),
    ): HttpClient = WebServiceImpl(baseUrl, jsonAdapter, defaultTimeout, executor)
}
